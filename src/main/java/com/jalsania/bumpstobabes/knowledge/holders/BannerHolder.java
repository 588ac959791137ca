/*
 * Binds a three-image banner floor. The constructor collects the three image views into an ordered
 * list. bindData takes the first operating group from the floor data and shows up to three of its
 * contents' images. Each shown image gets a click listener that opens that content's action.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 三图入口
 */
public class BannerHolder extends FloorHolder {

    /**
     * Holds the image views in display order, so index i of the contents maps to images.get(i).
     */
    private List<BumpsImageView> images;
    private BumpsImageView imageFirst;
    private BumpsImageView imageSecond;
    private BumpsImageView imageThird;

    public BannerHolder(View itemView) {
        super(itemView);
        imageFirst = itemView.findViewById(R.id.mImageViewFirst);
        imageSecond = itemView.findViewById(R.id.mImageViewSecond);
        imageThird = itemView.findViewById(R.id.mImageViewThrid);
        images = new ArrayList<>();
        images.add(imageFirst);
        images.add(imageSecond);
        images.add(imageThird);
    }

    @Override
    public void bindData(TypedParcelable floorData) {
        List<OperatingGroup.WrapOperatingGroup> wrapOperatingGroups = OperatingHelper.getWrapOperatingGroups(floorData);
        // When there is no group or no content, nothing is bound, so the views keep whatever
        // images and listeners an earlier bind set.
        if (wrapOperatingGroups.size() == 0) {
            return;
        }
        OperatingGroup.WrapOperatingGroup operatingGroup = wrapOperatingGroups.get(0);
        List<Operating.OperatingContent> contents = operatingGroup.data.contents;
        if (contents == null || contents.size() == 0) {
            return;
        }
        // The bound of 3 and the two size checks cap the output. For example, with 5 contents only
        // the first three are shown. With 2 contents, the third image keeps its earlier state.
        for (int i = 0; i < 3; i++ ) {
            if (i < contents.size() && i < images.size()) {
                BumpsImageLoader.displayImageWithoutPlaceholder(contents.get(i).imgUrl, images.get(i));
                images.get(i).setOnClickListener(new BannerClickListener(this, contents, i));
            }
        }
    }
}
