/*
 * Screen that lists every doctor: init wires the adapter and presenter and starts the load, and
 * the presenter answers through showList or showNetErrorView, which switch between the list, the
 * no-doctors view and the error view. The retry and go-home handlers reset these views before
 * reloading or leaving.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.doctor.list.presenter.DoctorListPresenter;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.widgets.TitleView;

import java.util.List;

public class DoctorListActivity extends BaseActivity implements DoctorListPresenter.DoctorListView, TitleView.OnBackListener {
    protected TitleView mTitleView;
    protected RecyclerView mRecyclerView;
    protected View mViewNetError;
    protected View mViewNoDoctors;

    private DoctorListPresenter mPresenter;
    private DoctorListAdapter mAdapter;

    /**
     * The adapter is created before loadDoctors is called, since the result is written into it by
     * showList.
     */
    protected void init() {
        mTitleView.setOnBackListener(this);
        mAdapter = new DoctorListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new DoctorListPresenter(this);
        mPresenter.loadDoctors();
    }

    @Override
    public String pageName() {
        return "医生列表页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public void showList(List<DoctorListItemBean> list) {
        // This is the presenter's own list object, so the adapter reads the same rows the
        // presenter keeps; notifyDataSetChanged makes the RecyclerView redraw them.
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();

        mViewNetError.setVisibility(View.GONE);

        // A null or empty list shows the no-doctors view; the error view is hidden in both cases
        // because a result arrived.
        if (list == null || list.isEmpty()) {
            mViewNoDoctors.setVisibility(View.VISIBLE);
        } else {
            mViewNoDoctors.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetErrorView() {
        mViewNetError.setVisibility(View.VISIBLE);
        mViewNoDoctors.setVisibility(View.GONE);
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    /**
     * Hides the error view before reloading; if the retry fails too, the callback shows it again.
     */
    protected void onNetErrorClicked() {
        mViewNetError.setVisibility(View.GONE);
        mPresenter.loadDoctors();
    }

    protected void onGoToMainPageViewClicked() {
        mViewNetError.setVisibility(View.GONE);
        mViewNoDoctors.setVisibility(View.GONE);
        BTRouter.startAction(this, "home");
    }

}
