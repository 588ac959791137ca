/*
 * Shows the empty-cart row. It inflates the empty layout and sends a tap on the go-home text to
 * the home page and a tap on the login text to the login page. On each bind it shows the login
 * prompt only to a signed-out user. The bound item and edit mode are ignored, and the long-click
 * and divider settings do nothing here.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * 空购物车
 */
public class EmptyCartViewHolder extends CartViewHolder {

    private TextView goMainText;
    private LinearLayout loginLayout;
    private TextView loginText;

    public EmptyCartViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_empty, parent, false));

        goMainText = (TextView) itemView.findViewById(R.id.mTextViewGoMain);
        loginLayout = (LinearLayout) itemView.findViewById(R.id.mLayoutLogin);
        loginText = (TextView) itemView.findViewById(R.id.mLogin);

        // Listeners are set once per holder, so they stay in place as the row is rebound.
        goMainText.setOnClickListener(new GoHomeClickListener(this));

        loginText.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        // GONE when logged in, VISIBLE otherwise, so the login prompt can be seen and tapped.
        loginLayout.setVisibility(UserSession.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {

    }

    @Override
    public void setDividerVisible(boolean isVisible) {

    }
}
