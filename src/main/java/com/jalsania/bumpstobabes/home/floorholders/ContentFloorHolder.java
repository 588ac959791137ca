package com.jalsania.bumpstobabes.home.floorholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A floor of an operating group's contents laid out in a grid: the group's title, then the
 * contents' pictures (and names where the floor shows them) in rows of a fixed number of columns,
 * the first one alone on a row for the "one pull N" floors. A tap on a content opens its action.
 */
public abstract class ContentFloorHolder extends FloorHolder {

    private final TextView mTextViewTitle;
    private final LinearLayout mLayoutContents;

    /** The contents shown, or null before the first bind. */
    private List<Operating.OperatingContent> contents;

    protected int columns;
    protected boolean leadAlone;
    protected float aspectRatio = 1f;
    protected boolean showNames;
    protected boolean showImages = true;
    /** The most contents shown; 0 shows all. */
    protected int maxContents;

    protected ContentFloorHolder(View itemView, int columns) {
        super(itemView);
        this.columns = columns;
        mTextViewTitle = (TextView) itemView.findViewById(R.id.mTextViewFloorTitle);
        mLayoutContents = (LinearLayout) itemView.findViewById(R.id.layoutFloorContents);
    }

    @Override
    public void bindData(TypedParcelable target) {
        if (!shouldBind(contents, data, target)) {
            return;
        }
        onDataChanged(target);
        data = target;
        contents = new ArrayList<>();
        for (OperatingGroup.WrapOperatingGroup group : OperatingHelper.getWrapOperatingGroups(target)) {
            contents.addAll(OperatingHelper.getOperatingContents(group));
        }
        if (maxContents > 0 && contents.size() > maxContents) {
            contents = new ArrayList<>(contents.subList(0, maxContents));
        }
        bindTitle(target instanceof OperatingGroup ? (OperatingGroup) target : null);
        bindContents();
    }

    private void bindTitle(OperatingGroup group) {
        if (mTextViewTitle == null) {
            return;
        }
        String title = group != null ? group.title : null;
        mTextViewTitle.setText(title);
        mTextViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private void bindContents() {
        mLayoutContents.removeAllViews();
        LinearLayout row = null;
        int inRow = 0;
        for (int i = 0; i < contents.size(); i++) {
            boolean alone = leadAlone && i == 0;
            if (row == null || alone || inRow == columns) {
                row = new LinearLayout(itemView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(alone ? 1 : columns);
                mLayoutContents.addView(row);
                inRow = 0;
            }
            row.addView(createCell(contents.get(i), i, alone),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            inRow = alone ? columns : inRow + 1;
        }
    }

    private View createCell(Operating.OperatingContent content, int index, boolean alone) {
        View cell = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_floor_content, mLayoutContents, false);
        BumpsImageView image = (BumpsImageView) cell.findViewById(R.id.mImageViewContent);
        TextView name = (TextView) cell.findViewById(R.id.mTextViewContentName);
        if (showImages) {
            // The lead picture of a "one pull N" floor spans the row, so it is lower for its width.
            image.setAspectRatio(alone ? aspectRatio * columns : aspectRatio);
            prepareImageView(image);
            BumpsImageLoader.displayImageWithoutPlaceholder(content.imgUrl, image);
        } else {
            image.setVisibility(View.GONE);
        }
        if (showNames || !showImages) {
            name.setText(content.name);
        } else {
            name.setVisibility(View.GONE);
        }
        cell.setOnClickListener(new FloorContentClickListener(this, content, index));
        return cell;
    }
}
