/*
 * Inflates the column header layout without a parent and binds only the cover image from a
 * SimpleZhuanlan; the activity sets the title. bind reads info.cover directly, so callers must
 * pass a non-null value, as showZhuanlanHeaderInfo does.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class ZhuanlanHeaderViewHolder extends RecyclerView.ViewHolder {

    private BumpsImageView coverImage;

    public ZhuanlanHeaderViewHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.view_zhuanlan_header_info, null));
        coverImage = (BumpsImageView) this.itemView.findViewById(R.id.imageViewZhuanlan);
    }

    public void bind(SimpleZhuanlan info) {
        BumpsImageLoader.displayImageWithoutPlaceholder(info.cover, coverImage);
    }
}
