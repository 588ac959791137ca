/*
 * Shows a list of BankCard entries in a RecyclerView, with one item_bank_card row per card. The
 * framework calls onCreateViewHolder and onBindViewHolder, which hand off to createCardHolder and
 * bindCard, and BankCardViewHolder fills each row.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.BankCard;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardHolder is the only place holders are made, whatever the
        // view type.
        bindCard((BankCardViewHolder) holder, position);
    }
    public BankCardAdapter(List<BankCard> cards) {
        this.cards = cards;
    }

    public BankCardViewHolder createCardHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    public void bindCard( BankCardViewHolder holder, int position) {
        BankCard card = cards.get(position);
        holder.bind(card);
    }

    List<BankCard> cards;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and cards.get is never reached.
        return cards == null ? 0 : cards.size();
    }
}
