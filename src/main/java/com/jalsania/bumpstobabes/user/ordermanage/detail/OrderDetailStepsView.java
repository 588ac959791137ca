/*
 * Four-step order progress bar with three connecting lines. updateStepState turns an order state
 * into how many steps and lines are marked selected. The step and line fields are assigned by
 * OrderDetailStepsView_ in onViewChanged.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 订单详情页当前订单进度组件 {@link com.jalsania.bumpstobabes.user.ordermanage.detail.OrderDetailAcitivty}
 */
public class OrderDetailStepsView extends FrameLayout {
    /**
     * Null until the subclass has inflated the layout. A non-default state passed to
     * updateStepState before that would hit a null field.
     */
    protected OrderStepView mOrderStepViewOne;

    protected OrderStepView mOrderStepViewTwo;

    protected OrderStepView mOrderStepViewThree;

    protected OrderStepView mOrderStepViewFour;

    protected View mViewLineOne;

    protected View mViewLineTwo;

    protected View mViewLineThree;

    public OrderDetailStepsView(Context context) {
        super(context);
    }

    public OrderDetailStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailStepsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * States 0 and 1 select step one, 2 selects up to step two and 3 up to step three. States 4
     * and 6 select every step and line. For example, state 3 selects steps one to three and lines
     * one and two, and clears line three and step four. The last selected step has its right line
     * cleared, except in states 4 and 6. State 5 hides the whole view, and no case sets it visible
     * again. Other values leave the view as it is.
     */
    public void updateStepState(int state) {
        switch (state) {
            case 0:
            case 1:
                mOrderStepViewOne.setSelected(true);
                mOrderStepViewOne.setRightLineSelected(false);
                mViewLineOne.setSelected(false);
                mOrderStepViewTwo.setSelected(false);
                mViewLineTwo.setSelected(false);
                mOrderStepViewThree.setSelected(false);
                mViewLineThree.setSelected(false);
                mOrderStepViewFour.setSelected(false);
                break;
            case 2:
                mOrderStepViewOne.setSelected(true);
                mViewLineOne.setSelected(true);
                mOrderStepViewTwo.setSelected(true);
                mOrderStepViewTwo.setRightLineSelected(false);
                mViewLineTwo.setSelected(false);
                mOrderStepViewThree.setSelected(false);
                mViewLineThree.setSelected(false);
                mOrderStepViewFour.setSelected(false);
                break;
            case 3:
                mOrderStepViewOne.setSelected(true);
                mViewLineOne.setSelected(true);
                mOrderStepViewTwo.setSelected(true);
                mViewLineTwo.setSelected(true);
                mOrderStepViewThree.setSelected(true);
                mOrderStepViewThree.setRightLineSelected(false);
                mViewLineThree.setSelected(false);
                mOrderStepViewFour.setSelected(false);
                break;
            case 4:
            case 6:
                mOrderStepViewOne.setSelected(true);
                mViewLineOne.setSelected(true);
                mOrderStepViewTwo.setSelected(true);
                mViewLineTwo.setSelected(true);
                mOrderStepViewThree.setSelected(true);
                mViewLineThree.setSelected(true);
                mOrderStepViewFour.setSelected(true);
                break;
            case 5:
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
