/*
 * Lists payment platforms as rows that each show a check mark, a name and a logo, and tracks which
 * platform the user picked. Each view holder keeps the platform it last bound, and its click
 * listener updates that platform's selected flag and the adapter's selectedPlatform. The check
 * marks therefore come from the entities' own selected flags.
 */
package com.jalsania.bumpstobabes.pay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.PayPlatform;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.List;

public class PayPlatformChoiceAdapter extends RecyclerView.Adapter {

  private List<PayPlatform> platforms;
  /**
   * Package-private so PayPlatformItemClickListener can replace it on a click. It stays null until
   * a row is clicked or setSelectedPlatform is called.
   */
  PayPlatform selectedPlatform;

  public PayPlatformChoiceAdapter(List<PayPlatform> platforms) {
    this.platforms = platforms;
  }

  public PayPlatform getSelectedPlatform() {
    return selectedPlatform;
  }

  public void setSelectedPlatform(PayPlatform platform) {
    this.selectedPlatform = platform;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PayPlatformViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_platform, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((PayPlatformViewHolder) holder).bind(platforms.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list gives zero rows instead of throwing.
    return platforms == null ? 0 : platforms.size();
  }

  class PayPlatformViewHolder extends RecyclerView.ViewHolder {

    TextView checkBox;
    TextView nameText;
    BumpsImageView logoView;
    /**
     * The entity bound last, which the click listener reads. Because holders are recycled, it
     * changes whenever this row is bound to another position.
     */
    PayPlatform platform;

    public PayPlatformViewHolder(View itemView) {
      super(itemView);

      checkBox = (TextView) itemView.findViewById(R.id.mTextViewCheckbox);
      nameText = (TextView) itemView.findViewById(R.id.mTextViewPayPlatformName);
      logoView = (BumpsImageView) itemView.findViewById(R.id.mImageViewIcon);
      itemView.setOnClickListener(new PayPlatformItemClickListener(this, PayPlatformChoiceAdapter.this));
    }

    public void bind(PayPlatform entity) {
      platform = entity;
      checkBox.setSelected(entity.selected);
      nameText.setText(entity.title);
      BumpsImageLoader.displayImageWithoutPlaceholder(entity.logoUrl, logoView);
    }
  }
}
