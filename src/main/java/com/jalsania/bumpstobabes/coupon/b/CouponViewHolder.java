/*
 * RecyclerView holder base for coupon rows: each subclass fills its views from one CouponListItem
 * in bind.
 */
package com.jalsania.bumpstobabes.coupon.b;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.coupon.a.CouponListItem;

public abstract class CouponViewHolder extends RecyclerView.ViewHolder{

    public CouponViewHolder(View view) {
        super(view);
    }

    public abstract void bind(CouponListItem adapterData,int position);
}
