/*
 * Hosts the five main tabs (home, category, knowledge, cart, user), each backed by a fragment and
 * by views kept in SparseArrays keyed by the INDEX_* constants. afterViewInject fills those tables
 * and picks the first tab. It takes the tab from the pageName extra or the deep-link URI host.
 * Taps, new intents and deep links then all pass through onTabClick into changeTab, which adds
 * fragments lazily, shows one, hides the rest and moves page tracking from the old fragment to the
 * new one. Tab labels and icons come from TabManager's config when it has the tab, otherwise from
 * the built-in resources. Cart and user listeners live from onResume to onStop, and EventBus
 * subscriptions from onCreate to onDestroy.
 */
package com.jalsania.bumpstobabes.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryManager;
import com.jalsania.bumpstobabes.cart.CartFragment;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.listener.CartCountListener;
import com.jalsania.bumpstobabes.category.wrap.WrapCategoryFragment;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.home.wrap.WrapHomeFragment;
import com.jalsania.bumpstobabes.knowledge.KnowledgeStub;
import com.jalsania.bumpstobabes.knowledge.WrapWebKnowledgeFragment;
import com.jalsania.bumpstobabes.knowledge.WikiRedPointManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.state.StateFlags;
import com.jalsania.bumpstobabes.update.UpdateChecker;
import com.jalsania.bumpstobabes.user.UserFragment;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.usercenter.LaunchRecordStore;
import com.jalsania.bumpstobabes.utils.DrawableUtils;
import com.jalsania.bumpstobabes.utils.RedPointChecker;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.web.WebFragment;
import com.jalletra.stats.DCBaseActivity;
import com.jalletra.stats.DcPageInfo;
import com.jalletra.stats.DcTracker;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements UserSession.UserListener, WebFragment.TabRefSource {
    /**
     * Key of a boolean intent extra; when onNewIntent sees it set to true, this instance finishes
     * and a fresh one is started instead of switching tabs.
     */
    public static final String RESTART = "terminate";

    private TabManager mTabManager;

    /**
     * Indices 0 to 4 are the keys of every per-tab SparseArray and also the positions in
     * mFragmentTags, so adding a tab needs a value here, an entry in each table and a larger
     * TAB_COUNT.
     */
    public static final int INDEX_HOME = 0;
    public static final int INDEX_CATEGORY = 1;
    public static final int INDEX_KNOWLEDGE = 2;
    public static final int INDEX_CART = 3;
    public static final int INDEX_USER = 4;
    /**
     * These tags serve as fragment-manager tags and also as the names accepted in the pageName
     * extra and the URI host; for example, host "cart" selects INDEX_CART.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_CATEGORY = "category";
    private static final String TAG_KNOWLEDGE = "wiki";
    private static final String TAG_CART = "cart";
    private static final String TAG_USER = "user";
    /**
     * Intent extra key holding a tab tag; tryChangeTab checks it before falling back to the URI
     * host.
     */
    private static final String PAGE_NAME = "pageName";

    private static final int TAB_COUNT = 5;

    protected TextView mTextViewHome;
    protected TextView mTextViewCategory;
    protected TextView mTextViewKnowledge;
    protected TextView mTextViewCart;
    protected TextView mTextViewUser;

    protected ImageView mImageViewHome;
    protected ImageView mImageViewCategory;
    protected ImageView mImageViewWiki;
    protected ImageView mImageViewCart;
    protected ImageView mImageViewUser;

    protected TextView mTextViewCartNum;
    protected View mViewHome;
    protected View mViewCategory;
    protected View mViewWiki;
    protected View mViewCart;
    protected View mViewUser;
    protected View mViewUserRedPoint;
    protected View mViewWikiRedPoint;

    protected WrapHomeFragment mHomeFragment;
    protected WrapCategoryFragment mCategoryFragment;
    protected WrapWebKnowledgeFragment mKnowledgeFragment;
    protected CartFragment mCartFragment;
    protected UserFragment mUserFragment;

    /**
     * -1 means no tab has been chosen yet, so afterViewInject takes the starting tab from the
     * intent instead.
     */
    protected int mIndex = -1;

    /**
     * Referrer name and params saved by changeTabDC each time a tracked fragment is shown, handed
     * out by the getters at the end of the class.
     */
    private String mCurrentFragmentRef;
    private String mCurrentFragmentRefParams;

    private SparseArray<TextView> mViewTabNames = new SparseArray<>(TAB_COUNT);
    private SparseArray<ImageView> mImageViewTabImages = new SparseArray<>(TAB_COUNT);
    private SparseArray<View> mViewTab = new SparseArray<>(TAB_COUNT);
    private SparseArray<Fragment> mFragments = new SparseArray<>(TAB_COUNT);
    private List<String> mFragmentTags = new ArrayList<>(TAB_COUNT);
    private SparseArray<Drawable> mOriginalDrawables = new SparseArray<>(TAB_COUNT);
    private SparseArray<String> mOriginalTexts = new SparseArray<>(TAB_COUNT);

    /**
     * True during the exit window that follows the first back press; a second press while it is
     * true closes the activity.
     */
    private boolean mIsToastingForExitApp = false;
    private boolean mIsFirstResume = true;
    private Fragment mCurrentFragment;

    /**
     * A single instance per activity, so the listener added in onResume is the same object that
     * onStop removes.
     */
    private CartCountListener mOnCartNumChangeListener = new CartNumChangeAdapter(this);

    /**
     * Keeps each tab's built-in label and icon so changeTabStyleIfNeeded can restore them when the
     * tab config does not cover a tab.
     */
    private void initOriginalResource() {
        mOriginalTexts.append(INDEX_HOME, BumpsApplication.getInstance().getString(R.string.home));
        mOriginalTexts.append(INDEX_CATEGORY, BumpsApplication.getInstance().getString(R.string.category));
        mOriginalTexts.append(INDEX_KNOWLEDGE, BumpsApplication.getInstance().getString(R.string.knowledge));
        mOriginalTexts.append(INDEX_CART, BumpsApplication.getInstance().getString(R.string.cart));
        mOriginalTexts.append(INDEX_USER, BumpsApplication.getInstance().getString(R.string.my));

        mOriginalDrawables.append(INDEX_HOME, DrawableUtils.getDrawable(R.drawable.selector_tab_home));
        mOriginalDrawables.append(INDEX_CATEGORY, DrawableUtils.getDrawable(R.drawable.selector_tab_category));
        mOriginalDrawables.append(INDEX_KNOWLEDGE, DrawableUtils.getDrawable(R.drawable.selector_bumps_knowledge_icon));
        mOriginalDrawables.append(INDEX_CART, DrawableUtils.getDrawable(R.drawable.selector_tab_cart));
        mOriginalDrawables.append(INDEX_USER, DrawableUtils.getDrawable(R.drawable.selector_tab_user));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only when not already registered, matching the guarded unregister in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTabManager = new TabManager(getApplicationContext());
        mIsFirstResume = true;

        // Must run before changeTabStyleIfNeeded, which reads these arrays for tabs that have no
        // config.
        initOriginalResource();

        // The browse-history singleton stays on the bus for as long as this activity lives and is
        // unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(BrowseHistoryManager.getInstance())) {
            EventBus.getDefault().register(BrowseHistoryManager.getInstance());
        }
    }

    /**
     * The order matters. Fragments and the view and tag tables must be filled before changeTab or
     * tryChangeTab read them, and the tab-style pass needs mViewTabNames and mImageViewTabImages
     * in place.
     */
    protected void afterViewInject() {
        initFragments();
        addFragmentsToSparseArray();
        addTabViewToList();
        initTagsList();
        if(mIndex != -1) {
            changeTab(mIndex);
        }else {
            tryChangeTab(getIntent());
        }
        checkUpdate();

        mTabManager.requestTabConfigs();
        changeTabStyleIfNeeded();
        refreshWikiRedPoint();
        refreshUserRedPoint();
        refreshWikiRedPointForNewWiki();
    }

    /**
     * Handles each tab on its own; for example, if only the knowledge tab is available in the
     * config, it shows the configured name and drawable while the other four get their original
     * text and icon.
     */
    private void changeTabStyleIfNeeded() {
        for(int i=0 ; i<TAB_COUNT ; i++) {
            if(mTabManager.isTabAvailable(i)) {
                mViewTabNames.get(i).setText(mTabManager.getTabName(i));
                mImageViewTabImages.get(i).setImageDrawable(mTabManager.getTabDrawable(i));
            }else {
                mViewTabNames.get(i).setText(mOriginalTexts.get(i));
                mImageViewTabImages.get(i).setImageDrawable(mOriginalDrawables.get(i));
            }
        }
    }

    /**
     * Applies only when there is no configured knowledge tab. The dot shows until "WIKI" is
     * recorded as launched, which the wiki branch of onTabClick does.
     */
    private void refreshWikiRedPoint() {
        if(!mTabManager.isTabAvailable(INDEX_KNOWLEDGE)) {
            boolean showPoint = !LaunchRecordStore.isRecorded("WIKI");
            mViewWikiRedPoint.setVisibility(showPoint ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks the wiki manager whether new content was published; WikiRedPointCallback stores the
     * answer in mHasNewWiki and can only turn the dot on.
     */
    private void refreshWikiRedPointForNewWiki() {
        if(!mTabManager.isTabAvailable(INDEX_KNOWLEDGE)) {
            WikiRedPointManager.getInstance().checkNewPublishContent(
                    new WikiRedPointCallback(this));
        }
    }

    /**
     * Package-private so WikiRedPointCallback can set it; when true, opening the wiki tab posts a
     * KnowledgeStub event.
     */
    boolean mHasNewWiki;

    /**
     * Reuses fragments the fragment manager already holds under each tag and hides them, so none
     * stays visible until changeTab shows the chosen one. Fragments not found are only created
     * here; changeTab adds them to the container on first show. The single transaction is begun
     * only when at least one existing fragment was found, and it is committed once at the end.
     */
    private void initFragments() {
        FragmentTransaction fragmentTransaction = null;
        if (mHomeFragment == null) {
            mHomeFragment = (WrapHomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        }
        if (mCategoryFragment == null) {
            mCategoryFragment = (WrapCategoryFragment) getSupportFragmentManager().findFragmentByTag(TAG_CATEGORY);
        }
        if (mKnowledgeFragment == null) {
            mKnowledgeFragment = (WrapWebKnowledgeFragment) getSupportFragmentManager().findFragmentByTag(TAG_KNOWLEDGE);
        }
        if (mCartFragment == null) {
            mCartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag(TAG_CART);
        }
        if (mUserFragment == null) {
            mUserFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(TAG_USER);
        }
        if (mHomeFragment == null) {
            mHomeFragment = WrapHomeFragment.newInstance();
        } else {
            if (fragmentTransaction == null) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mCategoryFragment == null) {
            mCategoryFragment = WrapCategoryFragment.newInstance(false);
        } else {
            if (fragmentTransaction == null) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            fragmentTransaction.hide(mCategoryFragment);
        }
        if (mKnowledgeFragment == null) {
            // The knowledge fragment gets the configured second-tab action only when the config
            // provides that tab, otherwise null.
            mKnowledgeFragment = WrapWebKnowledgeFragment.newInstance(
                    mTabManager.isTabAvailable(INDEX_KNOWLEDGE) ? mTabManager.getSecondTabAction() : null);
        } else {
            if (fragmentTransaction == null) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            fragmentTransaction.hide(mKnowledgeFragment);
        }
        if (mCartFragment == null) {
            mCartFragment = CartFragment.newInstance();
        } else {
            if (fragmentTransaction == null) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            fragmentTransaction.hide(mCartFragment);
        }
        if (mUserFragment == null) {
            mUserFragment = UserFragment.newInstance();
        } else {
            if (fragmentTransaction == null) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            fragmentTransaction.hide(mUserFragment);
        }
        if (fragmentTransaction != null) {
            // commitAllowingStateLoss commits even after the activity state has been saved,
            // instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Must run after initFragments so each slot holds a non-null fragment for changeTab.
     */
    private void addFragmentsToSparseArray() {
        mFragments.append(INDEX_HOME, mHomeFragment);
        mFragments.append(INDEX_CATEGORY, mCategoryFragment);
        mFragments.append(INDEX_KNOWLEDGE, mKnowledgeFragment);
        mFragments.append(INDEX_CART, mCartFragment);
        mFragments.append(INDEX_USER, mUserFragment);
    }

    private void addTabViewToList() {
        mViewTabNames.append(INDEX_HOME,mTextViewHome);
        mViewTabNames.append(INDEX_CATEGORY,mTextViewCategory);
        mViewTabNames.append(INDEX_KNOWLEDGE,mTextViewKnowledge);
        mViewTabNames.append(INDEX_CART,mTextViewCart);
        mViewTabNames.append(INDEX_USER,mTextViewUser);

        mImageViewTabImages.append(INDEX_HOME,mImageViewHome);
        mImageViewTabImages.append(INDEX_CATEGORY,mImageViewCategory);
        mImageViewTabImages.append(INDEX_KNOWLEDGE,mImageViewWiki);
        mImageViewTabImages.append(INDEX_CART,mImageViewCart);
        mImageViewTabImages.append(INDEX_USER,mImageViewUser);
        mViewTab.append(INDEX_HOME,mViewHome);
        mViewTab.append(INDEX_CATEGORY,mViewCategory);
        mViewTab.append(INDEX_KNOWLEDGE,mViewWiki);
        mViewTab.append(INDEX_CART,mViewCart);
        mViewTab.append(INDEX_USER,mViewUser);
    }

    /**
     * The list order must follow the INDEX_* values, because changeTab looks up tags by index.
     */
    private void initTagsList() {
        mFragmentTags.add(TAG_HOME);
        mFragmentTags.add(TAG_CATEGORY);
        mFragmentTags.add(TAG_KNOWLEDGE);
        mFragmentTags.add(TAG_CART);
        mFragmentTags.add(TAG_USER);
    }

    /**
     * Stores the index even when that tab is already current, but does nothing else in that case.
     * On the first show, the fragment is added under its tag; later it is only shown. The previous
     * fragment is hidden in the same transaction.
     */
    private void changeTab(int index) {
        mIndex = index;
        Fragment fragment = mFragments.get(index);
        if (mCurrentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (getSupportFragmentManager().findFragmentByTag(mFragmentTags.get(index)) == null) {
                addFragmentToTransition(transaction,index);
            } else {
                transaction.show(fragment);
            }
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.commitAllowingStateLoss();

            // The previous fragment is kept so changeTabDC can end its tracked page and use its
            // name as the referrer.
            Fragment lastFragment = mCurrentFragment;
            mCurrentFragment = fragment;

            TextView textView = mViewTabNames.get(index);
            setViewTabNameSelected(textView);
            ImageView imageView = mImageViewTabImages.get(index);
            setViewTabImageSelected(imageView);
            changeTabDC(lastFragment, mCurrentFragment);
        }
    }

    /**
     * Reverse lookup from a tab label to its key; for example, mTextViewCart gives 3 (INDEX_CART).
     * The label must be one stored by addTabViewToList.
     */
    private int findFragmentIndexByView(TextView textView) {
        int indexOfValue = mViewTabNames.indexOfValue(textView);
        int key = mViewTabNames.keyAt(indexOfValue);
        return key;
    }

    /**
     * Returns null for a null or unknown name, which makes tryChangeTab fall back to the URI host.
     */
    private View findTabViewByName(String page) {
        View view = null;
        if(TAG_HOME.equals(page)) {
            view = mViewHome;
        }else if(TAG_CATEGORY.equals(page)) {
            view = mViewCategory;
        }else if(TAG_CART.equals(page)) {
            view = mViewCart;
        }else if(TAG_USER.equals(page)) {
            view = mViewUser;
        }else if(TAG_KNOWLEDGE.equals(page)) {
            view = mViewWiki;
        }
        return view;
    }

    /**
     * Adds the fragment into frameLayoutContent under its tag, so that later findFragmentByTag
     * calls in changeTab and initFragments find it; an index outside 0 to 4 adds nothing.
     */
    private void addFragmentToTransition(FragmentTransaction transaction,int i) {
        switch (i) {
            case INDEX_HOME:
                transaction.add(R.id.frameLayoutContent, mHomeFragment, TAG_HOME);
                break;
            case INDEX_CATEGORY:
                transaction.add(R.id.frameLayoutContent, mCategoryFragment, TAG_CATEGORY);
                break;
            case INDEX_KNOWLEDGE:
                transaction.add(R.id.frameLayoutContent, mKnowledgeFragment, TAG_KNOWLEDGE);
                break;
            case INDEX_CART:
                transaction.add(R.id.frameLayoutContent, mCartFragment, TAG_CART);
                break;
            case INDEX_USER:
                transaction.add(R.id.frameLayoutContent, mUserFragment, TAG_USER);
                break;
        }
    }

    /**
     * Ends the tracked page of the hidden fragment and starts one for the shown fragment. The
     * referrer is the hidden fragment's page name and default params, or the activity's own ref
     * when no tracked fragment was showing before, as on the first tab shown.
     */
    private void changeTabDC(Fragment fragmentHidden, Fragment fragmentShow) {
        if (fragmentHidden != null && fragmentHidden instanceof DcPageInfo) {
            DcTracker.endPendingPage();
        }
        if (fragmentShow instanceof DcPageInfo) {
            String mainPageDcStartRefName = null;
            String mainPageDcStartRefParameter = null;
            if (fragmentHidden != null && fragmentHidden instanceof DcPageInfo) {
                mainPageDcStartRefName = ((DcPageInfo) fragmentHidden).pageName();
                mainPageDcStartRefParameter = ((DcPageInfo) fragmentHidden).defaultParamsAsFromPage();
            } else if (this instanceof DCBaseActivity) {
                mainPageDcStartRefName = getRef();
                mainPageDcStartRefParameter = getRefParams();
            }
            // Saved before the web check below, so a knowledge fragment in web mode can still read
            // the referrer through the getters even though no page is started for it here.
            mCurrentFragmentRef = mainPageDcStartRefName;
            mCurrentFragmentRefParams = mainPageDcStartRefParameter;
            if(!(fragmentShow instanceof WrapWebKnowledgeFragment) || !((WrapWebKnowledgeFragment)fragmentShow).isWeb()) {
                DcTracker.startPendingPage(mainPageDcStartRefName,
                        mainPageDcStartRefParameter,
                        ((DcPageInfo) fragmentShow).pageName(),
                        ((DcPageInfo) fragmentShow).pageParams());
            }
        }
    }

    /**
     * Defaults to home when there is no data or the host is not recognised; for example, a URI
     * with host "user" yields 4.
     */
    private int getTabIndexFromData(Intent intent) {
        Uri data = intent.getData();
        int index = INDEX_HOME;
        if (data != null) {
            String host = data.getHost();
            if (TAG_HOME.equals(host)) {
                index = INDEX_HOME;
            } else if (TAG_CATEGORY.equals(host)) {
                index = INDEX_CATEGORY;
            } else if (TAG_CART.equals(host)) {
                index = INDEX_CART;
            } else if (TAG_USER.equals(host)) {
                index = INDEX_USER;
            } else if (TAG_KNOWLEDGE.equals(host)) {
                index = INDEX_KNOWLEDGE;
            }
        }
        return index;
    }

    /**
     * Selects only the given label and clears the others, so the selector shows a single active
     * tab; the icon method below does the same for images.
     */
    private void setViewTabNameSelected(View seletedView) {
        for (int i = 0; i < mViewTabNames.size(); i++) {
            int key = mViewTabNames.keyAt(i);
            // get the object by the key.
            TextView tv = mViewTabNames.get(key);
            if (tv == seletedView) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    private void setViewTabImageSelected(ImageView seletedView){
        for (int i = 0; i < mImageViewTabImages.size(); i++) {
            int key = mImageViewTabImages.keyAt(i);
            // get the object by the key.
            ImageView iv = mImageViewTabImages.get(key);
            if (iv == seletedView) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
        }
    }

    private void checkUpdate() {
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.check(this, false);
    }

    /**
     * Shows the user dot when RedPointChecker reports unread items; called at startup, on user
     * updates, and on login and logout events.
     */
    private void refreshUserRedPoint() {
        boolean enable = RedPointChecker.hasUnreadRedPoint();
        mViewUserRedPoint.setVisibility(enable ? View.VISIBLE: View.GONE);
    }

    /**
     * Handles taps as well as intent-driven switches, identifying the tab by the clicked
     * container's view id. Each branch switches through the label's index and logs its analytics
     * event.
     */
    protected void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.frameLayoutHome:
                changeTab(findFragmentIndexByView(mTextViewHome));

                Analytics.onEvent(this, "18000");

                break;
            case R.id.frameLayoutCategory:
                changeTab(findFragmentIndexByView(mTextViewCategory));

                Analytics.onEvent(this, "18001");
                break;
            case R.id.frameLayoutCart:
                changeTab(findFragmentIndexByView(mTextViewCart));

                Analytics.onEvent(this, "18003");
                break;
            case R.id.relativeLayoutUser: {
                changeTab(findFragmentIndexByView(mTextViewUser));

                Analytics.onEvent(this, "18004");
            }
            break;
            case R.id.relativeLayoutWiki:
                changeTab(findFragmentIndexByView(mTextViewKnowledge));

                Analytics.onEvent(this, "18002");
                // Marks the wiki as launched so refreshWikiRedPoint keeps the dot hidden later,
                // and hides the dot right away.
                LaunchRecordStore.markRecorded("WIKI");
                mViewWikiRedPoint.setVisibility(View.INVISIBLE);

                // Posted only when WikiRedPointCallback reported new content.
                if(mHasNewWiki) {
                    EventBus.getDefault().post(new KnowledgeStub());
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The restart path finishes this instance and then starts a new MainActivity_ in its
        // place.
        if (intent.getBooleanExtra(RESTART, false)) {
            Intent restart = new Intent(this, MainActivity_.class);
            finish();
            startActivity(restart);
        } else {
            tryChangeTab(intent);
        }
    }

    private View getTabViewFromExtra(Intent intent) {
        String page = intent.getStringExtra(PAGE_NAME);
        return findTabViewByName(page);
    }

    /**
     * The pageName extra wins over the URI host. Going through onTabClick means the analytics
     * event and the wiki red-point handling run for intent-driven switches too.
     */
    private void tryChangeTab(Intent intent) {
        View tabView = getTabViewFromExtra(intent);
        if (tabView != null) {
            onTabClick(tabView);
        } else {
            int tabIndex = getTabIndexFromData(intent);
            if (tabIndex != -1) {
                onTabClick(mViewTab.get(tabIndex));
            }
        }
    }

    /**
     * Values 0 or below hide the badge (INVISIBLE keeps its layout space). Values from 1 to 99
     * show the number, so 42 shows "42". Anything from 100 up shows "···".
     */
    final void updateCartNum(int num) {
        if (num <= 0) {
            mTextViewCartNum.setVisibility(View.INVISIBLE);
        } else if (num <= 99) {
            mTextViewCartNum.setVisibility(View.VISIBLE);
            mTextViewCartNum.setText(String.valueOf(num));
        } else {
            mTextViewCartNum.setVisibility(View.VISIBLE);
            mTextViewCartNum.setText("···");
        }
    }

    /**
     * A knowledge fragment in web mode uses the back press to go back in its own history first;
     * only otherwise does the double-press-to-exit logic apply.
     */
    @Override
    public void onBackPressed() {
        if(mCurrentFragment instanceof WrapWebKnowledgeFragment
                && ((WrapWebKnowledgeFragment)mCurrentFragment).onInterceptBackEvent()) {
            ((WrapWebKnowledgeFragment)mCurrentFragment).doWebGoBack();
        }else {
            if (!mIsToastingForExitApp) {
                mIsToastingForExitApp = true;
                // With @UiThread(delay = 2000), the flag is reset on the UI thread 2000 ms later,
                // so the second press must come within that window to exit.
                delayResetToastingState();
                ToastUtils.showToast(R.string.press_again_to_exit);
            } else {
                clearCurrentActivity();
                super.onBackPressed();
                System.gc();
            }
        }
    }

    @UiThread(delay = 2000)
    protected void delayResetToastingState() {
        mIsToastingForExitApp = false;
    }

    @Override
    protected void onResume() {
        // Read before super.onResume, so the flag as it stood before the base class resumes
        // decides this. When it is active, the tab-config refresh and the knowledge URL update are
        // skipped.
        boolean stateChanged = StateFlags.getInstance().isActive();
        super.onResume();

        if(!stateChanged) {
            mTabManager.requestTabConfigs();
            changeTabStyleIfNeeded();
            // The knowledge fragment's URL is brought in line with the current tab config, or set
            // to null when that tab is not configured.
            if(mKnowledgeFragment != null && mKnowledgeFragment.isAdded()) {
                mKnowledgeFragment.changeUrl(mTabManager.isTabAvailable(INDEX_KNOWLEDGE) ? mTabManager.getSecondTabAction() : null);
            }
        }

        // The badge is synced from the current count before listening, so changes made while the
        // activity was stopped still appear.
        updateCartNum(CartManager.getInstance().getCartCount());
        CartManager.getInstance().addCartCountListener(mOnCartNumChangeListener);
        UserSession.getInstance().addListener(this);

        // The first resume only clears the flag; each later resume restarts the tracked page that
        // onPause ended.
        if (!mIsFirstResume) {
            firstResumeDC();
        }else {
            mIsFirstResume = false;
        }
    }

    private void firstResumeDC(){
        if(mCurrentFragment != null
                && mCurrentFragment instanceof DcPageInfo) {
            DcTracker.startPendingPage(getRef(),
                    getRefParams(),
                    ((DcPageInfo)mCurrentFragment).pageName(),
                    ((DcPageInfo)mCurrentFragment).pageParams());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with firstResumeDC: the current tracked fragment's page ends here and starts again
        // on the next resume.
        if(mCurrentFragment != null
                && mCurrentFragment instanceof DcPageInfo) {
            DcTracker.endPendingPage();
        }
    }

    @Override
    protected void onStop() {
        // Undoes the listener registrations made in onResume.
        CartManager.getInstance().removeCartCountListener(mOnCartNumChangeListener);
        UserSession.getInstance().removeListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (EventBus.getDefault().isRegistered(BrowseHistoryManager.getInstance())) {
            EventBus.getDefault().unregister(BrowseHistoryManager.getInstance());
        }

        DcTracker.reportDuration();

        super.onDestroy();
    }

    @Override
    public void onUserUpdated(User user) {
        refreshUserRedPoint();
    }

    @Override
    public void onUserUpdatedFail(Code code) {

    }

    @Override
    public String pageName() {
        return "主Tab页";
    }

    @Override
    public String pageNameAsRef() {
        // While a tracked fragment is showing, its page name becomes the referrer for pages opened
        // from here; otherwise the base class value is used.
        if(mCurrentFragment != null
                && mCurrentFragment instanceof DcPageInfo) {
            return ((DcPageInfo)mCurrentFragment).pageName();
        }
        return super.pageNameAsRef();
    }

    @Override
    public String pageParams() {
        if(mCurrentFragment != null
                && mCurrentFragment instanceof DcPageInfo) {
            return ((DcPageInfo)mCurrentFragment).pageParams();
        }
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the home and knowledge fragments, and only when they are
        // attached.
        if(mHomeFragment != null && mHomeFragment.isAdded()) {
            mHomeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(mKnowledgeFragment != null && mKnowledgeFragment.isAdded()) {
            mKnowledgeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEvent(UserSession.LogoutEvent logoutEvent) {
        refreshUserRedPoint();
    }

    public void onEvent(UserSession.LoginEvent loginEvent) {
        refreshUserRedPoint();
    }

    public void onEvent(TabIndex tabIndex) {
        if(tabIndex.value == 1) {
            refreshUserRedPoint();
        }
    }

    /**
     * These return the referrer saved by changeTabDC, which stays null until a tracked fragment
     * has been shown.
     */
    public String getCurrentFragmentRef() {
        return mCurrentFragmentRef;
    }

    public String getCurrentFragmentRefParams() {
        return mCurrentFragmentRefParams;
    }
}
