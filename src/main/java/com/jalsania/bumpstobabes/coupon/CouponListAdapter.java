/*
 * Binds CouponListItem rows into one of two holder kinds, chosen once per adapter by the
 * constructor flag rather than per row. Each holder binds itself from its item and position.
 */
package com.jalsania.bumpstobabes.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;
import com.jalsania.bumpstobabes.coupon.b.CouponViewHolder;
import com.jalsania.bumpstobabes.coupon.b.SelectableCouponViewHolder;
import com.jalsania.bumpstobabes.coupon.b.UsableCouponViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The rows of a coupon list: the user's coupons with "use now", or the checkout's to select. */
public class CouponListAdapter extends RecyclerView.Adapter<CouponViewHolder> {

    private final boolean mSelectable;
    private List<CouponListItem> mItems = new ArrayList<>();

    public CouponListAdapter(boolean selectable) {
        mSelectable = selectable;
    }

    /**
     * Keeps the caller's list itself and redraws every row; later changes to that list show only
     * after another notify.
     */
    public void setItems(List<CouponListItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The flag decides the layout for every row and viewType is ignored, so all rows use the
        // same layout and holder class.
        if (mSelectable) {
            return new SelectableCouponViewHolder(inflater.inflate(R.layout.item_coupon_selectable, parent, false));
        }
        return new UsableCouponViewHolder(inflater.inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.bind(mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
