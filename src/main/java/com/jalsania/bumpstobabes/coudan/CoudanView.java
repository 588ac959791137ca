/*
 * Contract the presenter drives: besides the load-more list calls, it switches the filter view,
 * sets the title, and shows the optional-discount header or its login tip.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.coudan.bean.OptionalDiscountCoudanHeader;
import com.jalsania.bumpstobabes.entity.Item;

public interface CoudanView extends LoadMoreView<Item> {
    void showFilterView();
    void hideFilterView();

    void setTitle(String title);

    void showXSelectNLoginTip();
    void showXSelectNHeaderView(OptionalDiscountCoudanHeader header);
}
