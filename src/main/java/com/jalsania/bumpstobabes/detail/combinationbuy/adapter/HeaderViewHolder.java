/*
 * Shows a combination plan's name as a header row. The constructor inflates the header layout
 * without attaching it, an instance initializer finds the name view, and bind writes the plan's
 * name into it.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationBuyPlan;

public class HeaderViewHolder extends CombinationViewHolder {

    public HeaderViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.item_combination_buy_header,
                        parent,
                        false)
        );
    }

    private TextView nameView;


    {
        // Instance initializers run right after super(...) returns, so itemView is already
        // inflated here.
        nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
    }

    @Override
    public void bind(TypedEntry typedEntry) {
        // Callers must pass a HeaderEntry (type 1); any other entry makes this cast throw.
        HeaderEntry headerEntry = (HeaderEntry) typedEntry;
        nameView.setText(headerEntry.getPlan().name);
    }

    public static class HeaderEntry extends TypedEntry {

        private CombinationBuyPlan plan;
        private int index = 0;

        public HeaderEntry(CombinationBuyPlan plan, int index) {
            super(1);

            this.plan = plan;
            this.index = index;
        }

        public CombinationBuyPlan getPlan() {
            return plan;
        }

        public int getIndex() {
            return index;
        }
    }
}
