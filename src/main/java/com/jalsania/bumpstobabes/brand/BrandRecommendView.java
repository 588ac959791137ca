/*
 * Shows up to maxBrandNumber recommended brands as a grid with three per row. showBrands inflates
 * row layouts on demand into rowContainer and keeps them between calls. For each cell it either
 * fills in the logo, the name and a click target, or hides the cell. rowContainer is bound by the
 * subclass after inflation and must be set before showBrands adds a row.
 */
package com.jalsania.bumpstobabes.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.brand.Brand;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌推荐
 */
public class BrandRecommendView extends LinearLayout {

    /**
     * The default of 9 gives three rows. setMaxBrandNumber changes the limit, and the change takes
     * effect on the next showBrands call.
     */
    private int maxBrandNumber = 9;

    List<Brand> brands;

    protected ViewGroup rowContainer;

    private List<ViewGroup> rowGroups = new ArrayList<>();

    public BrandRecommendView(Context context) {
        this(context, null);
    }

    public BrandRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onViewBound() {

    }

    public void showBrands(List<Brand> brands) {

        // Null or empty input hides the whole view and leaves the previous brands field and rows
        // untouched.
        if (brands == null || brands.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.brands = brands;

        int brandNumber = this.brands.size();
        // Ceiling of maxBrandNumber divided by 3: 9 gives 3 rows and 10 gives 4.
        int rowCount = maxBrandNumber / 3;
        if (maxBrandNumber % 3 != 0) {
            rowCount++;
        }

        // Adds rows only until the brands fit or the row limit is reached. For example, 5 brands
        // and no rows yet adds 2 rows, for room for 6. Rows are not removed, so a later, shorter
        // list reuses them.
        while (brandNumber > rowGroups.size() * 3 && rowGroups.size() < rowCount) {
            addRow();
        }

        //遍历行
        for (int x = 0; x < rowGroups.size() && x < rowCount; x++) {
            ViewGroup rowGroup = rowGroups.get(x);

            // A row stays visible when its first cell has a brand. With 5 brands, rows 0 and 1 are
            // visible and row 2 is hidden if it exists.
            if (x * 3 < brandNumber) {
                rowGroup.setVisibility(VISIBLE);
            } else {
                rowGroup.setVisibility(GONE);
            }

            //遍历列
            for (int y = 0; y < 3; y++) {
                int position = x * 3 + y;
                View view = rowGroup.getChildAt(y);
                TextView textView = ((TextView) view.findViewById(R.id.mTextViewBrandName));

                if (position < brandNumber && position < maxBrandNumber) {
                    // The click listener set next stores only the position and reads brands when
                    // tapped. Cells beyond the list or the limit are set INVISIBLE rather than
                    // GONE, so they still take up space in the row.
                    view.setVisibility(VISIBLE);
                    ((BumpsImageView) view.findViewById(R.id.mImageViewBrandLogo)).setOnClickListener(new BrandItemClickListener(this, position));
                    BumpsImageLoader.displayImageWithoutPlaceholder(
                            this.brands.get(position).logo, (BumpsImageView) view.findViewById(R.id.mImageViewBrandLogo));
                    textView.setText(DetailTextUtils.combineLabel(this.brands.get(position).nameEn, this.brands.get(position).nameCn));
                } else {
                    view.setVisibility(INVISIBLE);
                }
            }
        }
    }

    private void addRow() {
        // Inflated with attachToRoot set to false and then added explicitly, so the row gets
        // rowContainer's layout params and can be tracked in rowGroups.
        ViewGroup rowGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_brand_recommand_row, rowContainer, false);
        rowGroups.add(rowGroup);
        rowContainer.addView(rowGroup);
    }

    public void setMaxBrandNumber(int maxBrandNumber) {
        this.maxBrandNumber = maxBrandNumber;
    }
}
