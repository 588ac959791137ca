package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * One item of a guess-like page: its picture, title and price, and its place in the sale rank when
 * the page shows one. A tap opens the item's detail.
 */
public class GuessLikePageItemView extends LinearLayout {

    Item item;

    private final BumpsImageView mImageView;
    private final TextView mTextViewTitle;
    private final TextView mTextViewPrice;
    private final TextView mTextViewRank;

    public GuessLikePageItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_guess_like_page_item, this);
        mImageView = (BumpsImageView) findViewById(R.id.mImageView);
        mTextViewTitle = (TextView) findViewById(R.id.mTextViewTitle);
        mTextViewPrice = (TextView) findViewById(R.id.mTextViewPrice);
        mTextViewRank = (TextView) findViewById(R.id.mTextViewRank);
        setOnClickListener(new GuessLikeItemClickListener(this));
    }

    /**
     * @param rank the item's place in the sale rank counted from 1, or 0 to show none
     */
    public void bind(Item item, int rank) {
        this.item = item;
        BumpsImageLoader.displayImage(item.coverImg, mImageView);
        mTextViewTitle.setText(item.title);
        // Prices come in fen.
        mTextViewPrice.setText(getContext().getString(R.string.text_item_price_pattern, item.price / 100f));
        if (rank > 0) {
            mTextViewRank.setText(String.valueOf(rank));
            mTextViewRank.setVisibility(View.VISIBLE);
        } else {
            mTextViewRank.setVisibility(View.GONE);
        }
    }
}
