/*
 * Web screen for one wiki article. It builds its URL from the intent's wikiId and optionally asks
 * the page to scroll to the comments. It supplies four share entries for the base WebActivity.
 * Each lifecycle override reports to the NBS monitoring agent and then delegates to the
 * superclass.
 */
package com.jalsania.bumpstobabes.doctor.wiki;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.web.WebActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DoctorArticleActivity extends WebActivity implements TraceFieldInterface {

    private String mWikiId;

    @Override
    protected void getIntentData() {
        // The superclass reads its intent data first, so the mUrl assigned below replaces any
        // value set there.
        super.getIntentData();
        mWikiId = getIntent().getStringExtra("wikiId");
        // The URL is the wap domain followed by the formatted wiki_detail_link resource. A missing
        // wikiId is formatted as the text "null".
        mUrl = AppDomain.getInstance().getWapDomain() + String.format(getString(R.string.wiki_detail_link), mWikiId);
        // A missing extra gives false, because "true".equalsIgnoreCase(null) is false.
        boolean fromMsg = "true".equalsIgnoreCase(getIntent().getStringExtra("fromMsg"));
        if(fromMsg){
            // The flag joins with '&' if a query string already exists, otherwise with '?'. For
            // example, "...?a=1" becomes "...?a=1&scrollToComment=true".
            mUrl += (mUrl.contains("?") ? "&":"?") + "scrollToComment=true";
        }
    }

    @Override
    public List<ShareData> genShareDataList(String text, String para1, String para2, String para3, String para4) {
        List<ShareData> lists = new ArrayList<>(4);
        lists.add(getWeChatShareData(this, text, para1, para2, para3, para4));
        lists.add(getCircleShareData(this, text, para1, para2, para3, para4));
        lists.add(getSinaShareData(this, text, para1, para2, para3, para4));
        lists.add(getQQQZoneShareData(this, text, para1, para2, para3, para4));
        return lists;
    }

    /**
     * Share type 0. An empty title falls back to the wiki_detail_weixin_title string, and an empty
     * description falls back to the page text.
     */
    private ShareData getWeChatShareData(Context context, String text, String title, String description, String url, String imgUrl){
        ShareData data = new ShareData();
        data.setShareType(0);

        title = TextUtils.isEmpty(title) ? context.getString(R.string.wiki_detail_weixin_title) : title;
        data.setTitle(title);

        description = TextUtils.isEmpty(description) ? text : description;
        data.setContent(description);

        data.setImageUrl(imgUrl);
        data.setLink(url);

        return data;
    }

    /**
     * Sets no title. The content is the description, or the wiki_detail_weixin_title string if the
     * description is empty; the title and text arguments are not read.
     */
    private ShareData getCircleShareData(Context context, String text, String title, String description, String url, String imgUrl){
        ShareData data = new ShareData();
        data.setShareType(0);

        // The local variable named title holds the content chosen from the description.
        title = TextUtils.isEmpty(description) ? context.getString(R.string.wiki_detail_weixin_title) : description;
        data.setContent(title);

        data.setImageUrl(imgUrl);
        data.setLink(url);

        return data;
    }

    /**
     * Sets only content and image. The url goes into the wiki_detail_sina_content format string
     * instead of a link field, and no share type is set.
     */
    private ShareData getSinaShareData(Context context, String text, String title, String description, String url, String imgUrl){
        ShareData data = new ShareData();

        String content = context.getString(R.string.wiki_detail_sina_content, url);
        data.setContent(content);

        data.setImageUrl(imgUrl);

        return data;
    }

    /**
     * The title falls back to the wiki_detail_qqqzone_title string. An empty description falls
     * back to the raw title argument, not to that resource, so with both empty the content stays
     * empty or null.
     */
    private ShareData getQQQZoneShareData(Context context, String text, String title, String description, String url, String imgUrl){
        ShareData data = new ShareData();

        data.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.wiki_detail_qqqzone_title): title);

        description = TextUtils.isEmpty(description) ? title : description;
        data.setContent(description);

        data.setLink(url);
        data.setImageUrl(imgUrl);

        return data;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these four hooks reports the simple class name to the NBS agent before calling
        // the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        // onStart and onStop go to the application state monitor, while onPostCreate and
        // onPostResume go to the event trace engine.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
