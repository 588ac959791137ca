/*
 * Hosts a BTWebView page with a title bar, back and share buttons and a comment input box. init
 * registers the page's JavaScript protocol handlers (comment editor, comment delete and, for
 * suitable hosts, app info), then loads the page by GET, by POST or as inline HTML. Page events
 * reach the hosting activity through OnWebFragmentListener, which is set only while attached and
 * only when the activity implements it. Sharing runs in three steps: the page delivers data to
 * receiveData, startShare opens the "share" action, and the outcome arrives over EventBus as a
 * ShareCode event, which may call back into the page's JavaScript.
 */
package com.jalsania.bumpstobabes.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.event.ShareCode;
import com.jalsania.bumpstobabes.knowledge.comment.CommentSentEvent;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;
import com.jalsania.bumpstobabes.web.bbweb.handlers.CommentDeleteHandler;
import com.jalsania.bumpstobabes.web.bbweb.handlers.CommentEditorHandler;
import com.jalsania.bumpstobabes.web.bbweb.handlers.LaunchInfoHandler;
import com.jalsania.bumpstobabes.widgets.InputView;
import com.jalletra.stats.DCBaseActivity;
import com.jalletra.stats.DcPageInfo;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.List;

import de.greenrobot.event.EventBus;

import org.apache.http.util.EncodingUtils;

/**
 * 显示web的Fragment
 */
public class WebFragment extends BaseFragment implements BTWebView.OnReceivedTitleListener, BTProtocolWebView.PageEventListener, InputView.SendCallback, DcPageInfo {

    private static final String TAG = "WebFragment";

    private static final String METHOD_POST = "post";

    /** 分享数据的key */
    public static final String KEY_SHARE_CONTENT = "content";
    public static final String KEY_SHARE_TITLE = "title";
    public static final String KEY_SHARE_IMAGE_URL = "imgUrl";
    public static final String KEY_SHARE_URL = "url";
    public static final String KEY_SHARE_CALLBACK = "cb";
    /**
     * Bundle key whose int value selects the share action; a missing key reads as 0, which
     * receiveData ignores.
     */
    public static final String KEY_WEB_ACTION = "share_enable";

    public static final int WEB_ACTION_POST_SHARE = 1;
    public static final int WEB_ACTION_GO_SHARE = 2;

    /**
     * Request codes reuse the action numbers: 1 for a share started by the button, 2 for a share
     * the page starts directly.
     */
    private static final int REQUEST_CODE_POST_SHARE = WEB_ACTION_POST_SHARE;
    private static final int REQUEST_CODE_GO_SHARE = WEB_ACTION_GO_SHARE;

    @SuppressWarnings("UnusedDeclaration")
    protected String mUrl;

    @SuppressWarnings("UnusedDeclaration")
    protected String mTitle;

    @SuppressWarnings("UnusedDeclaration")
    protected String mContent; // 将直接显示的内容

    @SuppressWarnings("UnusedDeclaration")
    protected String mMethod; // 请求方式

    @SuppressWarnings("UnusedDeclaration")
    protected String mPostParam; // POST请求的参数

    @SuppressWarnings("UnusedDeclaration")
    protected boolean mShowBackButton;

    /**
     * Passes each value to the WebFragment_ builder's setter of the same name. Title may be null
     * or empty, in which case init leaves the title view untouched.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static WebFragment newInstance(String url, String title, String content, String method,
                                          String postParam, boolean showBackButton) {
        return WebFragment_.builder()
                .mUrl(url)
                .mTitle(title)
                .mMethod(method)
                .mContent(content)
                .mPostParam(postParam)
                .mShowBackButton(showBackButton)
                .build();
    }

    @SuppressWarnings("UnusedDeclaration")
    protected BTWebView mWebView;

    @SuppressWarnings("UnusedDeclaration")
    protected TextView mTextViewTitle;

    @SuppressWarnings("UnusedDeclaration")
    protected View mImageViewShare;

    @SuppressWarnings("UnusedDeclaration")
    protected View mImageViewBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so ShareCode and CommentSentEvent are delivered; receiveData registers
        // again if onDestroyView has undone this.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public interface OnWebFragmentListener{
        void finishPage();
        void setPageEnd(boolean pageEnd);
        List<ShareData> genShareDataList(String title, String shareTitle, String shareContent,
                                        String shareUrl, String shareImgUrl);
    }

    /**
     * A host that shows pages as tabs (the main screen) and names the current tab as the page's
     * referrer; through this the fragment needs no link to the main screen's class.
     */
    public interface TabRefSource {
        String getCurrentFragmentRef();
        String getCurrentFragmentRefParams();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnWebFragmentListener) {
            mOnWebFragmentListener=(OnWebFragmentListener)activity;
        }
    }

    @Override
    public void onDetach() {
        mOnWebFragmentListener=null;
        super.onDetach();
    }

    private OnWebFragmentListener mOnWebFragmentListener;

    protected InputView mInputView;

    private CommentEditorHandler mInputViewRequestProcessor;

    private LaunchInfoHandler mAppInfoRequestProcessor;

    private CommentDeleteHandler mDeleteCommentRequestProcessor;

    /**
     * Expects the view fields to be bound already, because each is used without a null check. One
     * CommentEditorHandler serves four editor paths, so show, hide, clear and reply all act on the
     * same InputView. With no URL, the inline content is shown if there is any, otherwise nothing
     * loads. With a URL, a method of "post" in any letter case posts mPostParam (or no body when
     * it is null), and any other method loads by GET.
     */
    protected void init() {
        if (!TextUtils.isEmpty(mTitle)) {
            mTextViewTitle.setText(mTitle);
        }

        mImageViewBack.setVisibility(mShowBackButton ? View.VISIBLE : View.INVISIBLE);

        mInputView.setCallback(this);

        mInputViewRequestProcessor = new CommentEditorHandler(mInputView, mWebView);
        mWebView.registerProtocolHandler("call", "/comment/editor/show", mInputViewRequestProcessor);
        mWebView.registerProtocolHandler("call", "/comment/editor/hide", mInputViewRequestProcessor);
        mWebView.registerProtocolHandler("call", "/comment/editor/clearContent", mInputViewRequestProcessor);
        mWebView.registerProtocolHandler("post", "/comment/editor/reply", mInputViewRequestProcessor);

        mDeleteCommentRequestProcessor = new CommentDeleteHandler();
        mWebView.registerProtocolHandler("call", "/comment/delete", mDeleteCommentRequestProcessor);

        // TabRefSource is checked first; that host supplies the current tab's referrer and passes
        // no spm value.
        if(getActivity() instanceof TabRefSource){
            TabRefSource activity = (TabRefSource) getActivity();
            mAppInfoRequestProcessor = new LaunchInfoHandler(null, activity.getCurrentFragmentRef(), activity.getCurrentFragmentRefParams());
            mWebView.registerProtocolHandler("get", "/appInfo", mAppInfoRequestProcessor);
        }else if(getActivity() instanceof DCBaseActivity){
            DCBaseActivity activity = (DCBaseActivity) getActivity();
            mAppInfoRequestProcessor = new LaunchInfoHandler(getSpmString(activity), activity.getRef(), activity.getRefParams());
            mWebView.registerProtocolHandler("get", "/appInfo", mAppInfoRequestProcessor);
        }

        mWebView.setOnBTWebViewListener(this);
        mWebView.setCallback(this);

        if (TextUtils.isEmpty(mUrl)) {
            if (!TextUtils.isEmpty(mContent)) {
                mWebView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
            }
        } else {

            if (mMethod != null && mMethod.equalsIgnoreCase(METHOD_POST)) {
                if (mPostParam != null) {
                    try {
                        byte[] data = EncodingUtils.getBytes(mPostParam, "base64");
                        Log.d(TAG, "init data=" + data);
                        mWebView.postUrl(mUrl, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mWebView.postUrl(mUrl, null);                }
            } else {
                mWebView.loadUrl(mUrl);
            }
        }

        // Gives the view a host to start the file picker from. The fragment is preferred, so
        // picker results come back to onActivityResult below.
        mWebView.setActivity(getActivity());
        mWebView.setFragment(this);
    }

    /**
     * Reads the "spm" field of the JSON string held in the intent extra "extraParams"; for example
     * {"spm":"a.b"} yields "a.b". A missing extra or JSON that fails to parse returns the initial
     * empty string.
     */
    private String getSpmString(DCBaseActivity activity){
        String extraParams = activity.getIntent().getStringExtra("extraParams");
        String spm = "";
        if(extraParams!=null){
            try {
                JSONObject params = JSONObject.parseObject(extraParams);
                spm = params.getString("spm");
            } catch (Exception e) {}
        }
        return spm;
    }


    /**
     * Null-safe, so the host can ask before the view is bound.
     */
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Tells the page it became visible by evaluating onResume&&onResume(), which calls
        // onResume only when it evaluates truthy.
        mWebView.loadUrl("javascript:onResume&&onResume();");
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mWebView != null){
            // BTWebView.onResume also re-syncs cookies from the app's network layer.
            mWebView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the page it is hidden, using the same && guard as onStart.
        mWebView.loadUrl("javascript:onStop&&onStop();");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result; the web view acts only on its own file picker request code.
        mWebView.handleFileChooserResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public void onReceivedTitle(BTWebView webView, String title) {
        setTitle(title);
    }

    /**
     * mTitle is stored because startShare passes it to genShareDataList as the page title.
     */
    public void setTitle(String title){
        mTitle = title;
        mTextViewTitle.setText(title);
    }

    @Override
    public void setPageTitle(String title) {
        setTitle(title);
    }

    @Override
    public void finishPage() {
        if (mOnWebFragmentListener != null) {
            mOnWebFragmentListener.finishPage();
        }
    }

    @Override
    public void setPageEnd(boolean end) {
        if (mOnWebFragmentListener != null) {
            mOnWebFragmentListener.setPageEnd(end);
        }
    }

    private Bundle mShareData;
    private String mShareContent;
    private String mShareTitle;
    private String mShareImgUrl;
    private String mShareUrl;
    private String mShareCallback;


    @Override
    public void receiveData(Bundle bundle) {
        // Action 1 only shows the share button and stores the data for a later click. Action 2
        // also stores the page's callback name and starts sharing at once.
        int shareType = bundle.getInt(KEY_WEB_ACTION);
        switch (shareType) {
            case WEB_ACTION_POST_SHARE:
                mImageViewShare.setVisibility(View.VISIBLE);

                mShareData = bundle;
                mShareTitle = mShareData.getString(KEY_SHARE_TITLE);
                mShareContent = mShareData.getString(KEY_SHARE_CONTENT);
                mShareImgUrl = mShareData.getString(KEY_SHARE_IMAGE_URL);
                mShareUrl = mShareData.getString(KEY_SHARE_URL);
                break;
            case WEB_ACTION_GO_SHARE:
                mShareData = bundle;
                mShareTitle = mShareData.getString(KEY_SHARE_TITLE);
                mShareContent = mShareData.getString(KEY_SHARE_CONTENT);
                mShareImgUrl = mShareData.getString(KEY_SHARE_IMAGE_URL);
                mShareUrl = mShareData.getString(KEY_SHARE_URL);
                mShareCallback = mShareData.getString(KEY_SHARE_CALLBACK);
                // Ensures the ShareCode reply can still reach onEvent after onDestroyView has
                // unregistered.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                startShare(REQUEST_CODE_GO_SHARE, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void doSend(CharSequence source) {
        // Relies on init having created the handler before the input view can send.
        mInputViewRequestProcessor.sendComment(source.toString());
    }

    @SuppressWarnings("UnusedDeclaration")
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    @SuppressWarnings("UnusedDeclaration")
    protected void onShareClick() {
        startShare(REQUEST_CODE_POST_SHARE, true);
    }

    /**
     * Does nothing until share data has arrived and a listener is attached. isPostShare becomes
     * the showToast extra as text: a button click sends "true" with request code 1, and a share
     * started by the page sends "false" with request code 2.
     */
    private void startShare(int requestCode, boolean isPostShare) {
        if (mShareData != null && mOnWebFragmentListener != null) {
            List<ShareData> shareDataList = mOnWebFragmentListener
                    .genShareDataList(mTitle, mShareTitle, mShareContent, mShareUrl, mShareImgUrl);
            String shareListJson = JSON.toJSONString(shareDataList);
            // 是否显示分享结果提示
            String extra = String.valueOf(isPostShare);
            BTRouter.startActionForResult(getActivity(), "share", requestCode,
                    "shareData", shareListJson,
                    "showToast", extra);
        }
    }

    /**
     * Calls the page's callback with whether sharing succeeded, counting a value of -1 as shared;
     * for example, callback "cb" with value -1 loads javascript:cb({"hasShare":true});. The
     * callback is cleared in every case, so it fires at most once.
     */
    public void onEvent(ShareCode event) {
        if (!TextUtils.isEmpty(mShareCallback)) {
            // 调用回调
            JSONObject ret = new JSONObject();
            ret.put("hasShare", event.value == -1);
            String template = "javascript:%s(%s);";
            String jsToLoad = String.format(template, mShareCallback, ret.toString());
            mWebView.loadUrl(jsToLoad);

        }
        mShareCallback = null;
    }

    private void unregisterEvent() {
        // The isRegistered guard makes this a no-op when the fragment is already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        unregisterEvent();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CommentSentEvent event) {
        // A sent comment makes the editor handler refresh the page's comments.
        mInputViewRequestProcessor.refreshComment();
    }


    @Override
    public String pageName() {
        return "内嵌浏览器";
    }

    @Override
    public String pageParams() {
        // Records the loaded URL under the key "url".
        return new ParamsBuilder().put("url", mUrl).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        // No default parameters are supplied when this page is the source page.
        return null;
    }

    @Override
    public String pageNameAsRef() {
        return pageName();
    }
}
