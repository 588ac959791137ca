/*
 * A full-screen activity that pages through image URLs passed as intent extras, starting at a
 * given position. Each page is a prebuilt ImageDetailView from ImagesDetailsAdapter. The selected
 * page and its two neighbours are loaded first, and each page change loads the new neighbours and
 * moves the DotIndicator. Long-pressing a page opens a context menu whose save item passes the
 * current page's URL to ImageSaver.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.widgets.DotIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ImagesDetailsActivity extends BaseActivity implements ImagesDetailsAdapter.ContextMenuRegistrar {

    /**
     * Intent extra keys for a String array of image URLs and the index of the page to open.
     */
    public static final String KEY_URLS = "urls";
    public static final String KEY_POSITION = "position";

    private static final int MENU_SAVE = Menu.FIRST;

    ImagesViewPager mViewPager;
    DotIndicator mIndicator;
    String[] mImageUrls;
    ImagesDetailsAdapter mImagesDetailsAdapter;
    int mPosition = 0;

    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mImageUrls = extras.getStringArray(KEY_URLS);
            // getInt yields 0 when the position extra is absent.
            mPosition = extras.getInt(KEY_POSITION);

            mImagesDetailsAdapter = new ImagesDetailsAdapter(this, mImageUrls, this);
            mViewPager.setAdapter(mImagesDetailsAdapter);
            if (mImageUrls != null) {
                mIndicator.setDotCount(mImageUrls.length);
                mIndicator.setIndicate(0);
            }

            // Only the opening page shows the loading dialog, and its neighbours load silently.
            // Out-of-range indices, such as -1 on the first page, are ignored by the adapter.
            mImagesDetailsAdapter.loadImage(mPosition, true);
            mImagesDetailsAdapter.loadImage(mPosition + 1);
            mImagesDetailsAdapter.loadImage(mPosition - 1);

            // Listeners are attached before setCurrentItem, so a jump to a nonzero start position
            // reaches onPageSelected, which loads that page's neighbours and moves the indicator
            // off dot 0.
            this.setListeners();
            mViewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    public String pageName() {
        return "图片详情页";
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
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar so the images use the whole screen.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SAVE:
                // Saves the URL of whichever page is showing when the item is picked; the method
                // returns true for every item.
                ImageSaver.saveImage(mImageUrls[mViewPager.getCurrentItem()]);
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, MENU_SAVE, 1, BumpsApplication.getInstance().getString(R.string.save));
    }

    private void setListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当前的画面被滚动到某处时呼叫
             * position :当前页面，及你点击滑动的页面
             * positionOffset:当前页面偏移的百分比
             * positionOffsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override

            public void onPageSelected(int index) {
                NBSEventTraceEngine.onPageSelectedEnter(index, this);
                // Preloads the pages on either side of the new selection; pages already loaded are
                // skipped through their loaded flag.
                mImagesDetailsAdapter.loadImage(index + 1);
                mImagesDetailsAdapter.loadImage(index - 1);
                mIndicator.setIndicate(index);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            /**
             * state滑动中的状态 有三种状态（0，1，2）
             * 1：正在滑动，2：滑动完毕，0：什么都没做。
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void registerContextMenu(View view) {
        registerForContextMenu(view);
    }
}
