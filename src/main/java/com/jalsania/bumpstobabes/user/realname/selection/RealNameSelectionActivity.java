/*
 * Page where the user picks one of the real-name records matching a given name, with routes to add
 * a record or manage records. init builds a RealNameSelectionPresenter from the intent's
 * "real_name". Unless the page is being restored, init also seeds the presenter with the intent's
 * selection index and JSON-encoded entity. The presenter then drives the show* and
 * markCurrentSelected callbacks here. Leaving by back or by tapping a row returns RESULT_OK with
 * the selected index and the current record list.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.widgets.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/选择实名认证页面
 */
public class RealNameSelectionActivity extends BaseActivity implements RealNameSelectionPresenter.SelectionView, TitleView.OnOptionClickedListener, TitleView.OnBackListener {

    public static final int REQUEST_ADD_REAL_NAME = 1;
    public static final int REQUEST_MANAGE_REAL_NAME = 2;
    private static final String TAG = "RealNameActivity";

    RealNameSelectionPresenter mPresenter;

    protected TitleView mTitleView;

    protected LinearLayout mRealNameContainer;
    protected View mViewNoRealName;
    protected View mViewNetError;

    /**
     * Set in onCreate when saved state exists. In that case init skips the intent extras and
     * onRestoreInstanceState supplies the presenter state instead.
     */
    private boolean mIsRestore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsRestore = savedInstanceState != null;
    }

    protected void init() {
        mTitleView.setOnBackListener(this);
        mTitleView.setOnOptionClickedListener(this);
        Intent intent = getIntent();
        mPresenter = new RealNameSelectionPresenter(this, intent.getStringExtra("real_name"));

        if (!mIsRestore) {
            String selectionIndexStr = intent.getStringExtra("selection_index");
            // A missing or non-numeric extra, for example "abc", makes Integer.valueOf throw and
            // leaves the index at 0.
            int selectionIndex = 0;
            try {
                selectionIndex = Integer.valueOf(selectionIndexStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The index is set before the entity so that the list drawn by setEntity already marks
            // the right row.
            mPresenter.setSelectedIndex(selectionIndex);
            initPresenter(intent.getStringExtra("real_names_entity"));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Always returns RESULT_OK, with the presenter's records copied into a new list, already
        // without passports if the config filtered them.
        intent.putExtra("selected_index", mPresenter.getSelectedIndex());
        intent.putExtra("KEY_ADD_OR_EDIT_REAL_NAME", mPresenter.getAddOrEditRealNames());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void initPresenter(String realNamesEntityStr) {
        RealNameSelectionEntity entity = null;
        try {
            // A parse failure is printed and leaves entity null, which the presenter shows as the
            // empty view.
            entity = JSON.parseObject(realNamesEntityStr, RealNameSelectionEntity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d(TAG, "init() called with: mRealNameSelectionEntity" + entity);
        mPresenter.setEntity(entity);
    }

    @Override
    public void showNoRealNameView() {
        mViewNoRealName.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
    }

    @Override
    public void showRealNameList(List<RealName> conformRealNameV2s) {
        mViewNoRealName.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);

        // Existing rows are removed first so that redrawing after a new entity or a retry does not
        // duplicate them. Each row's listener gets its position i, so a tap selects that index.
        mRealNameContainer.removeAllViews();
        if (conformRealNameV2s == null) return;

        for (int i = 0; i < conformRealNameV2s.size(); i++) {
            RealName realName = conformRealNameV2s.get(i);
            RealNameSelectItemView realNameView = RealNameSelectItemView_.create(this);
            realNameView.setRealName(realName);
            realNameView.setSelected(i == mPresenter.getSelectedIndex());

            mRealNameContainer.addView(realNameView);

            realNameView.setOnClickListener(new SelectItemClickListener(this, i));
        }
    }

    @Override
    public void showNetErrorView() {
        mViewNetError.setVisibility(View.VISIBLE);
        mViewNoRealName.setVisibility(View.GONE);
    }

    @Override
    public void markCurrentSelected(int selectedIndex) {
        // Every child is cast to RealNameSelectItemView, so only rows added by showRealNameList
        // may live in the container. An index outside the range, such as -1, clears all marks.
        for (int i = 0; i < mRealNameContainer.getChildCount(); i++) {
            RealNameSelectItemView selectItemView = (RealNameSelectItemView) mRealNameContainer.getChildAt(i);
            selectItemView.setSelected(i == selectedIndex);
        }
    }

    protected void onNetErrorClicked() {
        // The error view is hidden while the request runs; a failure reported through
        // ConformRequestCallback shows it again.
        mPresenter.requestConformRealName();
        mViewNetError.setVisibility(View.GONE);
    }

    protected void onRealNameAddClicked() {
        BTRouter.startActionForResult(this, "edit_real_name", REQUEST_ADD_REAL_NAME,
                "realName", mPresenter.getRealName());
    }

    @Override
    public void onOptionClicked(View view) {
        BTRouter.startActionForResult(this, "realname_manage", REQUEST_MANAGE_REAL_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the add or manage pages are handled; anything else leaves the page
        // unchanged.
        if (resultCode != RESULT_OK
                || (requestCode != REQUEST_ADD_REAL_NAME && requestCode != REQUEST_MANAGE_REAL_NAME)) {
            return;
        }

        // 解析返回页面的数据, 以防进行二次请求
        RealNameSelectionEntity entity = new RealNameSelectionEntity();
        entity.conformRealNameV2s = new ArrayList<>();
        boolean hasRealName = false;
        // Selection returns to the first row because the returned list may differ from the one
        // shown.
        mPresenter.setSelectedIndex(0);

        if (data != null) {
            ArrayList<RealName> addOrEditRealNames = data.getParcelableArrayListExtra("KEY_ADD_OR_EDIT_REAL_NAME");
            if (addOrEditRealNames != null && !addOrEditRealNames.isEmpty()) {

                // 只需要添加和当前真实姓名一致的真实姓名,如果没有的话, 还是需要二次请求
                data.getIntExtra("selected_index", 0);

                // Only records whose name equals the presenter's real name are kept. If none
                // match, for example when both returned records carry another name, hasRealName
                // stays false and the list is fetched again.
                for (RealName addOrEditRealName : addOrEditRealNames) {
                    if (addOrEditRealName != null && !TextUtils.isEmpty(addOrEditRealName.name)
                            && addOrEditRealName.name.equals(mPresenter.getRealName())) {
                        entity.conformRealNameV2s.add(addOrEditRealName);
                        hasRealName = true;
                    }
                }
            }
        }

        if (hasRealName) {
            mPresenter.setEntity(entity);
        } else {
            mPresenter.requestConformRealName();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its name, entity JSON and index into the bundle.
        // onRestoreInstanceState reads them back through restoreState, which redraws the list.
        mPresenter.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPresenter.restoreState(savedInstanceState);
    }

    @Override
    public String pageName() {
        return "实名认证选择页";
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
