/*
 * Lists credit cards in a RecyclerView. initData fills it with BankCard entries built here, all
 * with the same fixed name. newInstance returns the generated subclass, which binds mRecyclerView
 * and then calls initData.
 */
package com.jalsania.bumpstobabes.pay.bank;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.BankCard;

import java.util.ArrayList;
import java.util.List;

public class CreditCardFragment extends BaseFragment {
    RecyclerView mRecyclerView;

    public static CreditCardFragment newInstance() {
        return new CreditCardFragment_();
    }

    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<BankCard> cardList = new ArrayList<>();
        // Builds 6 cards, so the adapter reports 6 rows.
        for(int i = 0 ; i < 6 ; i++) {
            BankCard card = new BankCard();
            card.name = "招商银行信用卡";
            cardList.add(card);
        }

        mAdapter = new BankCardAdapter(cardList);
        mRecyclerView.setAdapter(mAdapter);
    }
    BankCardAdapter mAdapter;

}
