/*
 * Binds a Subject into a card showing a title, date, image, an optional column header, an optional
 * new badge and a horizontal row of products. The constructor finds the views and attaches click
 * and touch listeners; these listeners read the holder's subject, wikiZhuanlan and trackParam at
 * event time. The constructor also builds eight reusable product views plus a trailing item.
 * Display flags are set through setters before bindData, which applies them and then fills the
 * product row.
 */
package com.jalsania.bumpstobabes.knowledge.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;
import com.jalsania.bumpstobabes.entity.Subject;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.home.view.recommend.HomeNewProductItemView;
import com.jalsania.bumpstobabes.home.view.recommend.HomeNewProductItemView_;
import com.jalsania.bumpstobabes.utils.DateFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wiki topic holder.
 *
 */
public class SubjectCardHolder extends FloorHolder {

    /**
     * Loaded from the application's resources once, when the class initializes. The formatted date
     * label is compared with it to decide whether the new badge shows.
     */
    private static final String todayText = BumpsApplication.getInstance().getResources().getString(R.string.today);

    BumpsImageView image;
    private View itemsBadge;
    private TextView title;
    private View wikiHeader;
    private BumpsImageView wikiAvatar;
    private TextView wikiName;
    private TextView date;
    private View bottomSheet;
    private View topDivider;
    private View wikiNewBadge;

    private LinearLayout contentLayout;
    private HorizontalScrollView itemsScroll;
    private List<HomeNewProductItemView> productViews;
    private View lastItemView;

    String trackParam;
    private boolean showWikiHeader = false;
    private boolean showBottomSheet = false;
    private boolean showTopDividerFlag = true;
    private boolean showWikiNew = false;

    /**
     * subject and wikiZhuanlan are package-visible because the click listeners read them on tap.
     * wikiZhuanlan is assigned only when the header is shown, so it can still hold a value from an
     * earlier bind.
     */
    Subject subject;
    private List<Item> items;
    SimpleZhuanlan wikiZhuanlan;

    public SubjectCardHolder(View itemView) {
        super(itemView);

        // bindViews runs first because setListeners attaches to the views that it looks up.
        this.bindViews(itemView);
        this.setListeners(itemView);
        this.setupProductViews(itemView);
    }

    private void bindViews(View itemView) {
        image = itemView.findViewById(R.id.imageView);
        itemsBadge = itemView.findViewById(R.id.mImageViewHasItems);
        title = itemView.findViewById(R.id.textViewTitle);
        wikiHeader = itemView.findViewById(R.id.layoutWikiHeader);
        wikiAvatar = itemView.findViewById(R.id.imageViewWikiHeaderAvatar);
        wikiName = itemView.findViewById(R.id.textViewWikiHeaderName);
        date = itemView.findViewById(R.id.textViewDate);
        bottomSheet = itemView.findViewById(R.id.viewBottomSheet);
        topDivider = itemView.findViewById(R.id.imageViewTopDivider);
        wikiNewBadge = itemView.findViewById(R.id.imageViewWikiNew);
        itemsScroll = itemView.findViewById(R.id.mHorizontalScrollView);
    }

    private void setListeners(View itemView) {
        image.setOnClickListener(new WikiHeaderClickListener(this, itemView));
        wikiHeader.setOnClickListener(new ZhuanlanClickListener(this, itemView));
        itemsScroll.setOnTouchListener(new ScrollTouchListener(this, itemView));
    }

    private void setupProductViews(View itemView) {
        contentLayout = itemView.findViewById(R.id.layoutContent);
        productViews = new ArrayList<>();
        // Eight slots are created up front, so binding only rebinds or hides them. A subject with
        // more than eight items shows only the first eight.
        for (int i = 0; i < 8; i++) {
            HomeNewProductItemView productView = HomeNewProductItemView_.build(this.itemView.getContext());
            productView.setLogEvent("19001");
            productView.setShowXSelectNView(false);
            productViews.add(productView);
            contentLayout.addView(productView);
        }

        // The trailing view is added last, so it always sits after the eight product slots,
        // including hidden ones. bindProducts never changes its visibility.
        lastItemView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.knowledge_items_last_item, contentLayout, false);
        contentLayout.addView(lastItemView);
    }

    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }

    public void setShowWikiHeader(boolean showWikiHeader) {
        this.showWikiHeader = showWikiHeader;
    }

    public void setShowBottomSheet(boolean showBottomSheet) {
        this.showBottomSheet = showBottomSheet;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDividerFlag = showTopDivider;
    }

    public void setShowWikiNew(boolean showWikiNew) {
        this.showWikiNew = showWikiNew;
    }

    @Override
    public void bindData(TypedParcelable floorData) {
        // Precondition: floorData must be a Subject, otherwise this cast throws
        // ClassCastException.
        this.subject = (Subject) floorData;
        title.setText(subject.title);
        date.setText(DateFormatter.formatDateLabel(subject.beginTime));
        BumpsImageLoader.displayImageWithoutPlaceholder(subject.listImg, image);
        // The badge is set to INVISIBLE rather than GONE, so it keeps its layout space whether or
        // not the subject has items.
        if (subject.items != null && subject.items.datas != null && subject.items.datas.size() > 0) {
            itemsBadge.setVisibility(View.VISIBLE);
        } else {
            itemsBadge.setVisibility(View.INVISIBLE);
        }

        // The header shows only when setShowWikiHeader enabled it and the subject has a column;
        // otherwise it is GONE.
        if (this.showWikiHeader && subject.tSimpleZhuanlan != null) {
            this.wikiZhuanlan = subject.tSimpleZhuanlan;
            this.wikiHeader.setVisibility(View.VISIBLE);
            BumpsImageLoader.displayImageWithoutPlaceholder(subject.tSimpleZhuanlan.icon, this.wikiAvatar);
            this.wikiName.setText(subject.tSimpleZhuanlan.name);
        } else {
            this.wikiHeader.setVisibility(View.GONE);
        }

        this.bottomSheet.setVisibility(this.showBottomSheet ? View.VISIBLE : View.GONE);
        this.topDivider.setVisibility(this.showTopDividerFlag ? View.VISIBLE : View.INVISIBLE);

        // The new badge depends on the rendered date text. It shows only when the badge is enabled
        // and the label equals the localized today string.
        this.wikiNewBadge.setVisibility(
                (this.showWikiNew && todayText.equals(this.date.getText().toString()))
                    ? View.VISIBLE : View.INVISIBLE);

        this.bindProducts(subject);
    }

    private void bindProducts(Subject subject) {
        // This check differs from the badge check in bindData: an empty but non-null list still
        // shows the scroll row, with every product slot hidden.
        if (subject != null && subject.items != null && subject.items.datas != null) {
            itemsScroll.setVisibility(View.VISIBLE);
            items = subject.items.datas;
        } else {
            itemsScroll.setVisibility(View.GONE);
            // a fresh list, so the previously bound subject's items are left untouched
            items = new ArrayList<>();
        }

        // Resets the horizontal position so that a recycled card does not keep the previous
        // subject's scroll offset.
        itemsScroll.scrollTo(0, 0);
        // For example, with 3 items, slots 0 to 2 are bound and shown, and slots 3 to 7 are
        // hidden.
        for (int i = 0; i < 8; i++) {
            if (i < items.size()) {
                productViews.get(i).bindItem(items.get(i));
                productViews.get(i).setVisibility(View.VISIBLE);

            } else {
                productViews.get(i).setVisibility(View.GONE);
            }
        }
    }
}
