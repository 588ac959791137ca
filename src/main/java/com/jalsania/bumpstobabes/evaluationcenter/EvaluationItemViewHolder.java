/*
 * Inflates one row of the evaluation center list and binds an item's image, name and formatted
 * description to it. The action label and its listener depend on commented: already commented
 * items open their existing comment, others open the send-comment page. Tapping the whole row
 * opens item detail.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class EvaluationItemViewHolder extends RecyclerView.ViewHolder {

    private BumpsImageView imageView;
    private TextView itemNameView;
    private TextView propertyView;
    private TextView actionView;

    public EvaluationItemViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_evalutation_center, viewGroup, false));
        imageView = (BumpsImageView) itemView.findViewById(R.id.mBumpsImageView);
        itemNameView = (TextView) itemView.findViewById(R.id.mTextViewItemName);
        propertyView = (TextView) itemView.findViewById(R.id.mTextViewProperty);
        actionView = (TextView) itemView.findViewById(R.id.mTextViewAction);
    }

    public void bind(EvaluateItemSkuInfo skuInfo) {
        BumpsImageLoader.displayImageWithoutPlaceholder(skuInfo.itemImage, imageView);
        itemNameView.setText(skuInfo.itemName);
        propertyView.setText(MapFormatter.mapToString(skuInfo.description));

        // Listeners are replaced on every bind, so a recycled row never keeps the previous item's
        // target.
        if (skuInfo.commented) {
            actionView.setText("查看评价");
            actionView.setOnClickListener(new MyItemCommentClickListener(this, skuInfo));
        } else {
            actionView.setText("评价晒单");
            actionView.setOnClickListener(new SendItemCommentClickListener(this, skuInfo));
        }

        itemView.setOnClickListener(new ItemRowClickListener(this, skuInfo));
    }
}
