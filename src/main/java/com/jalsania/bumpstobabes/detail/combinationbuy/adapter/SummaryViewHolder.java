/*
 * Summary row of a combination plan, showing the saved and total amounts, a cart badge count, and
 * the add-to-cart and go-to-cart buttons. The constructor registers the holder as a cart-count
 * listener on the CartManager singleton, and unregisterCartListener undoes that. bind fills the
 * prices from the plan and refreshes the badge. onClick either adds the whole plan through
 * CartAddCallback, which shakes the cart icon on success, or routes to the cart page.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.listener.CartCountListener;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationBuyPlan;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SummaryViewHolder extends CombinationViewHolder
        implements View.OnClickListener, CartCountListener {

    private TextView savedView;
    private TextView totalView;
    private TextView cartCountView;
    private FrameLayout goToCartLayout;
    private View addToCartView;
    private ImageView cartIconView;
    /**
     * Created lazily on the first shake and reused afterwards.
     */
    private ObjectAnimator cartIconAnimator = null;

    public SummaryViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_combination_buy_summary, parent, false));

        savedView = (TextView) itemView.findViewById(R.id.mTextViewSaved);
        totalView = (TextView) itemView.findViewById(R.id.mTextViewTotal);
        cartCountView = (TextView) itemView.findViewById(R.id.mTextViewCartNumber);
        goToCartLayout = (FrameLayout) itemView.findViewById(R.id.mFrameLayoutGoToCart);
        addToCartView = itemView.findViewById(R.id.mTextViewAddToCart);
        cartIconView = (ImageView) itemView.findViewById(R.id.mImageViewCartIcon);

        addToCartView.setOnClickListener(this);
        goToCartLayout.setOnClickListener(this);

        // Stays registered until unregisterCartListener is called.
        CartManager.getInstance().addCartCountListener(this);
    }

    /**
     * Null when bind last received something other than a SummaryEntry; onClick checks for that.
     */
    private SummaryEntry entry;


    @Override
    public void bind(TypedEntry entry) {
        if (entry != null && entry instanceof SummaryEntry) {
            this.entry = (SummaryEntry) entry;
            // These stay empty when the plan is partly selected and its type is neither 1 nor 2.
            String amountSaved = "";
            String amountTotal = "";

            if (this.entry.getPlan() != null) {
                // Prices are in cents and divided by 100 before formatting, so 12990 becomes
                // 129.9.
                if (this.entry.getPlan().isAllSelected()) {
                    amountSaved = String.format(itemView.getResources()
                            .getString(R.string.item_price),
                            this.entry.getPlan().getSavedPrice() * 1.0 / 100);
                    amountTotal = String.format(itemView.getResources()
                            .getString(R.string.item_price),
                            this.entry.getPlan().getTotalPrice() * 1.0 / 100);
                } else {
                    // With some specs unchosen, type 1 pairs the saved price with the default
                    // total, and type 2 pairs the default saved amount with the total.
                    switch (this.entry.getPlan().type) {
                        case 1: {
                            amountSaved = String.format(itemView.getResources()
                                            .getString(R.string.item_price),
                                    this.entry.getPlan().getSavedPrice() * 1.0 / 100);
                            amountTotal = String.format(itemView.getResources()
                                            .getString(R.string.item_price),
                                    this.entry.getPlan().getDefaultTotalPrice() * 1.0 / 100);
                            break;
                        }

                        case 2: {
                            amountSaved = String.format(itemView.getResources()
                                            .getString(R.string.item_price),
                                    this.entry.getPlan().getDefaultPriceSaved() * 1.0 / 100);
                            amountTotal = String.format(itemView.getResources()
                                            .getString(R.string.item_price),
                                    this.entry.getPlan().getTotalPrice() * 1.0 / 100);
                            break;
                        }
                        default:
                            break;
                    }

                }
                savedView.setText(amountSaved);
                totalView.setText(amountTotal);
                // The add button follows the plan's stock flag. A null plan leaves the views and
                // the button as they were.
                setAddToCartEnabled(this.entry.getPlan().isHasStock());
            }
        } else {
            // A non-summary entry clears the stored entry, so add-to-cart shows the reminder
            // toast.
            this.entry = null;
        }

        // Runs even without a plan, so the badge shows the manager's current count on every bind.
        updateCartCount(CartManager.getInstance().getCartCount());

    }

    private void setAddToCartEnabled(boolean enabled) {
        addToCartView.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mTextViewAddToCart: {
                if (entry != null) {
                    // The analytics event is sent on every add tap, before checking the specs.
                    Analytics.onEvent(BumpsApplication.getInstance(), "12009");

                    // Every item's spec must be chosen before the plan's suit parameters are sent
                    // to the cart.
                    if (!entry.getPlan().isAllSelected()) {
                        ToastUtils.showToast("请选好套餐里面所有商品的商品规格");
                    } else {
                        CartManager.getInstance().addItem(
                                entry.getPlan().generateSuitItemParams(),
                                new CartAddCallback(this));
                    }
                } else {
                    ToastUtils.showToast("请选好套餐里面所有商品的商品规格");
                }
                break;
            }
            case R.id.mFrameLayoutGoToCart: {
                BTRouter.startAction(itemView.getContext(), "cart_page");
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides the badge for zero or negative counts and caps the text: 7 shows as 7, and 100 or more
     * as a three-dot marker.
     */
    private void updateCartCount(int amount) {
        if (amount > 0) {
            cartCountView.setVisibility(View.VISIBLE);
            if (amount >= 100) {
                cartCountView.setText("···");
            } else {
                cartCountView.setText(String.format("%d", amount));
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Cart count callback; it reuses the same badge logic as bind.
     */
    @Override
    public void onCountChanged(int amount) {
        updateCartCount(amount);
    }

    /**
     * Entry type 3, carrying the whole plan for the totals and for add-to-cart.
     */
    public static class SummaryEntry extends TypedEntry {

        private CombinationBuyPlan plan;

        public SummaryEntry(CombinationBuyPlan plan) {
            super(3);
            this.plan = plan;
        }

        public CombinationBuyPlan getPlan() {
            return plan;
        }
    }

    /**
     * Package-visible for CartAddCallback. A call is ignored while a shake is still running, so
     * repeated adds do not restart it.
     */
    final void shakeCartIcon() {
        if (cartIconAnimator == null) {
            // Moves the icon 10 right, 10 left and back to 0 along X. With 5 repeats it plays 6
            // times at 150 ms each, about 900 ms.
            cartIconAnimator = ObjectAnimator.ofFloat(cartIconView, "translationX",
                    0, 10, -10, 0);
        }

        if (!cartIconAnimator.isRunning()) {
            cartIconAnimator.setRepeatCount(5);
            cartIconAnimator.setDuration(150);
            cartIconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            cartIconAnimator.start();
        }
    }

    /**
     * Undoes the constructor's registration; nothing else in this class removes it.
     */
    public void unregisterCartListener() {
        CartManager.getInstance().removeCartCountListener(this);
    }
}
