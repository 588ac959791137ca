/*
 * Adds to ListDataView a callback that redraws a single row after its status changes in place.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;

public interface ReturnGoodsView extends ListDataView<RefundInfoEntity> {

    void updateItem(int position);

}
