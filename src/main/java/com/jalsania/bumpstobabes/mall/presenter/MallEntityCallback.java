/*
 * Handles the first-page response for a topic and decides what the screen shows. A non-null entity
 * becomes the presenter's entity and supplies the title and share data. An offline topic shows the
 * offline view, and a web-only topic shows only its HTML. Otherwise the cover, the HTML and the
 * items are each shown when enabled and non-empty, followed by the filter setup and an analytics
 * event. A null entity, or a failure with any code other than -41, shows the network error view.
 */
package com.jalsania.bumpstobabes.mall.presenter;

import android.text.TextUtils;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.mall.MallEntity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.HashMap;
import java.util.Map;

class MallEntityCallback extends NetResultHandler<MallEntity> {
    final SpecialMallPresenter presenter;

    MallEntityCallback(SpecialMallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, MallEntity result, Object other) {
        handleEntity(code, popup, result, other);
    }

    protected void handleEntity(Code code, Popup popup, MallEntity result, Object other) {
        BaseActivity.requestDismissLoadingDialog();
        MallEntity entity = result;
        if(entity != null){
            presenter.entity = entity;

            presenter.view.showTitle(entity.title);
            presenter.view.setShare(entity.getShareImg(), entity.weixinShareTitle, entity.weixinShareContent);

            if(entity.online){
                presenter.view.showShareView();
                // The web-only branch skips the state reset, the filter categories and the
                // analytics event.
                if(entity.checkOnlyWeb()){
                    presenter.view.showOnlyWebView(entity.htmlContent);
                }else{
                    //coverImg
                    if(entity.showCover && !TextUtils.isEmpty(entity.coverImg)){
                        presenter.view.refreshCoverView(entity.coverImg);
                    }
                    //htmlContent
                    if(entity.showHtml && !TextUtils.isEmpty(entity.htmlContent)){
                        presenter.view.refreshWebView(entity.htmlContent);
                    }
                    //items
                    if(entity.showItems && entity.items != null && entity.items.datas != null && !entity.items.datas.isEmpty()){
                        // setLimit runs after update, so the pager ends with entity.items.limit as
                        // its limit.
                        presenter.view.refreshItemsView(entity.items);
                        presenter.paging.update(entity.items);
                        presenter.paging.setLimit(entity.items.limit);
                    }else{
                        // null is passed whenever showItems is false or the item list is missing
                        // or empty.
                        presenter.view.refreshItemsView(null);
                    }

                    presenter.state = SpecialMallPresenter.LoadState.NONE;
                    // makeCategories runs before onFilterEntityGot so that the view receives the
                    // filter with its categories already built.
                    entity.itemFilter.makeCategories();
                    presenter.view.onFilterEntityGot(entity.itemFilter);

                    //analytics
                    Map<String, String> params = new HashMap<>();
                    params.put("topicId", presenter.topicId);
                    params.put("title", entity.title);
                    // The event name comes from the view's getViewName(), and topicId and the
                    // title are sent as parameters.
                    Analytics.onEventWithParams(BumpsApplication.getInstance(), presenter.view.getViewName(), params);
                }
            }else{
                presenter.view.showOfflineView();
            }
        }else{
            presenter.view.showNetErrorView();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object other) {
        BaseActivity.requestDismissLoadingDialog();
        // -41: the topic is offline
        if(code.getCode() == -41){
            presenter.view.showOfflineView();
        }else{
            presenter.view.showNetErrorView();
        }
    }
}
