/*
 * Binds a DoctorArticle into a reusable item view. Display options are stored through setters, and
 * bindData pushes them into the item view before binding the article and installing a click
 * listener. The setters must be called before bindData to take effect for that bind.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.doctor.main.view.DoctorArticleItemView;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

/**
 * 医生文章
 *
 */
public class DoctorArticleHolder extends FloorHolder {

    /**
     * Package-visible so that the click listener can read it when a tap arrives.
     */
    String trackParam;
    private boolean headerVisible = false;
    private boolean showTopDivider = true;
    private boolean showNew = false;

    private DoctorArticleItemView articleItemView;

    public DoctorArticleHolder(View itemView) {
        super(itemView);
        articleItemView = itemView.findViewById(R.id.mDoctorArticleItemView);
    }

    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    @Override
    public void bindData(TypedParcelable typedParcelable) {
        // Any other type, or null, is ignored, which leaves the previous binding and click
        // listener in place.
        if (typedParcelable != null && typedParcelable instanceof DoctorArticle) {
            final DoctorArticle article = (DoctorArticle) typedParcelable;
            articleItemView.setHeaderVisible(headerVisible);
            articleItemView.setShowTopDivider(showTopDivider);
            articleItemView.setShowNew(showNew);
            articleItemView.bind(article);
            this.itemView.setOnClickListener(new DoctorArticleClickListener(this, article));
        }
    }

}
