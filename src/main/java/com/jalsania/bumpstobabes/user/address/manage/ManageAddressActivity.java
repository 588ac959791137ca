/*
 * Screen that lists the user's addresses and supports pull-to-refresh, add, edit, set-default and
 * delete. It owns one address list, shares it with AddressListAdapter, and rebuilds it in place
 * from each AddressBean it receives, whether from presenter callbacks or from EventBus address
 * events. Context-menu actions work on the row the adapter recorded on long press.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.config.AddressMaxCnt;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.address.AddressEventFactory;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 管理收货地址
 */
public class ManageAddressActivity extends BaseActivity implements AddressPresenter.AddressView {
    /**
     * Item ids for the row context menu built in AddressListAdapter and handled in
     * onContextItemSelected.
     */
    public static final int MENU_ITEM_ID_SET_DEFAULT = 1;
    public static final int MENU_ITEM_ID_DELETE = 2;

    protected RecyclerView mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;
    protected View mViewContent;
    protected View mViewNetError;
    protected View mViewNetEmpty;

    /**
     * Same list instance the adapter holds, so it is cleared and refilled rather than replaced.
     */
    protected List<Address> mAddresses;
    protected AddressListAdapter mAdapter;
    protected AddressPresenter mPresenter;

    /**
     * EventBus subscriber, registered in onCreate and unregistered in onDestroy. Event types 0, 1
     * and 2 each rebuild the list from the event's bean; null events and other types are ignored.
     */
    public void onEvent(AddressEventFactory.AddressEvent event){
        if(null != event){
            switch (event.type){
                case 0:
                case 1:
                case 2:
                    updateAddressList(event.addressBean);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    /**
     * Expects the view fields to be bound already. The presenter, list and adapter are all created
     * before loadAddresses, because the response handlers use each of them.
     */
    public void init(){
        updateEmptyState(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new AddressPresenter(this);
        mAddresses = new ArrayList<>();
        mAdapter = new AddressListAdapter(mAddresses);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter.loadAddresses();
        // Obtains the area repository instance here; onDestroy calls reset on it.
        AreaRepository.getInstance();
        mPullToRefreshView.setOnRefreshListener(new AddressRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter = null;
        AreaRepository.reset();
        super.onDestroy();
    }

    //region  ****Click Handler***
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mViewNetError:
                setNetErrorState(false);
                mPresenter.loadAddresses();
                break;
            case R.id.mTextViewAddAddress:
            case R.id.mTextViewAdd:
                addAddress();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    //endregion

    private void updateAddressList(AddressBean addressBean) {
        // Clears and refills in place so the adapter's reference stays valid; a null or empty
        // array shows the empty view in place of the content.
        mAddresses.clear();
        if (null != addressBean.addressInfoArray && addressBean.addressInfoArray.size() > 0) {
            mAddresses.addAll(addressBean.addressInfoArray);
            updateEmptyState(false);
        } else {
            updateEmptyState(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows exactly one of the content and empty views, and always hides the error view.
     */
    private void updateEmptyState(boolean isEmpty) {
        mViewContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewNetEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * With isError true, only the error view shows; with false, the error view is hidden and both
     * the empty and content views are made visible.
     */
    private void setNetErrorState(boolean isError) {
        mViewNetEmpty.setVisibility(isError ? View.GONE : View.VISIBLE);
        mViewContent.setVisibility(isError ? View.GONE : View.VISIBLE);
        mViewNetError.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    private void addAddress() {
        // 从配置中读取最大地址数
        AddressMaxCnt cnt = ConfigManager.getInstance().getObject("myAddress", AddressMaxCnt.class, new AddressMaxCnt());
        // At the limit a toast is shown instead, e.g. maxCnt 10 with 10 addresses blocks adding,
        // while 9 addresses opens address_update.
        if (mAddresses != null && mAddresses.size() >= cnt.maxCnt) {
            ToastUtils.showToast(getString(R.string.address_to_much, cnt.maxCnt));
        } else {
            BTRouter.startAction(this, "address_update", new Bundle());
        }
    }

    //region ****long_click****
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case MENU_ITEM_ID_SET_DEFAULT:
                // Acts on the row last long-pressed, as recorded by ItemLongClickListener.
                mPresenter.setDefaultAddress(mAdapter.getSelectedAddress());
                break;
            case MENU_ITEM_ID_DELETE:
                mPresenter.deleteAddress(mAdapter.getSelectedAddress());
                break;
        }
        return super.onContextItemSelected(item);
    }
    //endregion

    //region ****Address Presenter***

    @Override
    public void onReqAddressSuccess(AddressBean addressBean) {
        updateAddressList(addressBean);
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onReqAddressError(String msg) {
        mPullToRefreshView.setRefreshing(false);
        // A failed load replaces the screen with the error view; clicking that view retries the
        // load.
        setNetErrorState(true);
    }

    @Override
    public void onUpdateDefaultAddressSuccess(AddressBean addressBean) {
        updateAddressList(addressBean);
        // Posts a type 1 address event after the local update so that other subscribers see the
        // new list.
        EventBus.getDefault().post(AddressEventFactory.create(addressBean, 1));
    }

    /**
     * The error text is ignored here; the callback still dismisses the loading dialog.
     */
    @Override
    public void onUpdateDefaultAddressError(String msg) {

    }

    @Override
    public void onDeleteSuccess(AddressBean addressBean) {
        updateAddressList(addressBean);
        // Posts a type 0 address event after a delete, after the same local update.
        EventBus.getDefault().post(AddressEventFactory.create(addressBean, 0));
    }

    @Override
    public void onDeleteError(String msg) {

    }

    //endregion

    //region *** Page Methods***
    @Override
    public String pageName() {
        return "管理收货地址页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
    //endregion
}
