package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.entity.Item;

import java.util.ArrayList;

/**
 * The pages of {@link RecommendFragment}: each page a row of up to four items. The list may carry
 * a copy of the last page in front and of the first page at the end (for the endless loop); the
 * rank shown is counted on the real pages, four to a page.
 */
public class GuessLikePageAdapter extends PagerAdapter {

    private static final int ITEMS_PER_PAGE = 4;

    private final Context context;
    private final ArrayList<ArrayList<Item>> pages;
    private final boolean showRank;

    public GuessLikePageAdapter(Context context, ArrayList<ArrayList<Item>> pages, boolean showRank) {
        this.context = context;
        this.pages = pages != null ? pages : new ArrayList<ArrayList<Item>>();
        this.showRank = showRank;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.HORIZONTAL);
        page.setWeightSum(ITEMS_PER_PAGE);
        ArrayList<Item> items = pages.get(position);
        int realPage = realPageOf(position);
        for (int i = 0; i < items.size(); i++) {
            GuessLikePageItemView itemView = new GuessLikePageItemView(context);
            itemView.bind(items.get(i), showRank ? realPage * ITEMS_PER_PAGE + i + 1 : 0);
            page.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The index of the real page that the pager's position shows, copies mapped to their page. */
    private int realPageOf(int position) {
        int count = pages.size();
        if (count <= 1) {
            return 0;
        }
        int real = count - 2;
        if (position == 0) {
            return real - 1;
        }
        if (position == count - 1) {
            return 0;
        }
        return position - 1;
    }
}
