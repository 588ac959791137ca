/*
 * Loads an item's details, then its discounts, and keeps the free-shipping note for the popup.
 * loadItem starts the chain: ItemInfoCallback fills the view and calls loadDiscount, and
 * PostageFreeCallback may call loadPostageNote, which caches the note in postageNote.
 * showPostageFreeInfo2 either uses that cache or fetches the note and refreshes the popup when it
 * arrives.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemDetailPresenter {

    ItemInfoView view;

    // 为 true 时不显示加载对话框
    boolean silentRefresh = false;

    private String itemId;

    /**
     * Cached note text written by the note callbacks; null or empty means it has not been fetched
     * yet.
     */
    String postageNote = null;

    public ItemDetailPresenter(ItemInfoView view) {
        this.view = view;
    }

    public void loadItem(String itemId) {
        this.itemId = itemId;
        // Reset so a note from a previous item is not shown for the new one.
        postageNote = null;
        // 加载商品信息
        RequestClient.get(RestFullUtil.convertUrl("/a/item/{itemId}.json", itemId), new ItemInfoCallback(this, itemId));
        // The dialog is shown after the request is sent; the callbacks dismiss it under the same
        // silentRefresh check.
        if (!silentRefresh) {
            BaseActivity.requestShowLoadingDialog();
        }
    }

    final void loadDiscount(String itemId) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        RequestClient.get("/a/item/discount.json", params, new PostageFreeCallback(this));
    }

    final void loadPostageNote() {
        RequestClient.get("/exempt_post_note.json", (Map<String, String>) null, new PostageNoteCallback(this));
    }

    public String getItemId() {
        return itemId;
    }

    public void showPostageFreeInfo2() {
        // When the cache is empty, the refresh callback is used so the note is stored and the
        // window is updated in one step.
        if (TextUtils.isEmpty(postageNote)) {
            RequestClient.get("/exempt_post_note.json", (Map<String, String>) null, new
                    PostageNoteRefreshCallback(this));
        } else {
            view.refreshPostageFreeInfoWindow(postageNote);
        }
    }

    public interface ItemInfoView {

        void refreshItemInfoView(ItemDetailInfo itemDetailInfo);

        void refreshNetErrorView(boolean isSilentRefresh);

        void showItemOutOfStockView();

        void hideItemOutOfStockView();

        void showPostageFreeInfo(List<ItemDiscountEntity> itemDiscountEntityList);

        void refreshPostageFreeInfoWindow(String note);
    }
}
