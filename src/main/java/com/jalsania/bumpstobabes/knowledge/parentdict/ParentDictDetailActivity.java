/*
 * Opens one parent dictionary entry as a web page. The URL is the app's main domain followed by a
 * string resource formatted with the "id" intent extra, and the title comes from a string
 * resource. Share data is built by ShareDataHelper, and start, stop, post-create and post-resume
 * events are reported to the NBS monitoring agent before each super call.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.web.WebActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ParentDictDetailActivity extends WebActivity implements TraceFieldInterface {

    private String mParentDictId;

    @Override
    protected void getIntentData() {
        // mUrl and mTitle are assigned after super.getIntentData() returns, so these are the
        // values in place once this method ends.
        super.getIntentData();
        // If the extra is absent, getStringExtra returns null and String.format writes the text
        // null into the URL.
        mParentDictId = getIntent().getStringExtra("id");
        mUrl = AppDomain.getInstance().getMainDomain() + String.format(getString(R.string.url_parent_dict_detail), mParentDictId);
        mTitle = getString(R.string.title_parent_dict);
    }

    @Override
    public List<ShareData> genShareDataList(
            String shareTitle, String shareContent, String shareImageJson, String shareUrl, String shareTextSinWeibo) {
        return ShareDataHelper.createShareDataList(this,
                shareTitle,
                shareContent,
                shareImageJson,
                shareUrl,
                shareTextSinWeibo);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the monitoring agent under the simple class name, then
        // calls super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
