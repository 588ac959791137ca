/*
 * Processes the item's discount list. It marks the first entry of each run of entries that share a
 * mark, and checks whether any free-shipping discount has a positive threshold; if one does, it
 * asks the presenter to prefetch the postage note. The list, which may be null, then goes to the
 * view, and a failure passes null.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountBean;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.List;

class PostageFreeCallback extends NetResultHandler<ItemDiscountBean> {

    final ItemDetailPresenter presenter;

    PostageFreeCallback(ItemDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, ItemDiscountBean itemDiscountBean, Object rawData) {
        handleDiscount(code, popup, itemDiscountBean, rawData);
    }

    protected void handleDiscount(Code code, Popup popup, ItemDiscountBean itemDiscountBean, Object rawData) {
        List<ItemDiscountEntity> itemDiscountEntityList = itemDiscountBean == null ? null : itemDiscountBean
                .itemDiscount;
        if (null != itemDiscountEntityList) {
            // Starting empty makes the first entry first in its group unless its own mark is the
            // empty string.
            String lastMark = "";
            boolean needPostageNote = false;
            for (int i = 0; i < itemDiscountEntityList.size(); i++) {
                ItemDiscountEntity itemDiscountEntity = itemDiscountEntityList.get(i);
                // Grouping is by consecutive runs, so marks A, A, B, A give true, false, true,
                // true.
                itemDiscountEntity.setFirstInSameCat(!lastMark.equals(itemDiscountEntity.mark));
                lastMark = itemDiscountEntity.mark;

                if (itemDiscountEntity.typeId == 3) {//免邮
                    try {
                        // The value is turned into a string and parsed as an int. For example, 99
                        // sets the flag and 0 leaves it, while a missing key (which gives "null")
                        // or a decimal such as 99.0 throws and is skipped. Once set, the flag
                        // stays true.
                        needPostageNote = Integer.parseInt("" + itemDiscountEntity.values.get("EXEMPT_POST_PRICE")) >
                                0 || needPostageNote;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The note is fetched once per response, after the loop, not once per entry.
            if (needPostageNote) {
                presenter.loadPostageNote();
            }
        }
        presenter.view.showPostageFreeInfo(itemDiscountEntityList);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        presenter.view.showPostageFreeInfo(null);
    }


}
