/*
 * Tracks whether one brand is collected and sends the server calls that query, add or remove that
 * state. queryCollectState asks the server for the current state, and toggleCollect picks collect
 * or cancel from the cached flag. Each request gets a handler that holds this presenter.
 * setCollected is the path that stores the flag and pushes it to the CollectView.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.net.BTNetService;

/**
 * 收藏品牌，查询品牌收藏，收藏品牌，取消收藏
 */
public class BrandCollectPresenter {

    CollectView view;

    /**
     * 是否被收藏
     */
    boolean collected;

    String brandId;

    public BrandCollectPresenter(CollectView view, String id) {
        this.view = view;
        this.brandId = id;
    }

    /**
     * 查询是否已收藏
     */
    public void queryCollectState() {
        RequestParams params = new RequestParams();
        params.put("brandId", brandId);
        BTNetService.get("/a/brand/iscollect.json", params, new IsCollectHandler(this));
    }

    /**
     * 收藏与取消收藏
     */
    public void toggleCollect() {
        // The choice rests on the cached flag, which starts false. Until queryCollectState or
        // setCollected has updated it, a tap sends a collect request.
        if (collected) {
            cancelCollect();
        } else {
            collect();
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        RequestParams params = new RequestParams();
        params.put("brandId", brandId);
        BTNetService.post("/a/brand/collect.json", params, new AddCollectHandler(this));
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        RequestParams params = new RequestParams();
        params.put("brandId", brandId);
        BTNetService.post("/a/brand/cancel_collect.json", params, new RemoveCollectHandler(this));
    }

    public boolean isCollect() {
        return this.collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        view.setIsCollect(this.collected);
    }

    public interface CollectView {

        void setIsCollect(boolean collect);
    }
}
