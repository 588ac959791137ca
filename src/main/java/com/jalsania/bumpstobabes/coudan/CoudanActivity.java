/*
 * Screen that hosts one CoudanFragment, built from intent extras by page type: reduction,
 * X-select-N or same-warehouse. It also reports a page name and JSON page parameters chosen from
 * that type and id.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalletra.dc.event.ParamsBuilder;

public class CoudanActivity extends BaseActivity {

    /**
     * Fragment tag, so a recreated activity finds the fragment that the fragment manager restored
     * instead of adding a second one.
     */
    private static final String TAG_COUDAN = "TAG_COUDAN";

    private static final String KEY_REDUCTION_ID = "reductionId";
    private static final String KEY_X_SELECT_X_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DIFFERENCE_PRICE = "freePrice";
    private static final String KEY_TITLE = "title";
    private CoudanFragment mCoudanFragment;

    private String mId;

    private String mType;
    private String mTitle;

    /**
     * Kept as the raw string extra; it becomes an int only when a same-warehouse fragment is
     * built.
     */
    private String differencePrice;

    /**
     * Reuses the fragment found by tag when it exists; otherwise it builds one by type and adds it
     * under that tag.
     */
    protected void afterViewInject() {
        mCoudanFragment = (CoudanFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_COUDAN);
        final String reductionId = getIntent().getStringExtra(KEY_REDUCTION_ID);
        final String xSelectId = getIntent().getStringExtra(KEY_X_SELECT_X_ID);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        differencePrice = getIntent().getStringExtra(KEY_DIFFERENCE_PRICE);
        // Computed before the null check, so mId is also set when an existing fragment is reused.
        mId = CoudanFragment.TYPE_X_SELECT_N.equals(mType) ? xSelectId : reductionId;
        // mId is also set for each type in this branch, matching the value above.
        if (mCoudanFragment == null) {

            if (CoudanFragment.TYPE_REDUCTION.equals(mType)) {
                mId = reductionId;
                mCoudanFragment = CoudanFragment.newInstanceReduction(
                        reductionId);
            } else if (CoudanFragment.TYPE_X_SELECT_N.equals(mType)) {
                mId = xSelectId;
                mCoudanFragment = CoudanFragment.newInstanceXSelectN(xSelectId);
            } else if (CoudanFragment.TYPE_SAME_WAREHOUSE.equals(mType)) {
                mId = reductionId;
                // The freePrice extra must be a decimal integer string here, since
                // Integer.parseInt throws on null or other text.
                mCoudanFragment = CoudanFragment.newInstanceSameWarehouse(reductionId, mTitle,
                        Integer.parseInt(differencePrice));
            }
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mCoudanFragment, TAG_COUDAN).commitAllowingStateLoss();
        }
    }

    @Override
    public String pageName() {
        String pageName;
        // Only the reduction type gets the first name; X-select-N and same-warehouse both get the
        // X-select-N name.
        if (CoudanFragment.TYPE_REDUCTION.equals(mType)) {
            pageName = "凑单页";
        } else {
            pageName = "X选N凑单页";
        }
        return pageName;
    }

    @Override
    public String pageParams() {
        // The key is couedanId for reduction and xSelectNCoudanId for any other type, with mId as
        // the value in both cases.
        return new ParamsBuilder().put(CoudanFragment.TYPE_REDUCTION.equals(mType) ? "couedanId" :
                "xSelectNCoudanId", mId).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

}
