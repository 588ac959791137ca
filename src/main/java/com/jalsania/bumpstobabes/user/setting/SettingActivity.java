/*
 * Runs the settings screen. It shows the disk cache size, shows or hides logout by login state,
 * and turns each row's tap into a route, a started screen, an update check or a language switch,
 * with Analytics events for several of them. Logout goes through a SettingPresenter made in
 * onCreate and dropped in onDestroy, which calls back close() to finish the screen. Clearing the
 * cache runs asynchronously, and ClearCacheCallback refreshes the size label when it ends.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.f.LanguageManager;
import com.jalsania.bumpstobabes.main.MainActivity_;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.update.UpdateChecker;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterItemView;
import com.jalsania.bumpstobabes.user.version.CompileInfoActivity_;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SettingActivity extends BaseActivity implements SettingPresenter.SettingView {

    /**
     * Not private because ClearCacheCallback rewrites this row's title after a clear.
     */
    protected UserCenterItemView mCache;
    protected TextView mViewLogout;
    protected View mViewDebug;
    protected View mViewHybrid;

    /**
     * Set only from onCreate until onDestroy; onLogoutClick dereferences it, so it must run inside
     * that window.
     */
    private SettingPresenter mPresenter;

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mTextViewBack: {
                finish();
                break;
            }
            case R.id.mCache: {
                clearCache();
                Analytics.onEvent(this, "17003");
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void clearCache() {
        // The disk clear runs asynchronously, so the size label is refreshed from the callback and
        // not here. The Fresco image pipeline caches are cleared right after the disk clear has
        // been started.
        DiskCache.clearAsync(getApplicationContext(), new ClearCacheCallback(this));
        Fresco.getImagePipeline().clearCaches();
    }

    public void onLongClick(View view) {
        view.getId();
    }

    protected void onAccountManagerClick() {
        // A logged-out user is sent to login instead of account management. The analytics event
        // fires in both cases.
        if (UserSession.getInstance().isLoggedIn()) {
            BTRouter.startAction(this, "account_manage");
        } else {
            BTRouter.startAction(this, "login");
        }
        Analytics.onEvent(this, "17002");
    }

    protected void onCompileInfoClicked() {
        CompileInfoActivity_.intent(this).start();
    }

    protected void onHybridClicked() {
        BTRouter.startAction(this, "web", new String[]{"url", "http://www.shop.example/web/mw/test/hybrid/index.html"});
    }

    protected void onCurrentVersionClick() {
        CurrentVersionActivity_.intent(this).start();
        Analytics.onEvent(this, "17004");
    }

    protected void onCheckUpdateClick() {
        new UpdateChecker().check(this, true);
    }

    protected void onSwitchLanguage() {
        // After the language is toggled, MainActivity_ is started with the "terminate" extra set
        // to true.
        LanguageManager.toggleLanguage(this);
        final Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("terminate", true);
        startActivity(intent);
    }

    protected void onLogoutClick() {
        // The presenter signs out if a user is logged in and then calls close(), which finishes
        // this activity.
        mPresenter.logout();
        Analytics.onEvent(this, "17006");
    }

    public void initView() {
        // Shows the size in megabytes, for example 5242880 bytes gives 5.0.
        mCache.setTextViewTitle(getString(R.string.setting_clear_cache_with_size, getCacheByte() * 1.0 / 1024 / 1024));

        if (UserSession.getInstance().isLoggedIn()) {
            mViewLogout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the logout view still takes its space in the layout.
            mViewLogout.setVisibility(View.INVISIBLE);
        }

        // The debug and hybrid rows are hidden whatever the login state.
        mViewDebug.setVisibility(View.GONE);
        mViewHybrid.setVisibility(View.GONE);
    }

    /**
     * Package-visible so that ClearCacheCallback can read the size again after a clear.
     */
    final long getCacheByte() {
        return DiskCache.getCacheSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SettingPresenter(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String pageName() {
        return "设置页";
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
