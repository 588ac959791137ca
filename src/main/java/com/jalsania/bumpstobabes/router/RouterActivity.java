/*
 * Trampoline activity. It takes the URI it was opened with, hands it to BTRouter as a string, and
 * finishes in the finally block whether routing succeeded, failed or threw, so it never stays on
 * screen.
 */
package com.jalsania.bumpstobabes.router;

import android.os.Bundle;
import android.util.Log;

import com.jalsania.bumpstobabes.base.BaseActivity;

public class RouterActivity extends BaseActivity {


    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jump();
    }

    public void jump() {
        // Passed on as it came: the router decodes each parameter once it has split them.
        action = getIntent().getData().toString();
        try {
            Log.d("RouterActivity",action);
            BTRouter.startActionWithBumpsUrl(this,action);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            finish();
        }
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
