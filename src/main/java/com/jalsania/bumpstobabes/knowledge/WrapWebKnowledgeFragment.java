package com.jalsania.bumpstobabes.knowledge;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.knowledge.wrap.WrapKnowledgeFragment;
import com.jalsania.bumpstobabes.web.WebFragment;
import com.jalletra.stats.DcPageInfo;

/**
 * The knowledge tab: the web page of the tab's configured action (an http url, or a
 * bumps://web link with its url) when there is one, else the native knowledge pages
 * (WrapKnowledgeFragment). The main screen changes the action when the tab config changes.
 */
public class WrapWebKnowledgeFragment extends BaseFragment implements DcPageInfo {

    private static final String ARG_ACTION = "action";
    private static final String TAG_CONTENT = "knowledge_content";

    private String mUrl;

    public static WrapWebKnowledgeFragment newInstance(String action) {
        WrapWebKnowledgeFragment fragment = new WrapWebKnowledgeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page of an action: an http(s) url itself, or the url of a bumps://web link; else null. */
    static String webUrl(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        Uri uri = Uri.parse(action);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return action;
        }
        if ("bumps".equalsIgnoreCase(uri.getScheme()) && "web".equalsIgnoreCase(uri.getHost())) {
            String url = uri.getQueryParameter("url");
            return TextUtils.isEmpty(url) ? null : url;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = webUrl(getArguments() == null ? null : getArguments().getString(ARG_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wrap_web_knowledge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_CONTENT) == null) {
            showContent();
        }
    }

    private void showContent() {
        Fragment content = isWeb()
                ? WebFragment.newInstance(mUrl, null, null, null, null, false)
                : WrapKnowledgeFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mFrameLayoutKnowledge, content, TAG_CONTENT).commitAllowingStateLoss();
    }

    /** Shows the page of a new action, or the native pages without one; the same page stays. */
    public void changeUrl(String action) {
        String url = webUrl(action);
        if (TextUtils.equals(url, mUrl)) {
            return;
        }
        mUrl = url;
        getArguments().putString(ARG_ACTION, action);
        if (getView() != null) {
            showContent();
        }
    }

    public boolean isWeb() {
        return !TextUtils.isEmpty(mUrl);
    }

    private WebFragment webFragment() {
        Fragment content = getChildFragmentManager().findFragmentByTag(TAG_CONTENT);
        return content instanceof WebFragment ? (WebFragment) content : null;
    }

    /** Whether back goes back in the tab's web page rather than leaving the app. */
    public boolean onInterceptBackEvent() {
        WebFragment web = webFragment();
        return web != null && web.canGoBack();
    }

    public void doWebGoBack() {
        WebFragment web = webFragment();
        if (web != null) {
            web.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment content = getChildFragmentManager().findFragmentByTag(TAG_CONTENT);
        if (content != null) {
            content.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The page shown inside; none before this fragment is attached (MainActivity asks for its name as it adds it). */
    private DcPageInfo content() {
        if (!isAdded()) {
            return null;
        }
        Fragment content = getChildFragmentManager().findFragmentByTag(TAG_CONTENT);
        return content instanceof DcPageInfo ? (DcPageInfo) content : null;
    }

    @Override
    public String pageName() {
        DcPageInfo content = content();
        return content != null ? content.pageName() : "Bumps百科页";
    }

    @Override
    public String pageParams() {
        DcPageInfo content = content();
        return content != null ? content.pageParams() : null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public String pageNameAsRef() {
        return pageName();
    }
}
