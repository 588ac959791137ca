/*
 * Shows the user's real-name records, loads them through RealNamePresenter, and switches among the
 * content, empty and network-error views. The presenter's callbacks call showData, which filters
 * the records into mRealNameList, the same list the adapter renders, and then refreshes the
 * adapter. Adding or editing opens the edit screen for a result, and the record list it returns
 * replaces the current one. Deleting goes through the context menu and uses the adapter's
 * long-press selection. On back, the current list goes back to the caller as the result.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：实名认证列表
 */
@EActivity(R.layout.view_real_name_list)
@OptionsMenu(R.menu.menu_add_so)
public class RealNameManageActivity extends BaseActivity implements RealNameManageView, TitleView.OnBackListener {

    /**
     * Request code shared by the add launch here and the edit launch in EditClickListener, so one
     * branch in onActivityResult handles both.
     */
    public static final int REQUEST_CODE_EDIT_REAL_NAME = 110;

    /**
     * Context-menu item id that RealNameViewHolder uses when building the menu and that
     * onContextItemSelected matches on selection.
     */
    public static final int MENU_ITEM_ID_DELETE = 1;

    @ViewById(R.id.mTitleView)
    protected TitleView mTitleView;
    @ViewById(R.id.mLinearLayoutSafeHintContainer)
    protected View mContentView;
    /**
     * The mLoadingView layout view serves as the network-error panel; clicking it retries the
     * load.
     */
    @ViewById(R.id.mLoadingView)
    protected View mViewNetError;
    @ViewById(R.id.mTextViewEmpty)
    protected View mViewEmpty;
    @ViewById(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;

    private RealNameAdapter mAdapter;
    private RealNamePresenter mPresenter;

    private ArrayList<RealName> mRealNameList;

    @AfterViews
    public void init() {
        mTitleView.setOnBackListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this exact list instance, so later updates must change it in place
        // rather than replace it.
        mRealNameList = new ArrayList<>();
        mAdapter = new RealNameAdapter(mRealNameList);
        mRecyclerView.setAdapter(mAdapter);
        // Starts in the content state, with the error and empty views hidden, before the first
        // load.
        showNetError(false);

        mPresenter = new RealNamePresenter(this);
        // Passing true makes the presenter show the loading dialog and the load callback dismiss
        // it when finished.
        mPresenter.loadRealNames(true);
    }

    @OptionsItem(R.id.action_add)
    public void onClickAdd() {
        // Adding is refused once the list holds maxCnt records. For example, with maxCnt 5 and
        // five records, a toast shows the limit and the edit screen is not opened.
        RealNameConfig realNameConfig = ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig());
        int maxCnt = realNameConfig.maxCnt;
        if (mRealNameList != null && mRealNameList.size() >= maxCnt) {
            ToastUtils.showToast(getString(R.string.real_name_too_much, maxCnt));
            return;
        }

        // Launched without record extras, unlike the edit path in EditClickListener.
        BTRouter.startActionForResult(this, "edit_real_name", REQUEST_CODE_EDIT_REAL_NAME);
    }

    @Click(R.id.mLoadingView)
    public void onClickNetError() {
        // Hides the error panel, then retries the load with the loading dialog.
        showNetError(false);
        mPresenter.loadRealNames(true);
    }

    @OptionsItem(android.R.id.home)
    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // Returns the list as currently displayed, after filtering, under the same key the edit
        // screen uses to reply here.
        intent.putParcelableArrayListExtra("KEY_ADD_OR_EDIT_REAL_NAME", mRealNameList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case MENU_ITEM_ID_DELETE:

                // The record comes from the most recent long press, which set selectedName just
                // before the menu opened; it is null if no row has been long-pressed.
                RealName name = mAdapter.getSelectedName();

                if (null != name) {
                    // The list refreshes only when the delete reply arrives and
                    // RealNameDeleteCallback passes it to showData.
                    mPresenter.deleteRealName(name.id);
                }

                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than OK, leaves the list untouched; on success
        // the returned list replaces the current records.
        if (REQUEST_CODE_EDIT_REAL_NAME == requestCode && RESULT_OK == resultCode) {
            final ArrayList<RealName> items = data.getParcelableArrayListExtra("KEY_ADD_OR_EDIT_REAL_NAME");
            updateData(items);
        }
    }

    /**
     * Replaces the list contents and picks one visible state: the content view when the given list
     * is non-empty, the empty view otherwise.
     */
    private void updateData(List<RealName> realNames) {
        mRealNameList.clear();

        if (null != realNames && realNames.size() > 0) {

            // The config is read only when there are records to filter.
            RealNameConfig realNameConfig = ConfigManager.getInstance().getObject("realName", RealNameConfig.class, new RealNameConfig());
            boolean supportPassport = realNameConfig.supportPassport;

            if (supportPassport) {
                mRealNameList.addAll(realNames);
            } else {
                // without passport support only identity cards are listed
                for (RealName realName : realNames) {
                    if (realName.realNameType == 1) {
                        mRealNameList.add(realName);
                    }
                }
            }

            mViewNetError.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);

        } else {
            mViewNetError.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
        }

        // A full refresh, since the whole list, and with it every position after the header, may
        // have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError(boolean err) {
        // Exactly one of the error panel or the content is visible. The empty view is always
        // hidden here, and updateData shows it again if a loaded list turns out empty.
        mViewNetError.setVisibility(err ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(err ? View.GONE : View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showData(RealNameBean realNameBean) {
        // A null bean is treated like an empty reply and leads to the empty view.
        List<RealName> realNames = null == realNameBean ? null : realNameBean.realnameInfoArray;
        updateData(realNames);
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @Override
    public String pageName() {
        return "\u5b9e\u540d\u8ba4\u8bc1\u7ba1\u7406\u9875";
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
