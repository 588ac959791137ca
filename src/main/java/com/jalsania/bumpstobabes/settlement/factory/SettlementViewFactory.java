/*
 * Builds the row view for one combination goods entry on the settlement screen, choosing the view
 * class from the goods' subType.
 */
package com.jalsania.bumpstobabes.settlement.factory;

import android.content.Context;
import android.view.View;

import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.settlement.view.SettlementItemView;
import com.jalsania.bumpstobabes.settlement.view.SettlementSuitView;

public class SettlementViewFactory {
    public static View create(Context context, CombinationGoods goods) {
        View view = null;
        // A subType of 1 gets a SettlementSuitView, while 0 and every other value, such as 5, fall
        // back to SettlementItemView.
        switch (goods.subType) {
            case 0:
                view = SettlementItemView.create(context, goods);
                break;
            case 1:
                view = SettlementSuitView.create(context, goods);
                break;
            default:
                view = SettlementItemView.create(context, goods);
                break;
        }
        return view;
    }
}
