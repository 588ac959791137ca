/*
 * Drives the search page through two presenters. SearchPresenter gets the page as a SearchPageView
 * for the hint, hot words and history. SearchAutoCompletePresenter, fed on each edit by
 * KeywordTextWatcher, shows or hides the completion list through SearchView. Both presenters are
 * created in onCreate, before any view exists, while afterView needs the view fields that
 * SearchFragment_ binds before it posts afterView. The search button and the keyboard's submit key
 * both go through searchTypedWord to performSearch, which opens the result route.
 */
package com.jalsania.bumpstobabes.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.widgets.FlowLayout;
import com.jalsania.bumpstobabes.widgets.ImeKeyChecker;
import com.jalsania.widgets.SizeChangedRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页: the search box (with the default word as its hint and completions while typing), the
 * hot words and the history. A search opens the result page (route search_result); a blank box
 * searches the default word, or nothing when there is none.
 */
public class SearchFragment extends BaseFragment implements SearchPageView, SearchView {

    /**
     * These are set from the fragment arguments before onCreate runs. showScanQR is also passed on
     * to the result page as text.
     */
    protected boolean showScanQR;
    protected boolean showBackButton;

    protected SizeChangedRelativeLayout mSizeChangedRelativeLayout;
    protected View mImageViewBack;
    protected EditText mEditText;
    protected TextView mTextViewSearchButton;
    protected View mTextViewScanQR;
    protected View mLayoutHotSearch;
    protected FlowLayout mFlowLayoutHotSearch;
    protected View mLayoutHistory;
    protected FlowLayout mFlowLayoutHistory;
    protected RecyclerView mRecyclerViewAutoComplete;

    /**
     * Package-private: KeywordTextWatcher reaches mAutoCompletePresenter through this field.
     */
    SearchPresenter mPresenter;
    SearchAutoCompletePresenter mAutoCompletePresenter;
    private SearchSuggestionAdapter mSuggestionAdapter = new SearchSuggestionAdapter();
    /**
     * The hot words last shown. generateSpm takes a word's position in this list as its tracking
     * place, so it must be the list the word views were inflated from.
     */
    private List<Operating.OperatingContent> mHotWords = new ArrayList<>();
    /**
     * The group index from the last addHotSearch, sent in each hot word's tracking tag.
     */
    private int mHotGroupIndex;

    /**
     * One instance of each listener serves every inflated word view of its section.
     */
    private View.OnClickListener mOnTagClickListener = new SearchTagClickListener(this);
    private View.OnClickListener mOnOperatingClickListener = new OperatingClickListener(this);

    /**
     * Goes through SearchFragment_'s builder, so the two flags land in the argument bundle, which
     * Android keeps when the fragment is recreated.
     */
    public static SearchFragment newInstance(boolean showScanQR, boolean showBackButton) {
        return SearchFragment_.builder().showScanQR(showScanQR).showBackButton(showBackButton).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters exist from onCreate, before any view is bound. The page presenter also
        // gets the activity, while the autocomplete one gets only this fragment as its SearchView.
        mPresenter = new SearchPresenter(this, getActivity());
        mAutoCompletePresenter = new SearchAutoCompletePresenter(this);
    }

    /**
     * Every view field used here must already be bound when this runs.
     */
    protected void afterView() {
        mImageViewBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        mTextViewScanQR.setVisibility(showScanQR ? View.VISIBLE : View.GONE);
        mSizeChangedRelativeLayout.setOnSizeChangedListener(new SoftKeyboardListener(this));

        mSuggestionAdapter.setClickListener(new SuggestionSearchListener(this));
        mRecyclerViewAutoComplete.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAutoComplete.setAdapter(mSuggestionAdapter);
        // From here on, each edit of the box goes to mAutoCompletePresenter, which may show or
        // hide mRecyclerViewAutoComplete.
        mEditText.addTextChangedListener(new KeywordTextWatcher(this));

        mPresenter.loadHotSearch();
    }

    /** The history changes on the result page, so it is shown again each time the page comes back. */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.recordHistory();
    }

    /** Opens the results of a keyword; a blank one is not searched. */
    void performSearch(String keyword) {
        // Blank means null, empty or only whitespace. For example, "  " trims to "" and nothing
        // opens.
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // The completion list is hidden before leaving, so the page comes back without it.
        hideAutoCompleteList();
        // The router takes key and value texts in turn. kw is the trimmed word, so " milk " is
        // sent as "milk", and showScanQR goes on as "true" or "false".
        BTRouter.startAction(getActivity(), "search_result", "kw", keyword.trim(),
                "showScanQR", String.valueOf(showScanQR));
    }

    private void searchTypedWord() {
        String word = mEditText.getText().toString();
        // The default word replaces only a blank box: "  " with a default of "toys" searches
        // "toys". With no default, the blank word reaches performSearch and is dropped there.
        if (TextUtils.isEmpty(word.trim()) && mPresenter.hasDefaultSearch()) {
            word = mPresenter.getDefaultSearch().name;
        }
        performSearch(word);
    }

    protected void onSearchClick() {
        searchTypedWord();
    }

    protected boolean onEditorAction(int actionId, KeyEvent event) {
        if (ImeKeyChecker.isSubmitKey(actionId, event)) {
            searchTypedWord();
            return true;
        }
        return false;
    }

    protected void onClearClick() {
        mPresenter.clearHistory();
        // Redrawing with an empty list removes the history words at once and hides their section.
        addHistorySearch(new ArrayList<String>());
    }

    protected void onImageViewBackClick() {
        getActivity().finish();
    }

    protected void onScanClick() {
        BTRouter.startAction(getActivity(), "qr_scan_page");
    }

    protected void refreshSearchButton() {
        mTextViewSearchButton.requestLayout();
    }

    /** The tracking tag of a hot word: the search channel, the word's place and its group. */
    ChannelTag generateSpm(View view, Operating.OperatingContent content) {
        // indexOf finds the word by equals, so content that is not in mHotWords gets place -1.
        return TrackingFactory.createChannelCode(ChannelCode.getSearchBlockId(), mHotWords.indexOf(content), null,
                mHotGroupIndex, content.id);
    }

    @Override
    public void addDefaultSearch(Operating.OperatingContent defaultSearch) {
        mEditText.setHint(defaultSearch.name);
    }

    @Override
    public void addHotSearch(OperatingGroup group, List<Operating.OperatingContent> hotWords, String extFields) {
        // The index and list are stored before the views are rebuilt, so generateSpm sees the
        // words now shown.
        mHotGroupIndex = group.index;
        mHotWords = hotWords;
        // The old word views are removed first; otherwise a second call would append a second set.
        mFlowLayoutHotSearch.removeAllViews();
        for (Operating.OperatingContent content : hotWords) {
            TextView word = inflateWord(mFlowLayoutHotSearch, content.name);
            word.setTag(R.id.hot_search_content, content);
            word.setOnClickListener(mOnOperatingClickListener);
        }
        mLayoutHotSearch.setVisibility(hotWords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The latest search first. */
    @Override
    public void addHistorySearch(List<String> histories) {
        mFlowLayoutHistory.removeAllViews();
        // Walks the list backwards because SearchPageView delivers it oldest first: ["a", "b",
        // "c"] shows c, b, a.
        for (int i = histories.size() - 1; i >= 0; i--) {
            inflateWord(mFlowLayoutHistory, histories.get(i)).setOnClickListener(mOnTagClickListener);
        }
        mLayoutHistory.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView inflateWord(FlowLayout parent, String text) {
        // Inflated with the flow layout as parent, for its layout params, but not attached, then
        // added explicitly.
        TextView word = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_word, parent, false);
        word.setText(text);
        parent.addView(word);
        return word;
    }

    @Override
    public void showAutoCompleteList(List<String> keywords) {
        // The adapter gets the new words and redraws the whole list before the list is made
        // visible.
        mSuggestionAdapter.setSuggestions(keywords);
        mSuggestionAdapter.notifyDataSetChanged();
        mRecyclerViewAutoComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAutoCompleteList() {
        mRecyclerViewAutoComplete.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The loading dialog is requested through BaseActivity's static methods, not through this
        // fragment's own activity.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    /** Without hot words the page still searches and keeps its history. */
    @Override
    public void showError() {
        mLayoutHotSearch.setVisibility(View.GONE);
    }
}
