/*
 * Filter screen. The static openForResult helpers start SiftActivity_ with an optional topic id
 * and FilterEntity; an sOpening flag makes calls ignored while it is set, and the flag is cleared
 * two seconds after onCreate. init either uses the passed entity or fetches one through
 * FilterPresenter, then adds default status options before passing it to the SiftViewV3 view. The
 * edited entity goes back to the caller as the result: a back press returns RESULT_CANCELED,
 * confirming through SiftListener returns RESULT_OK, and finish plays a slide-out animation before
 * the activity really closes.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.SwitchConf;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.v3.SiftViewV3;
import com.jalsania.bumpstobabes.utils.SwipeGestureDetector;
import com.jalsania.bumpstobabes.widgets.AnimationEndAdapter;

import java.util.ArrayList;

/**
 * 筛选页面
 */
public class SiftActivity extends BaseActivity implements FilterPresenter.FilterCallback {
    public static final int REQUEST_CODE_SIFT = 12;
    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    public static final String KEY_FILTER_ENTITY = "KEY_FILTER_ENTITY";

    protected SiftViewV3 mSiftView;

    /**
     * Set by every successful openForResult call and cleared only by ResetOpeningTask. While it is
     * true, further openForResult calls do nothing; being static, it is shared by all callers.
     */
    static boolean sOpening = false;

    /**
     * Only this overload passes a topic id, which lets init fetch filters when no entity is given.
     */
    public static void openForResult(Activity activity, String topicId, FilterEntity entity, int requestCode) {
        if (!sOpening) {
            sOpening = true;
            Intent intent = new Intent(activity, SiftActivity_.class);
            intent.putExtra(KEY_TOPIC_ID, topicId);
            intent.putExtra(KEY_FILTER_ENTITY, entity);
            activity.startActivityForResult(intent, requestCode);
            //入场动画
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    /**
     * The fragment starts the activity, so the result is delivered to the fragment's
     * onActivityResult; the transition is applied on its host activity.
     */
    public static void openForResult(Fragment fragment, FilterEntity entity, int requestCode) {
        if (!sOpening) {
            sOpening = true;
            Intent intent = new Intent(fragment.getActivity(), SiftActivity_.class);
            intent.putExtra(KEY_FILTER_ENTITY, entity);
            fragment.startActivityForResult(intent, requestCode);
            //入场动画
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    public static void openForResult(Activity activity, FilterEntity entity, int requestCode) {
        if (!sOpening) {
            sOpening = true;
            Intent intent = new Intent(activity, SiftActivity_.class);
            intent.putExtra(KEY_FILTER_ENTITY, entity);
            activity.startActivityForResult(intent, requestCode);
            //入场动画
            activity.overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    /**
     * The Handler binds to the looper of the thread that calls it, here the one running onCreate.
     * The flag is cleared 2000 ms later.
     */
    private static void delayResetOpening() {
        Handler handler = new Handler();
        handler.postDelayed(new ResetOpeningTask(), 2000);
    }

    private SwipeGestureDetector mGestureDetector;
    /**
     * Created during field initialization and passed to the detector in init.
     */
    private SwipeGestureDetector.OnSwipeListener mGestureListener = new SwipeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayResetOpening();
    }

    protected void init() {
        mGestureDetector = new SwipeGestureDetector(this, mGestureListener);

        String topicId = getIntent().getStringExtra(KEY_TOPIC_ID);

        FilterEntity filterEntity = getIntent().getParcelableExtra(KEY_FILTER_ENTITY);
        // Uses the passed entity when there is one. With neither an entity nor a topic id it goes
        // ahead with null, which onFilterEntityGot replaces with an empty entity. Only a topic id
        // without an entity starts a network request.
        if (filterEntity != null || TextUtils.isEmpty(topicId)) {
            this.onFilterEntityGot(filterEntity);
        } else {
            requestTopicFilters(topicId);
        }

        mSiftView.setSiftViewListener(new SiftListener(this));
        mSiftView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_to_left));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the swipe detector first and is then dispatched normally, so swipes
        // are seen even over child views that consume touches.
        mGestureDetector.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Back always returns the current, possibly edited, entity, marked RESULT_CANCELED;
        // SiftListener.reset also comes through here.
        data.putExtra(KEY_FILTER_ENTITY, mSiftView.getFilterEntity());
        this.setResult(Activity.RESULT_CANCELED, data);
        // super.onBackPressed ends in finish(), which is overridden below, so a back press also
        // plays the slide-out.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // 从左向右消失动画
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_left_to_right);
        // Keeps the view at its final off-screen position so it doesn't jump back before the
        // activity closes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The real finish happens only when the animation ends, so the activity stays open
                // until the slide-out completes.
                SiftActivity.super.finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        mSiftView.startAnimation(animation);
    }

    private FilterPresenter mPresenter;

    private void requestTopicFilters(String topicId) {
        // Lazily created, so screens that get an entity passed in never build a presenter.
        if (mPresenter == null) {
            mPresenter = new FilterPresenter(this);
        }
        mPresenter.requestTopicFilters(topicId);
    }

    @Override
    public void onFilterEntityGot(FilterEntity filterEntity) {
        // A null entity becomes an empty one so the view always receives an object.
        if (filterEntity == null) {
            filterEntity = new FilterEntity();
        }
        // When no status options came with the entity, local ones are added: id 1 for in-stock
        // only, plus id 2 for promotions only when promotionFilter is on.
        if (filterEntity.status == null || filterEntity.status.isEmpty()) {
            filterEntity.status = new ArrayList<>();

            FilterEntity.FilterItemEntity entity = new FilterEntity.FilterItemEntity();
            entity.id = 1;
            entity.name = getString(R.string.in_stock_only);
            filterEntity.status.add(entity);

            //根据开关配置决定是否显示促销筛选
            SwitchConf switchConf = ConfigManager.getInstance().getObject("switchConf", SwitchConf.class, new SwitchConf());
            // When no config is stored, the value of promotionFilter on the fallback SwitchConf
            // decides this case.
            if (switchConf.promotionFilter) {
                FilterEntity.FilterItemEntity entityPromotion = new FilterEntity.FilterItemEntity();
                entityPromotion.id = 2;
                entityPromotion.name = getString(R.string.promotion_only);
                filterEntity.status.add(entityPromotion);
            }
        }
        mSiftView.setFilterEntity(filterEntity);
    }

    /**
     * Errors are ignored here, and nothing is passed to the view.
     */
    @Override
    public void onFilterEntityError() {

    }

    /**
     * Fixed page name returned to BaseActivity; pageParams and defaultParamsAsFromPage return
     * null.
     */
    @Override
    public String pageName() {
        return "筛选页";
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
