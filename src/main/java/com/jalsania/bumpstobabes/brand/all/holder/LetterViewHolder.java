/*
 * Shows a letter header row in the all-brands list, setting its single text view from a
 * LetterItem.
 */
package com.jalsania.bumpstobabes.brand.all.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;
import com.jalsania.bumpstobabes.brand.all.model.LetterItem;

public class LetterViewHolder extends BrandListViewHolder {

    private TextView letterView;

    public LetterViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_brand_selection_letter, parent, false));
        letterView = (TextView) itemView.findViewById(R.id.mTextViewLetter);

    }

    @Override
    public void bind(BrandListItem item) {
        // Any other item type leaves the text from the previous bind unchanged.
        if (item instanceof LetterItem) {
            letterView.setText(((LetterItem) item).getLetter());
        }
    }

}
