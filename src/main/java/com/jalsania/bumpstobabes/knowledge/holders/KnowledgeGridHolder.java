/*
 * Binds a four-entry grid floor. Each bind clears the container, takes the first operating group
 * from the floor data, and adds a newly built item view for each of up to four of its contents.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.knowledge.KnowledgeFourGridItemView;
import com.jalsania.bumpstobabes.knowledge.KnowledgeFourGridItemView_;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.List;

/**
 *
 * 知识页4入口
 */
public class KnowledgeGridHolder extends FloorHolder {

    private LinearLayout gridContainer;
    public KnowledgeGridHolder(View itemView) {
        super(itemView);
        gridContainer = itemView.findViewById(R.id.mLayoutGridContainer);
    }

    @Override
    public void bindData(TypedParcelable floorData) {
        // Clearing first stops recycled holders from piling up views. On empty data the grid is
        // left with no children.
        gridContainer.removeAllViews();
        List<OperatingGroup.WrapOperatingGroup> wrapOperatingGroups = OperatingHelper.getWrapOperatingGroups(floorData);
        if (wrapOperatingGroups.size()== 0) {
            return;
        }
        OperatingGroup.WrapOperatingGroup operatingGroup = wrapOperatingGroups.get(0);
        List<Operating.OperatingContent> operatingContents = operatingGroup.data.contents;
        if (operatingContents == null || operatingContents.size() == 0) {
            return;
        }
        // For example, 6 contents give 4 cells and 2 contents give 2 cells. Each cell has width 0
        // and weight 1, so the cells share the row width equally.
        for (int i = 0; i < 4; i++) {
            if (i < operatingContents.size()) {
                KnowledgeFourGridItemView itemView = KnowledgeFourGridItemView_.build(this.itemView.getContext());
                itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1));
                itemView.bindContent(operatingContents.get(i));
                gridContainer.addView(itemView);
            }

        }
    }
}
