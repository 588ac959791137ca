/*
 * Shows a third-level category as a localized name plus an image sized to a quarter of the screen
 * width. A tap anywhere on the cell goes through ThirdCategoryClickListener to the listener that
 * CategoryAdapter sets when it creates the holder.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.CategoryWrapper;
import com.jalsania.bumpstobabes.f.NameLocalizer;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 三级分类
 */
public class ThirdCategoryHolder extends CategoryHolder {
    private BumpsImageView imageView;
    private TextView nameView;
    Category category;

    /**
     * Implemented by SubCategoryClickListener, which opens the detail page for the tapped
     * category.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    /**
     * Package-private so ThirdCategoryClickListener can read it; while it is null, taps do nothing
     * beyond tracing.
     */
    OnCategoryClickListener listener;

    public ThirdCategoryHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_third_category, parent, false));
        // onClickListener is declared further down, but field initializers run before the
        // constructor body, so it is already non-null here.
        itemView.setOnClickListener(onClickListener);
        imageView = (BumpsImageView) itemView.findViewById(R.id.imageView);
        nameView = (TextView) itemView.findViewById(R.id.textViewName);
    }

    private View.OnClickListener onClickListener = new ThirdCategoryClickListener(this);

    @Override
    public void bind(CategoryWrapper wrapper) {
        // Stored so the click listener reports the category currently bound, even after the holder
        // is recycled.
        this.category = wrapper.category;
        nameView.setText(NameLocalizer.getLocalizedName(category));
        // Integer division floors the value; for example, a 1080 px wide screen gives a 270 px
        // target width for the resized image.
        int width = BumpsApplication.getScreenWidthPixels() / 4;
        BumpsImageLoader.displayResizedImage(category.imgUrl, imageView, BumpsImageLoader.defaultSmallOptions, null, null, width);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
