/*
 * Builds the payment success list. Position 0 is a success view with a headline and detail. When
 * guess-like data exists, position 1 is a header titled with R.string.buy_again, followed by one
 * item view per entry. getItemViewType maps each position to type 0, 1 or 2, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder subtracts two from the position to index the
 * data list.
 */
package com.jalsania.bumpstobabes.pay;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeHeaderView;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeItemView;
import com.jalsania.bumpstobabes.pay.view.PaySuccessView;

public class PaySuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * This listener reaches the success view only when that view is created. Set it through
   * setShareListener before the first row is built, because a later call does not reach an
   * existing PaySuccessView.
   */
  private PaySuccessView.PaySuccessShareListener shareListener;
  private String headline;
  private String detail;
  private GuessLikeBean guessLikeBean;

  public PaySuccessAdapter(String headline, String detail, GuessLikeBean guessLikeBean) {
    this.headline = headline;
    this.detail = detail;
    this.guessLikeBean = guessLikeBean;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;

    switch (viewType) {
      case 0:
        PaySuccessView paySuccessView = PaySuccessView.create(parent.getContext());
        paySuccessView.setOnPaySuccessShareListener(shareListener);
        viewHolder = new PaySuccessViewHolder(paySuccessView);
        break;
      case 1:
        VerticalGuessLikeHeaderView headerLayout = VerticalGuessLikeHeaderView.create(parent.getContext());
        viewHolder = new GuessLikeHeaderViewHolder(headerLayout);
        break;
      default:
        VerticalGuessLikeItemView itemLayout = VerticalGuessLikeItemView.create(parent.getContext());
        viewHolder = new GuessLikeItemViewHolder(itemLayout);
    }

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Each branch checks both the position and the holder type, so a holder of an unexpected type
    // is left unbound. Item rows read datas at position - 2; for example, position 4 binds
    // datas.get(2).
    if (position == 0 && holder instanceof PaySuccessViewHolder) {
      ((PaySuccessViewHolder) holder).bind(headline, detail);
    } else if (position == 1 && holder instanceof GuessLikeHeaderViewHolder) {
      ((GuessLikeHeaderViewHolder) holder).bindTitle(R.string.buy_again);
    } else if (holder instanceof GuessLikeItemViewHolder) {
      ((GuessLikeItemViewHolder) holder).bind(guessLikeBean.datas.get(position - 2));
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    } else if (position == 1) {
      return 1;
    }

    return 2;
  }

  @Override
  public int getItemCount() {
    // With no data (a null bean, a null list or an empty list) only the success row shows.
    // Otherwise two fixed rows come before the items, so 3 items give 5 rows.
    return (guessLikeBean == null || guessLikeBean.datas == null || guessLikeBean.datas.size() == 0) ? 1 : guessLikeBean.datas.size() + 2;
  }

  public static class PaySuccessViewHolder extends RecyclerView.ViewHolder {

    PaySuccessView successView;

    public PaySuccessViewHolder(PaySuccessView itemView) {
      super(itemView);
      successView = itemView;
    }

    public void bind(String headline, String detail) {
      successView.setPayInfo(headline, detail);
    }
  }

  public static class GuessLikeHeaderViewHolder extends RecyclerView.ViewHolder {

    private VerticalGuessLikeHeaderView headerView;

    public GuessLikeHeaderViewHolder(VerticalGuessLikeHeaderView headerView) {
      super(headerView);
      this.headerView = headerView;
    }

    public void bindTitle(int resTitle) {
      headerView.setTitle(resTitle);
    }
  }

  public static class GuessLikeItemViewHolder extends RecyclerView.ViewHolder {

    private VerticalGuessLikeItemView itemView;

    public GuessLikeItemViewHolder(VerticalGuessLikeItemView itemView) {
      super(itemView);
      this.itemView = itemView;
    }

    public void bind(Item item) {
      itemView.setupData(item);
    }
  }

  /**
   * Does not notify the adapter, so the new row count and items appear only after the caller
   * triggers a refresh.
   */
  public void setGuessLikeBean(GuessLikeBean bean) {
    this.guessLikeBean = bean;
  }

  public void setShareListener(PaySuccessView.PaySuccessShareListener listener) {
    shareListener = listener;
  }
}
