/*
 * Binds a category floor made of one clickable image and a block of text tags that wrap into rows
 * across the screen width. bindData replaces data and the wrap groups, then takes the image from
 * the group found at index 1 and the tags from the group found at index 2. Tag rows are
 * LinearLayouts inflated into tagsLayout, and each tag's text width is measured with its own
 * paint. When a tag no longer fits the row being built, that row's leftover width is spread as
 * padding between its tags. The last row, if it holds several tags, gets half the minimum distance
 * on each inner side instead.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryTagsViewHolder extends FloorHolder {

    private BumpsImageView imageView;
    private LinearLayout tagsLayout;
    private List<OperatingGroup.WrapOperatingGroup> groups;

    public CategoryTagsViewHolder(View itemView) {
        super(itemView);

        imageView = (BumpsImageView) itemView.findViewById(R.id.imageView);
        tagsLayout = (LinearLayout) itemView.findViewById(R.id.layoutTags);
    }

    @Override
    public void bindData(TypedParcelable target) {
        // data must be assigned before bindTags, because createTagView reads the tag colours from
        // data cast to OperatingGroup.
        if (shouldBind(this.groups, this.data, target)) {
            onDataChanged(target);
            this.data = target;
            this.groups = OperatingHelper.getWrapOperatingGroups(target);
            bindImage();
            bindTags();
        }
    }

    /**
     * Read once from application resources when the class loads and kept in a static final field.
     */
    private static final int defaultTagColor = BumpsApplication.getInstance().getResources().getColor(R.color.home_baby_category_age_default_color);

    private void bindImage() {
        prepareImageView(imageView);
        // Without a group at index 1, or with no contents in it, the image view is only prepared
        // and gets no new image or click listener.
        OperatingGroup.WrapOperatingGroup imageGroup = OperatingHelper.findWrapGroupByIndex(groups, 1);
        if (imageGroup != null) {
            List<Operating.OperatingContent> contents = OperatingHelper.getOperatingContents(imageGroup);
            if (!contents.isEmpty()) {
                Operating.OperatingContent content = contents.get(0);
                if (content != null) {
                    BumpsImageLoader.displayImageWithoutPlaceholder(content.imgUrl, imageView);
                    imageView.setOnClickListener(new CategoryImageClickListener(this, imageGroup, content));
                }
            }
        }
    }


    // 按屏幕宽度把标签排成多行，排满的行把剩余宽度平均分给标签间距
    private void bindTags() {
        tagsLayout.removeAllViews();
        final OperatingGroup.WrapOperatingGroup tagsGroup = OperatingHelper.findWrapGroupByIndex(groups, 2);
        if (tagsGroup != null) {
            List<Operating.OperatingContent> tagContents = OperatingHelper.getOperatingContents(tagsGroup);
            int minDistance = getTagMinDistance();
            int lineWidth = getTagLineWidth();

            // lineSpacing is the width not yet taken by tag text on the current row, while
            // _lineWidth also counts minDistance after each tag, so a row closes before its tags
            // would touch.
            int lineSpacing = lineWidth;
            int _lineWidth = 0;

            LinearLayout line = addTagLine();
            List<View> itemViewsInLine = new ArrayList<>();

            for (int i = 0; i < tagContents.size(); i++) {
                Operating.OperatingContent content = tagContents.get(i);
                TextView tagView = createTagView(content, tagsGroup.contentId, i);

                int tagWidth = (int) measureTextWidth(tagView, content.name != null ? content.name : "");
                // Example: lineWidth 1000, minDistance 20, three tags of 300 leave _lineWidth at
                // 960 and lineSpacing at 100; a fourth tag of 200 gives 1160 > 1000, so the row is
                // spread and the tag starts a new row.
                if (_lineWidth + tagWidth > lineWidth) {
                    spreadLine(lineSpacing, itemViewsInLine);
                    _lineWidth = 0;
                    line = addTagLine();
                    itemViewsInLine.clear();
                    lineSpacing = lineWidth;
                }

                lineSpacing -= tagWidth;
                _lineWidth += tagWidth;
                _lineWidth += minDistance;

                itemViewsInLine.add(tagView);

                line.addView(tagView);

                // Only the last row is handled here, since full rows are spread when the next tag
                // overflows; a last row with a single tag gets no padding.
                if (i == tagContents.size() - 1 && itemViewsInLine.size() > 1) {
                    centerLine(minDistance, itemViewsInLine);
                }
            }
            tagsLayout.requestLayout();
        }
    }

    private int getTagMinDistance() {
        return this.itemView.getResources().getDimensionPixelSize(R.dimen.baby_category_age_tag_min_distance);
    }

    private int getTagLineWidth() {
        int padding = this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.baby_category_age_tag_horizontal_margin);
        // Row width is the screen width less the horizontal margin on both sides.
        return BumpsApplication.getScreenWidthPixels() - padding * 2;
    }

    private LinearLayout addTagLine() {
        LinearLayout line = (LinearLayout) LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_home_baby_cagegory_tag_line, tagsLayout, false);
        tagsLayout.addView(line);
        return line;
    }

    private TextView createTagView(Operating.OperatingContent content, String groupId, final int i) {
        final TextView tagView = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_baby_category_age_tag, null);
        if (!TextUtils.isEmpty(content.name)) {
            tagView.setText(content.name.trim());
        }
        tagView.setTextColor(OperatingHelper.resolveColor(((OperatingGroup)data).extFields,content, defaultTagColor));
        tagView.setOnClickListener(new CategoryTagClickListener(this, groupId, i, content));
        return tagView;
    }

    private float measureTextWidth(TextView tagView, String text) {
        Paint textPaint = tagView.getPaint();
        return textPaint.measureText(text);
    }

    private void spreadLine(int lineSpacing, List<View> viewsInLine) {
        if (viewsInLine.size() > 1) {
            // The leftover is split evenly across the gaps, half on each neighbour: with 100 px
            // left and three tags, padding is 100 / 2 / 2 = 25, giving two gaps of 50.
            int averageLinePadding = lineSpacing / (viewsInLine.size() - 1) / 2;
            applyPadding(viewsInLine, averageLinePadding);
        }
    }

    private void centerLine(int minDistance, List<View> viewsInLine) {
        if (viewsInLine.size() > 1) {
            applyPadding(viewsInLine, minDistance / 2);
        }
    }

    /**
     * Padding is added to the view's current padding, which fits freshly inflated tag views; the
     * first tag gets it only on the right, the last only on the left, and inner tags on both
     * sides.
     */
    private void applyPadding(List<View> viewsInLine, int padding) {
        for (int i = 0; i < viewsInLine.size(); i++) {
            View item = viewsInLine.get(i);
            if (i == 0) {
                item.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight() + padding, item.getPaddingBottom());
            } else if (i == viewsInLine.size() - 1) {
                item.setPadding(item.getPaddingLeft() + padding, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
            } else {
                item.setPadding(item.getPaddingLeft() + padding, item.getPaddingTop(), item.getPaddingRight() + padding, item.getPaddingBottom());
            }
        }
    }
}
