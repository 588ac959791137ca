package com.jalsania.bumpstobabes.filter;

import android.view.View;

/**
 * A tap on a brand row of the A–Z picker toggles its pending selection.
 */
class BrandRowClickListener implements View.OnClickListener {
    final BrandAdapter.BrandHolder holder;

    BrandRowClickListener(BrandAdapter.BrandHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item != null) {
            holder.item.pendingSelected = !holder.item.pendingSelected;
            holder.showSelection();
        }
    }
}
