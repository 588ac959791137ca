/*
 * Configures a WebView for the app's pages and routes its traffic. initSettings installs
 * BTWebViewClient and BTWebChromeClient, sets caching, DOM storage, JavaScript and a combined user
 * agent, and copies the app's HTTP cookies into the WebView cookie store. BTWebViewClient sends
 * each navigated URL first to BTRouter and then to a ProtocolRouter, whose handlers are added
 * through registerProtocolHandler; it lets the WebView load anything neither claims.
 * BTWebChromeClient forwards page titles to the title listener and opens a system file picker from
 * the host fragment or activity set earlier. The picked file comes back through
 * handleFileChooserResult, which must be given the host's activity results, and cookies are synced
 * again on each onResume.
 */
package com.jalsania.bumpstobabes.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;
import com.jalsania.bumpstobabes.web.bbweb.ProtocolRouter;
import com.jalsania.bumpstobabes.web.bbweb.handlers.JsHandler;

import java.lang.ref.WeakReference;

import org.apache.http.cookie.Cookie;

/**
 * 通用WebView
 */
public class BTWebView extends BTProtocolWebView {

    private static final String TAG = "BTWebView";

    /** 监听滚动的回调 */
    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
    /**
     * Optional; onScrollChanged skips the call while this is null.
     */
    private OnScrollChangedListener mScrollListener;


    @SuppressWarnings("UnusedDeclaration")
    public BTWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public BTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public BTWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before registerProtocolHandler can have any effect, because that method does
     * nothing while mWebViewClient is still null. The user agent keeps the WebView's own string
     * and appends RequestClient's, joined by one space.
     */
    protected void initSettings() {

        getSettings().setUserAgentString(String.format("%s %s",
                getSettings().getUserAgentString(),
                RequestClient.getUserAgent()));
        getSettings().setDefaultTextEncodingName("UTF-8");
        setBTWebChromeClient(new BTWebChromeClient(this));
        // Also kept in a field so registerProtocolHandler reaches this same client's
        // ProtocolRouter.
        mWebViewClient = new BTWebViewClient(this);
        setBTWebViewClient(mWebViewClient);

        // 1024*1024*8 = 8,388,608 bytes, i.e. 8 MiB of application cache, stored under the
        // application's cache directory.
        getSettings().setAppCacheMaxSize(1024*1024*8);
        getSettings().setAppCachePath(BumpsApplication.getInstance().getCacheDir().getAbsolutePath());

        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setAllowFileAccess(true);
        setVerticalScrollBarEnabled(true);

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        syncCookies();
    }

    /**
     * Copies every cookie held by BTNetService into the WebView cookie store. When no user is
     * logged in, the WebView's existing cookies are wiped first so they don't outlive the session.
     * CookieSyncManager.createInstance must come before the final getInstance().sync().
     */
    private static void syncCookies() {
        CookieSyncManager.createInstance(BumpsApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        if (!UserSession.getInstance().isLoggedIn()) {
            cookieManager.removeAllCookie();
        }
        cookieManager.setAcceptCookie(true);

        for (Cookie cookie : BTNetService.getCookies()) {
            String domain = cookie.getDomain();
            // A leading dot is dropped, so a cookie named sid with value 1 for ".x.y" is set for
            // "x.y" as "sid=1; domain=x.y".
            if(domain.startsWith(".")){
                domain = domain.substring(1);
            }
            String value= cookie.getName() + "=" + cookie.getValue() + "; domain=" + domain;
            cookieManager.setCookie(domain, value);
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * True when BTRouter claims the URL as an in-app action, which then keeps the WebView from
     * loading it.
     */
    private boolean openBumpsUrl(String url) {
        return BTRouter.startActionWithBumpsUrl(getContext(), url);
    }

    /** 页面标题回调接口 */
    public interface OnReceivedTitleListener {
        void onReceivedTitle(BTWebView webView, String title);
    }

    /**
     * Starts as a no-op listener so BTWebChromeClient can call it without a null check.
     */
    private OnReceivedTitleListener mTitleListener = new EmptyTitleListener();

    /** 页面标题回调接口的空实现，避免空判断 */
    public static class EmptyTitleListener implements OnReceivedTitleListener {
        @Override
        public void onReceivedTitle(BTWebView webView, String title) {
            // 空实现
        }
    }

    /** 设置页面标题回调接口 */
    public void setOnBTWebViewListener(OnReceivedTitleListener listener) {
        mTitleListener = listener;
    }

    /**
     * Treats the text as a URL when, after trimming, it starts with "http" (this covers "https"
     * too), and loads it untrimmed. Anything else, including null or empty input, is rendered as
     * UTF-8 HTML with no base URL.
     */
    public void loadContent(String content) {
        if (!TextUtils.isEmpty(content) && content.trim().startsWith("http")) {
            loadUrl(content);
        } else {
            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    /** 注册一个JS响应器 */
    public void registerProtocolHandler(String method, String protocol, JsHandler handler) {
        // Before initSettings has created the client, the registration is silently dropped.
        if (mWebViewClient != null) {
            mWebViewClient.registerProtocolHandler(method, protocol, handler);
        }
    }

    @Override
    public void loadUrl(String url) {
        Log.d(TAG, "loadUrl() called with: url = [" + url + "]");
        super.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncing here lets cookie or login changes made while the page was paused reach the
        // WebView.
        syncCookies();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnBTWebViewLScrollChangedListener(OnScrollChangedListener listener) {
        mScrollListener = listener;
    }

    /**
     * Request code used when starting the file picker; handleFileChooserResult ignores any result
     * whose code differs.
     */
    private int mFileChooserRequestCode = 0x0000c8e2;

    public void setActivity(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }

    public void setFragment(Fragment fragment) {
        mFragmentRef = new WeakReference<Fragment>(fragment);
    }

    /**
     * Hands the picker's result to whichever callback openFileChooser stored, then clears it so
     * each callback is answered once. On success with an intent, the single-file callback gets
     * intent.getData() and the array callback gets a one-element array parsed from
     * intent.getDataString(). A cancel or a missing intent gives null.
     */
    public void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult() called with "
                + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + intent + "]");
        if (requestCode == mFileChooserRequestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                if (intent != null) {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(intent.getData());
                        mFilePathCallback = null;
                    } else if (mFilePathCallbacks != null) {
                        Uri[] uris = null;
                        try {
                            uris = new Uri[] { Uri.parse(intent.getDataString()) };
                        } catch (Exception e) {
                            // 失败了就传递null给它
                        }
                        // uris stays null if parsing threw, so the page still gets an answer.
                        mFilePathCallbacks.onReceiveValue(uris);
                        mFilePathCallbacks = null;
                    }
                }
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                } else if (mFilePathCallbacks != null) {
                    mFilePathCallbacks.onReceiveValue(null);
                    mFilePathCallbacks = null;
                }
            }
        }
    }

    /**
     * Held weakly, so get() may return null once the host is gone; openFileChooser checks both
     * before use.
     */
    private WeakReference<Activity> mActivityRef;
    private WeakReference<Fragment> mFragmentRef;
    private BTWebViewClient mWebViewClient;

    /**
     * Decides for each navigation whether the app handles the URL itself. BTRouter is asked before
     * the protocol handlers, so a URL that both could handle goes to BTRouter.
     */
    public static class BTWebViewClient extends WebViewClient {

        private ProtocolRouter mProtocolRouter = new ProtocolRouter();
        private BTWebView mWebView;

        public BTWebViewClient(BTWebView webView) {
            mWebView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "url=" + url);

            // Returning true keeps the WebView from loading the URL.
            if (mWebView.openBumpsUrl(url)) {
                return true;
            }

            // 拦截部分协议给Java调用
            BTProtocolWebView webView = (BTProtocolWebView) view;
            // The view is the one this client is attached to, which is a BTProtocolWebView when
            // the client is installed through initSettings.
            if (mProtocolRouter.handle(webView, url)) {
                return true;
            }

            // 交给默认处理
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void registerProtocolHandler(String method, String protocol, JsHandler handler) {
            mProtocolRouter.registerProtocolHandler(method, protocol, handler);
        }

    }

    private String mAcceptType = "*/*";
    /**
     * Pending picker callbacks, one of each form at most. The single-URI form is stored only when
     * openFileChooser is given one; the array form comes from onShowFileChooser.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbacks;

    public static class BTWebChromeClient extends WebChromeClient {
        private BTWebView mWebView;

        public BTWebChromeClient(BTWebView webView) {
            mWebView = webView;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Forwards the title to the outer view's title listener; the cast assumes the
            // reporting view is a BTWebView.
            mWebView.mTitleListener.onReceivedTitle((BTWebView) webView, title);
        }

        /**
         * Returning true tells the WebView the request is taken and filePathCallback will be
         * answered later, either through handleFileChooserResult or with null by a later picker
         * request.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            openFileChooser(null, filePathCallback);
            Log.d(TAG, "onShowFileChooser() called with " + "webView = [" + webView + "], filePathCallback = [" + filePathCallback + "], fileChooserParams = [" + fileChooserParams + "]");
            return true;
        }

        /**
         * Answers any still-pending callback with null before storing the new ones, so an earlier
         * request is never left waiting when a new one replaces it. The picker starts from the
         * fragment when one is still reachable on Honeycomb or later, so the result reaches the
         * fragment's onActivityResult; otherwise it starts from the activity. With neither host
         * available, only a log line is written and the new callbacks stay pending.
         */
        protected void openFileChooser(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> filePathCallback) {

        if (mWebView.mFilePathCallback != null) {
            mWebView.mFilePathCallback.onReceiveValue(null);
        }
        mWebView.mFilePathCallback = uploadFile;

        if (mWebView.mFilePathCallbacks != null) {
            mWebView.mFilePathCallbacks.onReceiveValue(null);
        }
        mWebView.mFilePathCallbacks = filePathCallback;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(mWebView.mAcceptType);
        if (mWebView.mFragmentRef != null && mWebView.mFragmentRef.get() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.mFragmentRef.get().startActivityForResult(
                    Intent.createChooser(i, "选择文件"),
                    mWebView.mFileChooserRequestCode);
        } else if (mWebView.mActivityRef != null && mWebView.mActivityRef.get() != null) {
            mWebView.mActivityRef.get().startActivityForResult(
                    Intent.createChooser(i, "选择文件"),
                    mWebView.mFileChooserRequestCode);
        } else {
            Log.d(TAG, "openFileInput can start activity ");
        }
        }
    }

    /** 设置WebView的WebChromeClient，以接收特定事件 */
    public void setBTWebChromeClient(BTWebChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Marked deprecated to steer callers to setBTWebChromeClient, though it still accepts any
     * client.
     */
    @Override
    @SuppressWarnings("deprecation")
    @Deprecated
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        super.setWebChromeClient(webChromeClient);
    }

    /** 设置WebView的WebViewClient，以接收特定事件 */
    public void setBTWebViewClient(BTWebViewClient client) {
        setWebViewClient(client);
    }

    /**
     * Marked deprecated to steer callers to setBTWebViewClient, though it still accepts any
     * client.
     */
    @Override
    @SuppressWarnings("deprecation")
    @Deprecated
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
    }

    /**
     * Turns pinch zoom and built-in zoom on or off together, while always hiding the on-screen
     * zoom buttons.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setSupportZoom(boolean isSupportZoom){
        Log.d(TAG, "setSupportZoom() called with: supportZoom = [" + isSupportZoom + "]");
        getSettings().setSupportZoom(isSupportZoom);
        getSettings().setBuiltInZoomControls(isSupportZoom);
        getSettings().setDisplayZoomControls(false);
    }
}
