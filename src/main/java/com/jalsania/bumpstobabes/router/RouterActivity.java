package com.jalsania.bumpstobabes.router;

import android.os.Bundle;
import android.util.Log;

import com.jalsania.bumpstobabes.base.BaseActivity;

import java.net.URLDecoder;

public class RouterActivity extends BaseActivity {


    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jump();
    }

    public void jump() {
        action = getIntent().getData().toString();
        try {
            action = URLDecoder.decode(action, "utf-8");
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
