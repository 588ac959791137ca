/*
 * Holds one inflated card row and writes a card's name into its card-type text view; the lookup
 * happens once in the constructor, so bind can run many times as rows are recycled.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.BankCard;

public class BankCardViewHolder extends RecyclerView.ViewHolder {

    TextView cardTypeView;
    public BankCardViewHolder(View itemView) {
        super(itemView);
        cardTypeView = (TextView)itemView.findViewById(R.id.mTextViewCardType);
    }

    public void bind(BankCard card) {
        cardTypeView.setText(card.name);
    }
}
