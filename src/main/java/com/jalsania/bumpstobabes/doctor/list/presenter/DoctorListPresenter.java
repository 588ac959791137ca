/*
 * Loads doctors and keeps the merged result: loadDoctors sends one request, the callback passes
 * the response to handleResult, and handleResult updates one accumulated CommonPagerBean whose
 * list is pushed to the view. That list is created once in the constructor and reused, so the
 * adapter holds the same reference across loads.
 */
package com.jalsania.bumpstobabes.doctor.list.presenter;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorListPresenter {

    DoctorListView view;

    public DoctorListPresenter(DoctorListView view) {
        this.view = view;
        pagerData = new CommonPagerBean<>();
        pagerData.datas = new ArrayList<>();
    }

    public void loadDoctors() {
        // With offset 0 and Integer.MAX_VALUE as limit, one request asks for all doctors, and the
        // callback treats it as the first page.
        fetchDoctors(0, Integer.MAX_VALUE);
    }

    private void fetchDoctors(int offset, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("authorType", String.valueOf(2));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(count));

        BaseActivity.requestShowLoadingDialog();
        RequestClient.get("/a/authorInfo/list.json", params, new DoctorListCallback(this, offset));
    }

    private CommonPagerBean<DoctorListItemBean> pagerData;

    void handleResult(CommonPagerBean<DoctorListItemBean> serverPagerBean, boolean isFirstPage) {
        List<DoctorListItemBean> serverList = serverPagerBean.datas;
        if (serverList == null) {
            serverList = new ArrayList<>();
        }
        // The first page replaces old rows and later pages append; reloading after 5 doctors were
        // shown with a response of 3 leaves 3, not 8.
        if (isFirstPage) {
            pagerData.datas.clear();
        }
        pagerData.datas.addAll(serverList);
        pagerData.limit = serverPagerBean.limit;
        pagerData.offset = serverPagerBean.offset;
        pagerData.page = serverPagerBean.page;
        pagerData.totalPage = serverPagerBean.totalPage;
        pagerData.totalCount = serverPagerBean.totalCount;

        view.showList(pagerData.datas);
    }

    public interface DoctorListView {
        void showList(List<DoctorListItemBean> list);

        void showNetErrorView();
    }

}
