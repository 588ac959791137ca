/*
 * Builds the category tab's view and sets its back visibility from the arguments. It wires the
 * search box, back and the two tab labels. onViewCreated adds both pages into one frame through
 * the child fragment manager the first time. After a restore it keeps the existing pages and
 * reselects whichever one is visible. Tab taps go through selectTab, which swaps the pages by tag
 * and then marks the matching label.
 */
package com.jalsania.bumpstobabes.category.wrap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.category.CategoryBrandFragment;
import com.jalsania.bumpstobabes.category.CategoryFragment;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * 分类 tab (and CategoryActivity's content): a search box over two pages, the categories and the
 * brands, one shown at a time. The back button shows only where the screen stands alone.
 */
public class WrapCategoryFragment extends BaseFragment {
    static final String KEY_SHOW_BACK_BUTTON = "showBackButton";
    static final int TAB_CATEGORY = 0;
    static final int TAB_BRAND = 1;
    private static final String TAG_CATEGORY = "TAG_CATEGORY";
    private static final String TAG_BRAND = "TAG_BRAND";

    protected View mImageViewBack;
    protected TextView mTextViewCategory;
    protected TextView mTextViewBrand;

    public static WrapCategoryFragment newInstance(boolean showBackButton) {
        WrapCategoryFragment fragment = new WrapCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_BACK_BUTTON, showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wrap_category, container, false);
        mImageViewBack = view.findViewById(R.id.imageViewBack);
        mTextViewCategory = (TextView) view.findViewById(R.id.textViewTabCategory);
        mTextViewBrand = (TextView) view.findViewById(R.id.textViewTabBrand);
        // A fragment created without newInstance has no arguments, and then the back button stays
        // hidden.
        boolean showBackButton = getArguments() != null && getArguments().getBoolean(KEY_SHOW_BACK_BUTTON);
        // GONE rather than INVISIBLE, so the hidden button takes no room.
        mImageViewBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        mImageViewBack.setOnClickListener(new WrapBackClickListener(this));
        view.findViewById(R.id.textViewSearchBox).setOnClickListener(new SearchBoxClickListener(this));
        mTextViewCategory.setOnClickListener(new TabClickListener(this, TAB_CATEGORY));
        mTextViewBrand.setOnClickListener(new TabClickListener(this, TAB_BRAND));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages restored with the fragment are kept, and the one shown before stays shown.
        FragmentManager manager = getChildFragmentManager();
        // Both pages are added in one transaction, so finding the category tag means the brand
        // page exists too.
        if (manager.findFragmentByTag(TAG_CATEGORY) == null) {
            // commitNow, not commit, so the selectTab call right after can find both tags; with an
            // asynchronous commit those lookups would return null.
            manager.beginTransaction()
                    .add(R.id.frameLayoutCategoryContent, CategoryFragment.newInstance(), TAG_CATEGORY)
                    .add(R.id.frameLayoutCategoryContent, CategoryBrandFragment.newInstance(), TAG_BRAND)
                    .commitNow();
            selectTab(TAB_CATEGORY);
        } else {
            Fragment brand = manager.findFragmentByTag(TAG_BRAND);
            // The restored hidden state decides the tab. For example, brand shown before gives
            // TAB_BRAND. A hidden or missing brand page gives TAB_CATEGORY.
            showSelected(brand != null && !brand.isHidden() ? TAB_BRAND : TAB_CATEGORY);
        }
    }

    /** Shows one page and hides the other. */
    void selectTab(int tab) {
        FragmentManager manager = getChildFragmentManager();
        Fragment category = manager.findFragmentByTag(TAG_CATEGORY);
        Fragment brand = manager.findFragmentByTag(TAG_BRAND);
        // Any tab value other than TAB_CATEGORY shows the brand page.
        manager.beginTransaction()
                .show(tab == TAB_CATEGORY ? category : brand)
                .hide(tab == TAB_CATEGORY ? brand : category)
                .commitNow();
        showSelected(tab);
    }

    /**
     * Changes only the labels' selected state. The restore path uses it alone because the pages
     * already carry their shown or hidden state.
     */
    private void showSelected(int tab) {
        mTextViewCategory.setSelected(tab == TAB_CATEGORY);
        mTextViewBrand.setSelected(tab == TAB_BRAND);
    }

    void onSearchBoxClick() {
        BTRouter.startAction(getActivity(), "search_page", "showScanQR", "true", "showBackButton", "true");
    }

    void onBackClick() {
        // Closes the host activity; inside the tab the button is hidden and cannot be tapped.
        getActivity().finish();
    }
}
