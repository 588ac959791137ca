package com.jalsania.bumpstobabes.res;

import com.jalsania.bumpstobabes.R;

/**
 * The app's styleables under the names the views use. The views read their attributes by
 * position, so each styleable in values/attrs_app.xml declares its attributes in that order.
 */
public final class StyleAttrs {

    public static final int[] FullOff = R.styleable.FullOff;
    public static final int[] HomeTabView = R.styleable.HomeTabView;
    public static final int[] OrderInfoItemView = R.styleable.OrderInfoItemView;
    public static final int[] OrderStepView = R.styleable.OrderStepView;
    public static final int[] SellOutTipView = R.styleable.SellOutTipView;
    public static final int[] StarsView = R.styleable.StarsView;
    public static final int[] TitleView = R.styleable.TitleView;
    public static final int[] UserCenterItemGridView = R.styleable.UserCenterItemGridView;
    public static final int[] UserCenterItemView = R.styleable.UserCenterItemView;

    private StyleAttrs() {
    }
}
