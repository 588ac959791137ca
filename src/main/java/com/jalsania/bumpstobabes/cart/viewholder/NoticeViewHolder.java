/*
 * Shows a cart notice banner. bind works down from a CartGroupItem through its first wrapped
 * operating group to the first content entry, keeps that entry for the click listener, and loads
 * its image. The click listener reads currentContent on each tap, so the tap target follows the
 * last bound content. Each step stops quietly on an empty list, a null entry or an empty image
 * URL.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.item.CartGroupItem;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.List;

public class NoticeViewHolder extends CartViewHolder {
    private BumpsImageView imageView;

    private List<Operating.OperatingContent> noticeContents;
    /**
     * Package-visible so NoticeClickListener can read it; only bind sets it.
     */
    Operating.OperatingContent currentContent;


    public NoticeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_notice, parent, false));
        imageView = (BumpsImageView) itemView.findViewById(R.id.mImageView);

        itemView.setOnClickListener(new NoticeClickListener(this));
    }

    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        if (cartItem instanceof CartGroupItem) {
            List<OperatingGroup.WrapOperatingGroup> wrapOperatingGroups = OperatingHelper.getWrapOperatingGroups(((CartGroupItem) cartItem).getGroup());
            // isEmpty is called directly, so this relies on the helper returning a list rather
            // than null.
            if (!wrapOperatingGroups.isEmpty()) {
                noticeContents = OperatingHelper.getOperatingContents(wrapOperatingGroups.get(0));
                if (noticeContents != null && !noticeContents.isEmpty()) {
                    currentContent = noticeContents.get(0);
                    if (currentContent != null && !TextUtils.isEmpty(currentContent.imgUrl)) {
                        BumpsImageLoader.displayImageWithoutPlaceholder(currentContent.imgUrl, imageView);
                    }
                }
            }
        }

    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {

    }

    @Override
    public void setDividerVisible(boolean isVisible) {

    }
}
