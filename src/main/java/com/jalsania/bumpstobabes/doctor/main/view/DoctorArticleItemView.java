/*
 * An article card showing a date, title, abstract and cover, with an optional header and a "new"
 * badge. The view fields are filled by DoctorArticleItemView_ after inflation, so bind works only
 * after that. The three flags are read only in bind, so their setters take effect at the next
 * bind.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.utils.DateFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 文章块
 */
public class DoctorArticleItemView extends FrameLayout {

    protected View headerLayout;

    protected View tailView;

    protected View topDivider;

    protected View newIcon;

    BumpsImageView avatarView;

    TextView nameView;

    TextView dateView;

    BumpsImageView coverView;

    TextView titleView;

    TextView previewView;

    /**
     * Read once when the class loads, from the application instance's resources; bind compares the
     * formatted date label against it.
     */
    private final static String todayText = BumpsApplication.getInstance().getResources().getString(R.string.today);

    private boolean headerVisible = false;

    private boolean showTopDivider = true;

    private boolean showNew = false;

    public DoctorArticleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public void setTailViewVisible(boolean visible) {
        tailView.setVisibility(visible ? VISIBLE : GONE);

        // The view must already have margin-type layout params, since they are cast and edited.
        // Visible gives a 10dp bottom margin and hidden gives 0.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (visible) {
            params.bottomMargin = DensityUtils.dpToPx(10);
        } else {
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    public void bind(DoctorArticle article) {
        // The header shows only when it is enabled and the article has a simpleZhuanlan, so
        // ZhuanlanClickListener always gets a non-null one.
        if(headerVisible && article.simpleZhuanlan != null) {
            headerLayout.setVisibility(View.VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(article.simpleZhuanlan.icon, avatarView);
            nameView.setText(article.simpleZhuanlan.name);

            headerLayout.setOnClickListener(new ZhuanlanClickListener(this, article));
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        dateView.setText(DateFormatter.formatDateLabel(article.publishTime));
        titleView.setText(article.title);
        previewView.setText(article.abstractText);
        BumpsImageLoader.displayImageWithoutPlaceholder(article.cover, coverView);

        // INVISIBLE rather than GONE keeps the divider's space, so the card height stays the same.
        topDivider.setVisibility(showTopDivider? VISIBLE : INVISIBLE);

        // The badge shows only when DateFormatter returns exactly the today string; any other
        // label keeps it INVISIBLE.
        newIcon.setVisibility(showNew && todayText.equals(dateView.getText().toString()) ? VISIBLE : INVISIBLE);
    }
}
