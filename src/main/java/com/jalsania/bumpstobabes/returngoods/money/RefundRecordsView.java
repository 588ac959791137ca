/*
 * View contract for the refund records screen, a list-data view of BaseRefundInfo items.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.net.refund.refund.BaseRefundInfo;

public interface RefundRecordsView extends ListDataView<BaseRefundInfo> {
}
