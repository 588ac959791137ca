/*
 * Binds one browse-history record to a row with an image, a short title and a price. The row is
 * clickable only when the record has an item id.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.utils.ItemSuitBinder;
import com.jalsania.widgets.image.BumpsImageView;

public class BrowseHistoryViewHolder extends RecyclerView.ViewHolder {

    BrowseHistoryItem item;

    private BumpsImageView imageView;
    private TextView nameView;
    private TextView priceView;

    public BrowseHistoryViewHolder(View itemView) {
        super(itemView);
        imageView = (BumpsImageView) itemView.findViewById(R.id.mBumpsImageView);
        nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
        priceView = (TextView) itemView.findViewById(R.id.mTextViewPrice);
    }

    public void bind(BrowseHistoryItem item) {
        // A null record or inner item skips binding, so the row keeps whatever it last showed.
        if (item == null || item.item == null) {
            return;
        }
        this.item = item;
        ItemSuitBinder.bindSuitImage(this.item.item, imageView, 210);
        // Missing values are set to empty text because recycled rows still carry the previous
        // record's text.
        if (this.item.item.shortTitle != null) {
            nameView.setText(this.item.item.shortTitle);
        } else {
            nameView.setText("");
        }
        if (this.item.item.price != 0L) {
            // Price is stored in hundredths: 1999 shows as 19.99 through the rmb_money_float
            // format.
            priceView.setText(itemView.getContext().getString(R.string.rmb_money_float, this.item.item.price / 100.00f));
        } else {
            priceView.setText("");
        }
        if (this.item.item.itemId != 0) {
            itemView.setOnClickListener(new ItemClickListener(this));
        } else {
            // Clears any listener left from an earlier bind of this recycled row.
            itemView.setOnClickListener(null);
        }
    }
}
