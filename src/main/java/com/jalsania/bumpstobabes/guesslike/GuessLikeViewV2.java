/*
 * Keeps two item lists, one per tab, and each setter shows or hides its tab label by whether its
 * list has items. showCurrentFragment picks the tab, marks the labels selected and puts a new
 * RecommendFragment for that tab's list into the container. A tab click reaches selectTab through
 * GuessLikeTabClickListener, which redraws only on a change. The setters change no fragment, so
 * callers set both lists and then call showCurrentFragment.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

/**
 * The item detail's "guess you like" and "sale rank" tabs: each tab a {@link RecommendFragment}
 * paging its items, shown in the view's container. A tab without items stays hidden.
 */
public class GuessLikeViewV2 extends LinearLayout {

    /**
     * These values go to the click listeners and are compared with currentTab; any other value
     * counts as neither tab.
     */
    static final int TAB_GUESS = 0;
    static final int TAB_RANK = 1;

    private TextView mTabGuess;
    private TextView mTabRank;
    private List<Item> guessFavorites;
    private List<Item> saleRank;
    /**
     * The fallback in showCurrentFragment can change this, and the change stays for later calls.
     */
    private int currentTab = TAB_GUESS;

    public GuessLikeViewV2(Context context) {
        super(context);
        init(context);
    }

    public GuessLikeViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuessLikeViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The layout must be inflated before the lookups below, or they return null and setting
        // the click listeners throws.
        inflate(context, R.layout.view_guess_like_v2, this);
        mTabGuess = (TextView) findViewById(R.id.mTextViewGuessTab);
        mTabRank = (TextView) findViewById(R.id.mTextViewRankTab);
        mTabGuess.setOnClickListener(new GuessLikeTabClickListener(this, TAB_GUESS));
        mTabRank.setOnClickListener(new GuessLikeTabClickListener(this, TAB_RANK));
    }

    public void setGuessFavorites(List<Item> items) {
        guessFavorites = items;
        // Only the label changes here; a fragment already shown keeps its old items until
        // showCurrentFragment runs again.
        mTabGuess.setVisibility(hasItems(items) ? View.VISIBLE : View.GONE);
    }

    public void setSaleRank(List<Item> items) {
        saleRank = items;
        mTabRank.setVisibility(hasItems(items) ? View.VISIBLE : View.GONE);
    }

    /** Shows the selected tab's items, or the other tab's when the selected one has none. */
    public void showCurrentFragment() {
        // Example: on the guess tab with no favorites and three ranked items, the tab becomes rank
        // and the ranked items show. With both lists empty the tab still flips, and the check
        // below then returns.
        if (currentTab == TAB_GUESS && !hasItems(guessFavorites)) {
            currentTab = TAB_RANK;
        } else if (currentTab == TAB_RANK && !hasItems(saleRank)) {
            currentTab = TAB_GUESS;
        }
        List<Item> items = currentTab == TAB_GUESS ? guessFavorites : saleRank;
        // The fragment manager is reached only through a FragmentActivity context; any other
        // context shows nothing.
        if (!hasItems(items) || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        mTabGuess.setSelected(currentTab == TAB_GUESS);
        mTabRank.setSelected(currentTab == TAB_RANK);
        // The flag is true only for the rank tab.
        RecommendFragment fragment = RecommendFragment.newInstance(currentTab == TAB_RANK);
        fragment.setItems(items);
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.mGuessLikeContainer, fragment)
                .commitAllowingStateLoss();
    }

    void selectTab(int tab) {
        // Tapping the tab already shown does not rebuild its fragment.
        if (tab != currentTab) {
            currentTab = tab;
            showCurrentFragment();
        }
    }

    private static boolean hasItems(List<Item> items) {
        return items != null && !items.isEmpty();
    }
}
