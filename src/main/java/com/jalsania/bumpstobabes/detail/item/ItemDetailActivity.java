/*
 * Shows one product's detail screen as three swipeable pages (main detail, web detail,
 * evaluations) and drives them from several sources. A detail presenter loads the product, a
 * collect presenter reports whether it is collected, and a guess-like loader supplies
 * recommendations; each answers through the callback interfaces this activity implements. Intent
 * extras can bind a quick preview before the network data arrives, and refreshItemInfoView later
 * replaces it. The cart count listener lives from onCreate to onDestroy, and EventBus registration
 * lasts from onResume to onPause. Every bottom popup first shows the shared mask view, and its
 * dismiss listener is expected to hide it again.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryManager;
import com.jalsania.bumpstobabes.browsehistory.detail.ItemBrowseHistoryActivity;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.listener.CartCountListener;
import com.jalsania.bumpstobabes.detail.argusselection.SelectionPopupWindow;
import com.jalsania.bumpstobabes.detail.argusselection.presenter.SelectionPresenter;
import com.jalsania.bumpstobabes.detail.argusselection.view.ItemSelectionView;
import com.jalsania.bumpstobabes.detail.item.adapter.ItemDetailAdapter;
import com.jalsania.bumpstobabes.detail.item.animation.CartAnimatorAssist;
import com.jalsania.bumpstobabes.detail.item.module.evaluation.EvaluationView;
import com.jalsania.bumpstobabes.detail.item.module.evaluation.EvaluationView_;
import com.jalsania.bumpstobabes.detail.item.popup.freeshipping.FreeShippingPopup;
import com.jalsania.bumpstobabes.detail.item.popup.parameter.ParameterPopup;
import com.jalsania.bumpstobabes.detail.item.popup.tax.TaxPopup;
import com.jalsania.bumpstobabes.detail.item.presenter.ItemCollectPresenter;
import com.jalsania.bumpstobabes.detail.item.presenter.ItemDetailPresenter;
import com.jalsania.bumpstobabes.detail.item.view.BaseItemDetailView;
import com.jalsania.bumpstobabes.detail.item.view.DetailPagerIndicator;
import com.jalsania.bumpstobabes.detail.item.view.ItemDetailAnimationView;
import com.jalsania.bumpstobabes.detail.item.view.ItemDetailView;
import com.jalsania.bumpstobabes.detail.item.view.ItemDetailView_;
import com.jalsania.bumpstobabes.detail.item.view.ItemWebDetailView;
import com.jalsania.bumpstobabes.detail.item.view.ItemWebDetailView_;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.entity.net.guesslike.SaleRankBean;
import com.jalsania.bumpstobabes.share.qq.QQShareHelper;
import com.jalsania.bumpstobabes.event.share.ItemShareHelper;
import com.jalsania.bumpstobabes.guesslike.GuessLikeDataLoader;
import com.jalsania.bumpstobabes.im.CustomerServiceChecker;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.collection.UpdateCollectionEvent;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.ScrollSwitchableViewPager;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalletra.dc.event.ParamsBuilder;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

/**
 * 商品详情 Activity
 *
 */
public class ItemDetailActivity extends BaseActivity implements SelectionPopupWindow.AddToCartListener,
        ItemSelectionView.OnItemSelectedListener, ItemCollectPresenter.ItemCollectView, ItemDetailPresenter.ItemInfoView,
        ItemDetailView.ItemDetailViewCallback, ItemWebDetailView.NetErrorCallback, GuessLikeDataLoader.OnQueryFinishListener {
    /**
     * Log tag; it is also concatenated with the image and SKU count into the string given to the
     * share helper and to the circle share entry.
     */
    private static final String TAG = "ItemDetailActivity";
    /**
     * Public intent extra key; init reads the item id from it, and pageParams reports that id
     * parsed as a long.
     */
    public static final String KEY_ITEM_ID = "itemId";
    /**
     * Optional preview extras read by initFromIntent; the price extra must be a string that
     * Long.parseLong accepts, or the preview price falls back to 0.
     */
    private static final String KEY_ITEM_NAME = "itemName";
    private static final String KEY_ITEM_PRICE = "itemPrice";
    private static final String KEY_ITEM_IMAGE = "itemImage";
    private static final String KEY_ITEM_ICON_TAG = "iconTag";

    /**
     * Image view that onAddToCart resizes to the tapped image and animates toward the cart icon.
     */
    protected BumpsImageView mImageViewAnimator;

    protected TextView mTextViewCart;
    protected TextView mTextViewCartNumber;
    protected TextView mTextViewTel;
    protected TextView mTextViewAddToCart;
    protected TextView mTextViewBuyNow;
    /**
     * Dim mask shared by every popup; setMaskVisibility fades it in before a popup opens, and each
     * popup's dismiss listener is expected to hide it.
     */
    protected View mViewMask;

    /**
     * Pager whose swiping showHeaderTopView turns on and off.
     */
    protected ScrollSwitchableViewPager mScrollSwitchableViewPager;
    protected DetailPagerIndicator mIndicator;

    protected View mViewRoot;
    protected ImageView mImageViewCollect;
    protected View mViewNetError;
    protected View mViewBottomCommands;
    protected View mLayoutNoOnSaleTip;
    protected View mLayoutArriveAlert;
    protected View mLayoutArriveAlertTip;
    protected ItemDetailAnimationView mHeadItemDetailAnimationView;
    protected View mImageViewShare;
    /**
     * Order is fixed: index 0 is the main detail, 1 the web detail and 2 the evaluations.
     * onPageSelected indexes this array by pager position, and onEvent jumps to index 2, so the
     * order must match the adapter.
     */
    BaseItemDetailView[] mViews = new BaseItemDetailView[3];
    private ItemDetailAdapter mItemDetailAdapter;
    ItemDetailView mItemDetailView;
    private ItemWebDetailView mItemWebDetailView;
    private EvaluationView mEvaluateView;
    private GuessLikeDataLoader mGuessLikePresenter;

    private ItemCollectPresenter mItemCollectPresenter;
    private ItemDetailPresenter mItemPresenter;
    /**
     * Null until the first share tap; refreshItemInfoView resets it to null so a newly loaded item
     * rebuilds its entries.
     */
    private List<ShareData> mShareDataList;

    /**
     * Created lazily by the first showSelectionWindow and then reused, so
     * notifyItemChangedForSelectionWindow can refresh it when the item changes.
     */
    private SelectionPopupWindow mSelectionPopupWindow;
    /**
     * Null until the first successful load; the tax popup, the selection window and the arrive
     * alert dereference it and assume that load has finished.
     */
    ItemDetailInfo mItemDetailInfo;
    /**
     * Current item id; loadNewItem replaces it when another item is picked in the selection
     * window.
     */
    private String mItemId;
    private String mItemImage;
    private String mItemName;
    private String mIconTag;
    private String mItemPriceStr;
    /**
     * Built on the first add-to-cart with its start and end points; later calls reuse those points
     * and only restart the animation.
     */
    private CartAnimatorAssist mCartAnimatorAssist;
    /**
     * Keeps the cart badge in step with cart count changes while this activity exists.
     */
    private CartCountListener mOnCartNumChangeListener = new CartNumberListener(this);
    /**
     * choseSkuCnt copied from the last loaded item.
     */
    private int skuCnt;
    /**
     * Parameter keys for the analytics event sent after each item load.
     */
    private static final String AGENT_KEY_ITEM_ID = "itemId";
    private static final String AGENT_KEY_ITEM_NAME = "name";
    /**
     * True once intent preview data was bound; refreshNetErrorView checks it before showing the
     * full-screen error view.
     */
    private boolean mInitFromIntent = false;

    /**
     * 购物车有商品时显示数量，100 及以上显示省略号。
     */
    final void showCartNumberIfNeeded(int cartNumber) {
        // The null check lets this run before the views are bound. For example, 5 shows "5", 100
        // or more shows an ellipsis, and 0 or less hides the badge.
        if (mTextViewCartNumber != null) {
            if (cartNumber > 0) {
                if (cartNumber >= 100) {
                    mTextViewCartNumber.setText("···");
                } else {
                    mTextViewCartNumber.setText(String.valueOf(cartNumber));
                }
                mTextViewCartNumber.setVisibility(View.VISIBLE);
            } else {
                mTextViewCartNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters here: the pages are built and wired into the pager before the presenters start
     * loading, because their callbacks bind data into mItemDetailView.
     */
    protected void init() {
        // The badge stays hidden but keeps its layout space until the showCartNumberIfNeeded call
        // at the end chooses VISIBLE or GONE.
        mTextViewCartNumber.setVisibility(View.INVISIBLE);

        mItemDetailView = ItemDetailView_.build(this);
        mItemWebDetailView = ItemWebDetailView_.build(this);
        mEvaluateView = EvaluationView_.build(this);
        mItemDetailView.setCallBack(this);
        mItemWebDetailView.setCallback(this);
        mViews[0] = mItemDetailView;
        mViews[1] = mItemWebDetailView;
        mViews[2] = mEvaluateView;

        mItemDetailAdapter = new ItemDetailAdapter(mViews);
        mScrollSwitchableViewPager.setAdapter(mItemDetailAdapter);
        // A limit of length - 1 = 2 keeps all three pages alive, so swiping never recreates one.
        mScrollSwitchableViewPager.setOffscreenPageLimit(mViews.length - 1);
        mIndicator.setViewPager(mScrollSwitchableViewPager);

        mItemPresenter = new ItemDetailPresenter(this);
        mItemCollectPresenter = new ItemCollectPresenter(this);

        mItemId = getIntent().getStringExtra(KEY_ITEM_ID);
        // The item load and the collection check run independently; their results come back
        // through refreshItemInfoView and showCollectStatus.
        mItemPresenter.loadItem(mItemId);
        mItemCollectPresenter.checkCollected(mItemId);
        mEvaluateView.setItemId(mItemId);

        mGuessLikePresenter = new GuessLikeDataLoader(this);
        mGuessLikePresenter.loadItemWithRecommend(getIntent().getStringExtra(KEY_ITEM_ID));
        // The preview is bound after loading has started, and refreshItemInfoView overwrites it
        // with the full data.
        initFromIntent(getIntent());
        showCartNumberIfNeeded(CartManager.getInstance().getCartCount());

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page refreshes when it is selected; refreshItemInfoView clears the loaded
                // flags of the web and evaluation pages so this reloads them for a new item.
                mViews[position].refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showCustomerServiceStatus();
    }

    private void showCustomerServiceStatus() {
        // The selected state drives how the customer-service button looks.
        mTextViewTel.setSelected(new CustomerServiceChecker().isAvailable());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onResume, so the badge stays current while the screen is
        // in the background; onDestroy removes the listener.
        CartManager.getInstance().addCartCountListener(mOnCartNumChangeListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the screen is resumed, so onEvent fires only in the
        // foreground; the countdown follows the same lifecycle.
        EventBus.getDefault().register(this);
        mItemDetailView.startDayDayGrabCountDown();
        cacheBrowseHistoryIfNeed();
    }

    private void cacheBrowseHistoryIfNeed() {
        // For guests, each resume removes the current item from the browse history; logged-in
        // users keep the entry.
        if (!UserSession.getInstance().isLoggedIn()) {
            BrowseHistoryManager.getInstance().removeItem(mItemId);
        }
    }

    public void onEvent(IntHolder holder) {
        // A value of 1 switches to the evaluations page at index 2; any other value is ignored.
        if (holder.value == 1) {
            mScrollSwitchableViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume in reverse order: the countdown stops first, then the EventBus
        // registration ends.
        mItemDetailView.stopDayDayGrabCountDown();
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mItemCollectPresenter.unregisterEvents();
        CartManager.getInstance().removeCartCountListener(mOnCartNumChangeListener);
        super.onDestroy();
    }

    private void initFromIntent(Intent intent) {
        mItemName = intent.getStringExtra(KEY_ITEM_NAME);
        mItemPriceStr = intent.getStringExtra(KEY_ITEM_PRICE);
        mItemImage = intent.getStringExtra(KEY_ITEM_IMAGE);
        mIconTag = intent.getStringExtra(KEY_ITEM_ICON_TAG);
        // The preview is bound if any of name, price or image is non-empty. For example, "1999"
        // parses to 1999, while a null or non-numeric price throws, the exception is caught and
        // the price stays 0.
        if (!TextUtils.isEmpty(mItemName) || !TextUtils.isEmpty(mItemPriceStr) || !TextUtils.isEmpty(mItemImage)) {
            long itemPrice = 0;

            try {
                itemPrice = Long.parseLong(mItemPriceStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mItemDetailView.bindBasicInfoAndImages(mItemName, itemPrice, new String[]{mItemImage}, mIconTag);
            // Records that a preview exists, so a later network failure keeps it on screen instead
            // of showing the full-screen error.
            mInitFromIntent = true;
        }
    }

    public void onBackClick() {
        finish();
    }

    public void onShareClick() {
        // The share list is built on the first share for the loaded item; later taps reuse the
        // cached list.
        if (mShareDataList == null || mShareDataList.size() == 0) {
            ItemShareHelper.shareItemDetail(this, mItemDetailInfo, mItemImage + TAG + skuCnt);
            mShareDataList = new ArrayList<>();
            String imageUrl;
            // With no item image, the bundled default share image is decoded, saved to the disk
            // cache and passed on as a file URI.
            if (!TextUtils.isEmpty(mItemImage)) {
                imageUrl = mItemImage;
            } else {
                Resources res = getResources();
                Bitmap image = BitmapFactory.decodeResource(res, R.drawable.image_item_detail_share_default);
                imageUrl = DiskCache.saveBitmap("app_icon", image);
                File file = new File(imageUrl);
                imageUrl = Uri.fromFile(file).toString();
            }
            // Entries are appended in a fixed order and sent to the share screen in that order;
            // only the first two get explicit share types.
            ShareData shareData = getWeChatShareData(imageUrl);
            mShareDataList.add(shareData);
            shareData = getCircleShareData();
            mShareDataList.add(shareData);
            shareData = getSinaShareData(imageUrl);
            mShareDataList.add(shareData);
            shareData = getQQQZoneShareData(imageUrl);
            mShareDataList.add(shareData);
            shareData = getQQQZoneShareData(imageUrl);
            mShareDataList.add(shareData);
        }
        // Runs on every tap, whether the list was just built or cached; the list goes to the
        // router as a JSON string argument.
        BTRouter.startAction(this, "share", new String[]{"shareData", JSON.toJSONString(mShareDataList)});
        Analytics.onEvent(getApplicationContext(), "12011");
    }

    @Override
    public void showHeaderTopView(boolean scrollable) {
        // Passing true enables pager swiping and shows the header's first page; passing false
        // locks the pager while the header shows its second page.
        mScrollSwitchableViewPager.setScrollable(scrollable);
        if (scrollable) {
            mHeadItemDetailAnimationView.showFirstPage();
        } else {
            mHeadItemDetailAnimationView.showSecondPage();
        }
    }

    @Override
    public void showSelectionView() {
        showSelectionWindow(SelectionPresenter.ActionType.SELECTION_ONLY);
    }

    @Override
    public void showTaxDetailView(String url) {
        TaxPopup taxPopup = new TaxPopup(this);
        setMaskVisibility(this, R.anim.fade_in, View.VISIBLE);
        // Uses the selected SKU if there is one, otherwise the default SKU.
        taxPopup.loadHtml(url, mItemDetailInfo.skuProperty.getSelectedSKUInfo() == null ? mItemDetailInfo.skuProperty.getDefaultSKUInfo() : mItemDetailInfo.skuProperty.getSelectedSKUInfo());
        taxPopup.showAtLocation(mViewRoot, Gravity.BOTTOM, 0, 0);
        taxPopup.setOnDismissListener(new PopupMaskHideListener(this));
    }

    @Override
    public void requestPostageFreeInfo() {
        // The presenter fetches the postage info, and the result comes back through
        // refreshPostageFreeInfoWindow.
        mItemPresenter.showPostageFreeInfo2();
    }

    @Override
    public void refreshPostageFreeInfoWindow(String tip) {
        FreeShippingPopup freeShippingPopup = new FreeShippingPopup(this);
        setMaskVisibility(this, R.anim.fade_in, View.VISIBLE);
        freeShippingPopup.showAtLocation(mViewRoot, Gravity.BOTTOM, 0, 0);
        // The tip is set after the popup is shown, so its text appears in a popup that is already
        // open.
        freeShippingPopup.setTip(tip);
        freeShippingPopup.setOnDismissListener(new PopupMaskHideSecondListener(this));
    }

    @Override
    public void showParameterWindow(SKUInfo skuInfo) {
        // With no SKU or an empty parameter array, the method returns before the mask is shown, so
        // there is no mask to hide.
        if (skuInfo == null || skuInfo.info == null || skuInfo.info.length <= 0) {
            return;
        }
        ParameterPopup parameterPopup = new ParameterPopup(this);
        setMaskVisibility(this, R.anim.fade_in, View.VISIBLE);
        parameterPopup.setSkuInfo(skuInfo);
        parameterPopup.showAtLocation(mViewRoot, Gravity.BOTTOM, 0, 0);
        parameterPopup.setOnDismissListener(new PopupMaskHideThirdListener(this));
    }

    protected void onAddToCartClicked() {
        showSelectionWindow(SelectionPresenter.ActionType.ADD_TO_CART);
        Analytics.onEvent(this, "12006");
    }

    private void showSelectionWindow(SelectionPresenter.ActionType mode) {
        Log.d(TAG, "showSelectionWindow() called with" + ": hasWindowFocus = " + hasWindowFocus());
        // Without window focus the method returns before the mask is shown, so the mask never
        // appears without a popup to dismiss it.
        if (!hasWindowFocus()) {
            return;
        }
        setMaskVisibility(this, R.anim.fade_in, View.VISIBLE);
        // Listeners are attached only once, when the window is created; the dismiss listener
        // refreshes the SKU state.
        if (mSelectionPopupWindow == null) {
            mSelectionPopupWindow = new SelectionPopupWindow(this);
            mSelectionPopupWindow.setOnDismissListener(new SkuRefreshOnDismissListener(this));
            mSelectionPopupWindow.setItemSelectedListener(this);
            mSelectionPopupWindow.setAddToCartListener(this);
        }
        // The mode is set before show, so the window renders the actions for selection only, add
        // to cart or buy now.
        mSelectionPopupWindow.setMode(mode);
        mSelectionPopupWindow.show(mItemDetailInfo.skuProperty, mItemDetailInfo.itemInfo);
        mSelectionPopupWindow.showAtLocation(mViewRoot, Gravity.BOTTOM, 0, 0);
    }

    protected void onBuyNowClicked() {
        showSelectionWindow(SelectionPresenter.ActionType.BUY_NOW);
        Analytics.onEvent(this, "12007");
    }

    final void setMaskVisibility(ItemDetailActivity context, int anim, int visibility) {
        // The animation is attached and started before the visibility changes, so the fade plays
        // as the mask appears.
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        mViewMask.setAnimation(animation);
        animation.start();
        mViewMask.setVisibility(visibility);
    }

    protected void onShopCartClicked() {
        BTRouter.startAction(this, "cart_page");
        Analytics.onEvent(this, "12003");
    }

    protected void onTelClicked() {
        BTRouter.startAction(ItemDetailActivity.this, "chat", new String[]{
                "enterUrl", String.format("http://www.shop.example/item/%s.html?frm=android", mItemPresenter.getItemId()),
                "skillId", "333"});
        Analytics.onEvent(this, "12004");
    }

    protected void onImageViewCollectClicked() {
        // A selected icon means collected, so a tap requests un-collect (false); otherwise it
        // requests collect (true). The result arrives in showCollectResult.
        if (mImageViewCollect.isSelected()) {
            mItemCollectPresenter.toggleCollect(mItemPresenter.getItemId(), false);
        } else {
            mItemCollectPresenter.toggleCollect(mItemPresenter.getItemId(), true);
        }
    }

    protected void onImageViewBrowseHistoryClicked() {
        ItemBrowseHistoryActivity.open(ItemDetailActivity.this);
    }

    protected void onImageViewNoOnSaleTipCloseClicked() {
        mLayoutNoOnSaleTip.setVisibility(View.GONE);
    }

    @Override
    @UiThread
    public void refreshItemInfoView(ItemDetailInfo itemDetailInfo) {
        // Load results can arrive after the activity is destroyed; they are dropped in that case.
        if (isActivityDestroyed() || mItemDetailView == null) {
            return;
        }
        // Returns to the first page and clears the loaded flags so every page reloads for this
        // item rather than showing the previous one.
        mScrollSwitchableViewPager.setCurrentItem(0);
        mItemWebDetailView.resetLoaded();
        mEvaluateView.resetLoaded();
        mItemDetailView.resetScrollState();

        mViewBottomCommands.setVisibility(View.VISIBLE);

        mItemDetailInfo = itemDetailInfo;
        // Drops cached share entries so the next share uses this item's name and image.
        mShareDataList = null;
        mItemDetailView.bindItemInfo(itemDetailInfo.itemInfo);
        mItemDetailView.bindSkuProperty(mItemDetailInfo.skuProperty);
        mItemDetailView.bindCombinationBuy(itemDetailInfo.itemInfo.itemId, mItemDetailInfo.combinationBuys);
        mItemDetailView.bindBonusPoint(mItemDetailInfo.scoreTips);
        mItemDetailView.bindEvaluation(mItemDetailInfo.tItemDetailComment);
        mItemWebDetailView.setDetailUrl(itemDetailInfo.itemInfo.detail);
        mItemDetailView.bindWebContent(itemDetailInfo.itemInfo.detail);
        // The default SKU is bound only when the item has one.
        if (mItemDetailInfo.skuProperty.getDefaultSKUInfo() != null) {
            mItemDetailView.bindSkuInfo(mItemDetailInfo.skuProperty.getDefaultSKUInfo());
        }
        /**
         *只在讲商品信息加载出来的时候才显示分享按钮
         */
        if (mItemDetailInfo != null && mItemDetailInfo.itemInfo != null) {
            mImageViewShare.setVisibility(View.VISIBLE);
            // Buttons are enabled only if the item is both on sale and in stock; for example,
            // onSale true with haveInv false disables them and shows the sold-out tip.
            setItemEnable(mItemDetailInfo.itemInfo.onSale && mItemDetailInfo.itemInfo.haveInv);
            mItemName = mItemDetailInfo.itemInfo.name;
            // The image is replaced only when the response has images; otherwise the intent
            // preview image is kept.
            if (mItemDetailInfo.itemInfo.images != null && mItemDetailInfo.itemInfo.images.length > 0) {
                mItemImage = mItemDetailInfo.itemInfo.images[0];
            }

            // The off-sale tip takes priority over sold-out; an item that is on sale and in stock
            // clears the tip.
            if (!mItemDetailInfo.itemInfo.onSale) {
                mItemDetailView.setGoodsTip(getString(R.string.text_item_detail_item_offline));
                mLayoutNoOnSaleTip.setVisibility(View.VISIBLE);
            } else {
                mLayoutNoOnSaleTip.setVisibility(View.GONE);
                if (!mItemDetailInfo.itemInfo.haveInv) {
                    mItemDetailView.setGoodsTip(getString(R.string.text_item_detail_item_sell_out));
                } else {
                    mItemDetailView.setGoodsTip(null);
                }
            }
            skuCnt = mItemDetailInfo.itemInfo.choseSkuCnt;
        }

        Map<String, String> params = new HashMap<>();
        params.put(AGENT_KEY_ITEM_ID, String.valueOf(itemDetailInfo.itemInfo.itemId));
        params.put(AGENT_KEY_ITEM_NAME, itemDetailInfo.itemInfo.name);

        Analytics.onEventWithParams(this, getPageName(), params);


        // Buy-now-only items hide add-to-cart; an open selection window is then synced to the new
        // item.
        mTextViewAddToCart.setVisibility(mItemDetailInfo.itemInfo.onlyBuyNow() ? View.GONE : View.VISIBLE);
        notifyItemChangedForSelectionWindow(itemDetailInfo);

    }

    /**
     * 如果商品只能立即购买，而选择窗口当前是加入购物车模式，则关闭窗口；否则用新商品信息刷新窗口。
     *
     * @param itemDetailInfo
     */
    private void notifyItemChangedForSelectionWindow(ItemDetailInfo itemDetailInfo) {
        if (mSelectionPopupWindow != null) {
            // The suitable count goes back to 1 on every item change.
            mSelectionPopupWindow.setSuitableCount(1);
            SelectionPresenter.ActionType mode = mSelectionPopupWindow.getMode();
            // Example: if the window is in ADD_TO_CART mode and the new item is buy-now-only, it
            // is dismissed; otherwise it is shown again in the same mode with the new data.
            if (mode != null && mode == SelectionPresenter.ActionType.ADD_TO_CART && mItemDetailInfo.itemInfo.onlyBuyNow()) {
                mSelectionPopupWindow.dismiss();
            } else {
                mSelectionPopupWindow.setMode(mode);
                mSelectionPopupWindow.show(itemDetailInfo.skuProperty, itemDetailInfo.itemInfo);
            }
        }
    }

    private void setItemEnable(boolean isItemEnabled) {
        mTextViewAddToCart.setEnabled(isItemEnabled);
        mTextViewBuyNow.setEnabled(isItemEnabled);
        mItemDetailView.setPropertyEnabled(isItemEnabled);
    }

    @Override
    public void onItemSelected(String itemId) {
        // Picking another item in the selection window reloads this screen in place instead of
        // opening a new activity.
        loadNewItem(itemId);
    }

    private void loadNewItem(String itemId) {
        Log.d(TAG, "loadNewItem() called with: " + "itemId = [" + itemId + "]");

        mItemId = itemId;
        mItemPresenter.loadItem(itemId);
        // The collect icon is cleared until checkCollected answers for the new id.
        mImageViewCollect.setSelected(false);
        mItemCollectPresenter.checkCollected(mItemId);
        // Recommendations are refreshed through loadItemDetail here, whereas init uses
        // loadItemWithRecommend.
        mGuessLikePresenter.loadItemDetail(mItemId);
        mEvaluateView.setItemId(itemId);
    }

    @Override
    public void refreshNetErrorView(boolean isNetError) {
        // The full-screen error shows and the bottom bar hides only when isNetError is false and
        // no intent preview was bound; the web page gets its error state in every case.
        if (!isNetError && !mInitFromIntent) {
            mViewNetError.setVisibility(View.VISIBLE);
            mViewBottomCommands.setVisibility(View.GONE);
        }
        mItemWebDetailView.showNetError();
    }

    @Override
    public void showItemOutOfStockView() {
        mLayoutArriveAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideItemOutOfStockView() {
        mLayoutArriveAlert.setVisibility(View.GONE);
    }

    @Override
    public void showPostageFreeInfo(List<ItemDiscountEntity> discounts) {
        mItemDetailView.bindDiscounts(discounts);
    }

    protected void onItemArriveAlertViewClicked() {
        // The first selectable property is preselected before the window opens in selection-only
        // mode.
        mItemDetailInfo.skuProperty.makeFirstSelectablePropertySelected();
        showSelectionWindow(SelectionPresenter.ActionType.SELECTION_ONLY);
    }

    protected void onNetErrorViewClicked() {
        mViewNetError.setVisibility(View.GONE);
        // Reloads using the presenter's item id.
        mItemPresenter.loadItem(mItemPresenter.getItemId());
    }

    protected void onImageViewArriveAlertTipCloseClicked() {
        mLayoutArriveAlertTip.setVisibility(View.GONE);
    }

    @Override
    public void onAddToCart(String imageUrl, int left, int top, int width, int height) {
        ViewGroup.LayoutParams layoutParams = mImageViewAnimator.getLayoutParams();
        // The animator view takes the size of the source image rectangle, whose position and size
        // come from the selection window.
        layoutParams.height = height;
        layoutParams.width = width;
        mImageViewAnimator.requestLayout();
        BumpsImageLoader.displayImage(imageUrl, mImageViewAnimator);
        // Computed once. For example, with the cart at screen x 600 and width 80 and the animator
        // 40 wide, endLeft = 600 + (80 - 40) / 2 = 620. endTop turns screen y into content
        // coordinates: a cart at y 1800, content top 75, animator height 40 and cart height 80
        // give 1800 - 75 - (40 - 80) / 2 = 1745.
        if (mCartAnimatorAssist == null) {
            int[] location = new int[2];
            mTextViewCart.getLocationOnScreen(location);
            int viewWidth = mTextViewCart.getWidth();
            int animatorViewWidth = mImageViewAnimator.getWidth();
            int animatorViewHeight = mImageViewAnimator.getHeight();

            int endLeft = (location[0] + (viewWidth - animatorViewWidth) / 2);

            int[] contentLocation = new int[2];
            getWindow().getDecorView().findViewById(android.R.id.content).getLocationOnScreen(contentLocation);
            int diff = contentLocation[1];
            int endTop = location[1] - diff - (animatorViewHeight - mTextViewCart.getHeight()) / 2;
            mCartAnimatorAssist = new CartAnimatorAssist();
            mCartAnimatorAssist.setup(mImageViewAnimator, left, top, endLeft, endTop);
        }
        mCartAnimatorAssist.start();
    }

    @Override
    public void onNetErrorClicked() {
        onNetErrorViewClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QZone share results
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.handleResultData(data, new QQShareHelper.QQShareListener());
        }
    }

    private ShareData getWeChatShareData(String imageUrl) {
        ShareData shareData = new ShareData();
        // Type 0 entry with title, item name, image and a link made of the main domain plus the
        // formatted item path.
        shareData.setShareType(0);
        shareData.setTitle(getString(R.string.item_detail_share_weixin_title));
        shareData.setContent(mItemName);
        shareData.setImageUrl(imageUrl);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_item_link, mItemId));
        return shareData;
    }

    private ShareData getCircleShareData() {
        ShareData shareData = new ShareData();
        // Type 2 entry; only the image string is set.
        shareData.setShareType(2);
        shareData.setImageUrl(mItemImage + TAG + skuCnt);
        return shareData;
    }

    private ShareData getSinaShareData(String imageUrl) {
        ShareData shareData = new ShareData();
        // The link is embedded in the content string resource; this entry has no title and no
        // explicit share type.
        shareData.setContent(getString(R.string.item_detail_share_sina_content, AppDomain.getInstance().getMainDomain() + getString(R.string.share_item_link, mItemId)));
        shareData.setImageUrl(imageUrl);
        return shareData;
    }

    private ShareData getQQQZoneShareData(String imageUrl) {
        ShareData shareData = new ShareData();
        // Same fields as the type 0 entry (title, name, link and image), without an explicit share
        // type.
        shareData.setTitle(getString(R.string.item_detail_share_qqqzone_title));
        shareData.setContent(mItemName);
        shareData.setLink(AppDomain.getInstance().getMainDomain() + getString(R.string.share_item_link, mItemId));
        shareData.setImageUrl(imageUrl);
        return shareData;
    }

    @Override
    public void onQueryFinish(GuessLikeBean guessData, SaleRankBean bestSellerData) {
        // Recommendation results are ignored once the activity is destroyed or before the detail
        // view exists.
        if (isActivityDestroyed() || mItemDetailView == null || isActivityDestroyed()) {
            return;
        }
        mItemDetailView.bindGuessLike(guessData, bestSellerData);
    }

    @Override
    public void showCollectResult(boolean result) {
        // The toast and the icon follow the result, and UpdateCollectionEvent broadcasts the new
        // state with the collect presenter's item id.
        ToastUtils.showToast(result ? R.string.collect_success : R.string.cancel_collect_success);
        mImageViewCollect.setSelected(result);
        EventBus.getDefault().post(new UpdateCollectionEvent(mItemCollectPresenter.getItemId(), result));
    }

    @Override
    public void showLoginView() {
        // The collect presenter calls this when collecting needs a signed-in user.
        BTRouter.startAction(this, "login");
    }

    @Override
    public void showCollectErrorView() {
    }

    @Override
    public void showCollectStatus(boolean isCollected) {
        mImageViewCollect.setSelected(isCollected);
    }

    @Override
    public String pageName() {
        return "商品详情页";
    }

    @Override
    public String pageParams() {
        // The item id is parsed with LongParser.parseLongSafe and reported under KEY_ITEM_ID.
        return new ParamsBuilder()
                .put(KEY_ITEM_ID, LongParser.parseLongSafe(mItemId))
                .toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
