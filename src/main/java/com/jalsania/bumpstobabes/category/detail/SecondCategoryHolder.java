/*
 * Shows a second-level category's localized name and, when a promo Operating with contents is
 * bound, the image of its first content; otherwise the image is hidden.
 * SecondCategoryClickListener reads the operating field at tap time, so the field always reflects
 * the last bind.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.CategoryWrapper;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.f.NameLocalizer;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 二级分类，有运营位内容时显示其图片
 */
public class SecondCategoryHolder extends CategoryHolder {
    /**
     * Field initializers run before the constructor body, so the listener already exists when it
     * is attached below.
     */
    private View.OnClickListener clickListener = new SecondCategoryClickListener(this);
    private BumpsImageView imageView;
    private TextView nameView;
    Operating operating;

    public SecondCategoryHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category, parent, false));
        nameView = (TextView) itemView.findViewById(R.id.textViewName);
        imageView = (BumpsImageView) itemView.findViewById(R.id.imageView);
        // Only the image reacts to taps; the rest of the row is not clickable.
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void bind(CategoryWrapper wrapper) {
        nameView.setText(NameLocalizer.getLocalizedName(wrapper.category));
        // Overwritten on every bind, including with null, so a recycled holder never opens the
        // promo of a previously shown category.
        operating = wrapper.operating;
        if (operating != null && operating.contents != null && !operating.contents.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(operating.contents.get(0).imgUrl, imageView);
        } else {
            // GONE also removes the image's space from the layout, so a row without a promo
            // collapses to just the name.
            imageView.setVisibility(View.GONE);
        }
    }
}
