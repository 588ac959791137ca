/*
 * Lets the user pick a delivery address and returns it to the caller. initAddress wires a
 * RecyclerView to AddressAdapter over mAddressList, asks AddressPresenter to load the list, and
 * reads the previously chosen id from the intent. The presenter reports back through
 * onReqAddressSuccess or onReqAddressError. EventBus events either refresh the list (types 0 to 2)
 * or finish with a chosen address (type 3). The back button, the add-new result and a chosen
 * address all leave through onBackPressed, which packs the selection, the request status and an
 * emptiness flag into a RESULT_OK intent.
 */
package com.jalsania.bumpstobabes.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AddressPresenter.AddressView {
    public static final String KEY_SELECTED_ID = "selectedId";
    /**
     * Request code that onActivityResult uses to recognise the address editor's result.
     */
    private static final int REQUEST_CODE_ADD_NEW_ADDRESS = 1;

    protected PullToRefreshView mPullToRefreshView;
    protected RecyclerView mRecyclerView;

    //地址列表数据与页面展示相结合一起处理的"地址"类，作为用户最终选择的结果数据返回给页面
    protected Address theSelectedAddress;

    //用户之前选择过的地址ID
    protected long theDefaultWhenOpen = 0;

    /**
     * Shared by reference with mAdapter, so it is cleared and refilled in place rather than
     * replaced. The adapter picks up changes only after notifyDataSetChanged.
     */
    protected List<Address> mAddressList;

    protected AddressAdapter mAdapter;

    protected AddressPresenter mAddressPresenter;

    /**
     * Becomes true once any address response or list event has been processed, even one with no
     * data, and is reported to the caller on exit.
     */
    protected boolean isReqSuccess = false;


    @Override
    public String pageName() {
        return "地址选择页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    /**
     * Reads mRecyclerView and mPullToRefreshView, so both must be assigned before this runs. The
     * adapter is built over the same mAddressList that updateAddressList later fills.
     */
    public void initAddress() {
        mAddressPresenter = new AddressPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressList = new ArrayList<>();
        mAdapter = new AddressAdapter(mAddressList);
        mRecyclerView.setAdapter(mAdapter);
        mAddressPresenter.loadAddresses();
        mPullToRefreshView.setOnRefreshListener(new AddressRefreshListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // A missing extra gives parseLong a null, which throws NumberFormatException just
                // as non-numeric text does. Both cases fall back to 0, which means no address is
                // preselected.
                theDefaultWhenOpen = Long.parseLong(bundle.getString(KEY_SELECTED_ID));
            } catch (Exception e) {
                theDefaultWhenOpen = 0;
            }
        }
    }

    /**
     * Routes taps from the back image and the manage and add-address texts. Any other id is
     * ignored but still passes through the trace hooks.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mImageViewBack: {
                onBackPressed();
            }
            break;
            case R.id.mTextViewManager: {
                BTRouter.startAction(this, "address_manage");
            }
            break;
            case R.id.mTextViewAddAddress: {
                BTRouter.startAction(this, "new_address");
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the address editor for a result, so that onActivityResult can return a newly created
     * address straight away.
     */
    protected void onTextViewAddNewClicked() {
        BTRouter.startActionForResult(this, "address_update", REQUEST_CODE_ADD_NEW_ADDRESS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches leave the page. Only an OK result that carries data from the editor
        // replaces theSelectedAddress; any other outcome returns whatever was selected before.
        if (requestCode == REQUEST_CODE_ADD_NEW_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            theSelectedAddress = data.getParcelableExtra("key_settlement_address");//用户新创建的地址，计入结果中返回
            onBackPressed();//返回数据
        } else {
            onBackPressed();//其它情况，默认返回页面时，当前点选地址不能变化
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is always RESULT_OK, so callers tell outcomes apart by the extras. The
        // address extra is null if nothing was selected or if the selection was not found in the
        // latest list.
        Intent intent = new Intent();
        intent.putExtra("key_is_address_request_success", isReqSuccess);
        intent.putExtra("key_settlement_address", theSelectedAddress);
        intent.putExtra("key_is_address_list_empty",
                mAddressList == null || mAddressList.size() == 0);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means onEvent receives address events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Type 3 carries a single Address from a row tap and ends the page with it. The other types
     * carry an AddressBean used to refresh the list. Types outside 0 to 3 are ignored.
     */
    public void onEvent(AddressEventFactory.AddressEvent event) {
        // 0-2: 地址列表有更新; 3: 用户选中了某个地址
        switch (event.type) {
            case 0:
            case 1:
            case 2: {
                updateAddressList(event.addressBean);
            }
            break;
            case 3: {
                theSelectedAddress = event.address;
                onBackPressed();
            }
            break;
        }
    }

    /**
     * Refills the list and restores the selection. The id to mark comes from theSelectedAddress if
     * it is set, otherwise from theDefaultWhenOpen. The matching entry replaces
     * theSelectedAddress, so the returned object is the fresh one. Example: with
     * theDefaultWhenOpen 42 and ids [7, 42], the second entry is marked. With ids [7, 9], reaching
     * index 1 without a match sets theSelectedAddress to null.
     */
    private void updateAddressList(AddressBean addressBean) {
        isReqSuccess = true;
        // A null bean or array leaves the old list on screen, but isReqSuccess has already been
        // set above.
        if (addressBean != null && addressBean.addressInfoArray != null) {
            mAddressList.clear();
            mAddressList.addAll(addressBean.addressInfoArray);
            //设定列表中的某地址被选中，且同步整个外部每次回传的结果数据
            //如果是意外情况则，回传的结果数据为空，用于外部做处理
            if (theSelectedAddress != null || theDefaultWhenOpen > 0) {
                long selectedId = theSelectedAddress == null ? theDefaultWhenOpen : theSelectedAddress.id;
                for (int i = 0; i < mAddressList.size(); i++) {
                    Address address = mAddressList.get(i);
                    if (address.id == selectedId) {
                        address.isSelected = true;
                        theSelectedAddress = address;
                        break;
                    } else if (i == mAddressList.size() - 1) {
                        theSelectedAddress = null;
                    }
                }
                // An empty array skips the loop entirely, so this check is what clears the
                // selection in that case.
                if (addressBean.addressInfoArray == null || addressBean.addressInfoArray.size() == 0) {
                    theSelectedAddress = null;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReqAddressSuccess(AddressBean response) {
        updateAddressList(response);
        // Stops the pull-to-refresh spinner once the list is updated. On error only the spinner is
        // stopped, and the list keeps its previous contents.
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onReqAddressError(String error) {
        mPullToRefreshView.setRefreshing(false);
    }
}
