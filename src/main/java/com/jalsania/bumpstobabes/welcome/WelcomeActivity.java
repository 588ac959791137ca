/*
 * Entry screen that requests start-page operations and routes to the feature guide, the home page
 * or the launcher-operation page. onCreate starts the request and decides the route right away.
 * onSuccess, onError and WelcomeImageListener set the flags that gotoLauncherActivity and
 * gotoMainActivity read, so only results already in when a route is chosen affect it. Each route
 * starts its target and finishes this activity.
 */
package com.jalsania.bumpstobabes.welcome;

import android.os.Bundle;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.feature.FeatureGuide;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

import org.androidannotations.annotations.UiThread;

public class WelcomeActivity extends BaseActivity implements WelcomePresenter.Callback{

    private WelcomePresenter WelcomePresenter;

    /**
     * Set by WelcomeImageListener once every start-page image has loaded.
     */
    boolean mLoadedLauncherOperation = false;
    /**
     * Set when the request fails or returns no operations, or when the activity is already
     * finishing.
     */
    private boolean mLauncherOperationIsEmpty = false;

    /**
     * Number of images requested in onSuccess; WelcomeImageListener compares its running count
     * against it.
     */
    int mImages = 0;
    int mCurrentLoadedImages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomePresenter = new WelcomePresenter(this);
        WelcomePresenter.load();
        if(FeatureGuide.shouldShowGuide()){
            showFeature();
        }else{
            gotoLauncherActivity();
        }
    }

    /**
     * 跳转到首页
     */
    @UiThread
    protected void gotoMainActivity() {
        if (mLoadedLauncherOperation) {
            //如果自定义下载成功，则跳转到 LauncherOperation
            startActionLauncher();
        } else {
            startActionHome();
        }
    }

    @UiThread
    protected void gotoLauncherActivity() {
        if (mLoadedLauncherOperation) {
            //如果自定义下载成功，则跳转到 LauncherOperation
            startActionLauncher();
        } else {
            // This branch and the gotoMainActivity branch both end at home, since
            // mLoadedLauncherOperation is false here. Only a fully loaded image set leads to
            // launcherOperation.
            if (mLauncherOperationIsEmpty) {
                //如果自定义信息为空，则跳转到首页
                startActionHome();
            } else {
                gotoMainActivity();
            }
        }
    }

    private void startActionHome() {
        BTRouter.startAction(this, "home");
        // Finishing removes the welcome screen, so back does not return to it.
        finish();
    }

    private void startActionLauncher() {
        BTRouter.startAction(this, "launcherOperation");
        finish();
    }

    private void showFeature(){
        BTRouter.startAction(this, "feature");
        finish();
    }

    @Override
    protected void syncTime() {

    }

    @Override
    protected boolean shouldShowDialog(BTMsg msg) {
        return false;
    }

    @Override
    public String pageName() {
        return "欢迎页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onSuccess(OperatingBean operatingBean) {
        if(isFinishing() || operatingBean == null || operatingBean.operatings == null || operatingBean.operatings.size() <= 0){
            mLauncherOperationIsEmpty = true;
        }else{
            mImages = operatingBean.operatings.size();
            for(Operating operating : operatingBean.operatings){
                // Takes the first content image of each operation, resized to the screen width, so
                // each operation needs at least one content entry. With 3 operations, mImages is 3
                // and three listeners count completions.
                BumpsImageLoader.loadImage(BumpsImageLoader.resizeUrl(
                        operating.contents.get(0).imgUrl, BumpsApplication.getScreenWidthPixels()), new WelcomeImageListener(this));
            }
        }
    }

    @Override
    public void onError() {
        mLauncherOperationIsEmpty = true;
    }
}
