/*
 * Builds the item detail screen from network entities and links it to a second page of web
 * details. The view fields are filled in by ItemDetailView_ once the layout is inflated. That
 * subclass then calls adjustHeaderImageHeight, which hides the optional sections and wires the web
 * container and this view to the animation view. After that, each bind method shows a section when
 * its data is present and hides it when it is not. User actions go out through
 * ItemDetailViewCallback. PullScrollView drag events either change the tail text or switch to the
 * web page, and page and header-scroll changes tell the host whether to show its header.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.CombinationBuyInfo;
import com.jalsania.bumpstobabes.entity.net.detail.DayDayGrabCountDownInfo;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.entity.net.guesslike.SaleRankBean;
import com.jalsania.bumpstobabes.guesslike.GuessLikeViewV2;
import com.jalsania.device.DeviceInfo;
import com.jalsania.widgets.PullScrollView;

import java.util.List;

public class ItemDetailView extends BaseItemDetailView implements ItemDetailAnimationView.OnViewChangeListener, PullScrollView.OnDragListener {

	/**
	 * Host-side actions this view asks for; showHeaderTopView gets true on page 0 or when the
	 * header is scrolled exactly to the top.
	 */
	public interface ItemDetailViewCallback {
		public void showSelectionView();
		public void showParameterWindow(SKUInfo skuInfo);
		public void showHeaderTopView(boolean visible);
		
		public void requestPostageFreeInfo();
		public void showTaxDetailView(String taxDetail);
	}
	
	/**
	 * May be null. Every use in this class checks for null first, so clicks, the drag to the
	 * second page and header updates do nothing until setCallBack is called.
	 */
	ItemDetailViewCallback callback;
	
	
	/**
	 * These references are assigned in ItemDetailView_.onViewChanged and stay null until the
	 * layout is inflated, so every bind method must run after that.
	 */
	protected ItemDetailAnimationView animationView;
	protected ItemDetailWebContainerView webContainerView;
	protected PullScrollView scrollView;
	protected ItemPropertyView propertyView;
	protected TextView tailTextView;
	protected ItemBrandInfoView brandInfoView;
	protected CombinationBuyView combinationBuyView;
	protected GoodsImagesView goodsImagesView;
	protected ItemBasicInfoView basicInfoView;
	protected ItemServiceTagView serviceTagView;
	protected ItemRecommendView recommendView;
	protected ItemServiceView serviceView;
	protected ItemDescriptionView descriptionView;
	protected GuessLikeViewV2 guessLikeView;
	protected View parameterLayout;
	protected ItemDiscountView discountView;
	protected ItemBonusPointView bonusPointView;
	protected ItemDayDayGrabView dayDayGrabView;
	protected ItemDetailEvaluationView evaluationView;
	protected ItemSuitableAndNotView suitableAndNotView;
	
	
	public ItemDetailView(Context context) {
		super(context);
	}

	public ItemDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Makes the image header as tall as the display is wide, whatever the view's own width. For
	 * example, a 1080 px wide display gives a 1080 px tall header. The sections are reset first,
	 * so this must run after every field is assigned.
	 */
	protected void adjustHeaderImageHeight() {
		initViewVisibility();
		DisplayMetrics displayMetrics = DeviceInfo.getDisplayMetrics(getContext());
		ViewGroup.LayoutParams params = goodsImagesView.getLayoutParams();
		params.height = displayMetrics.widthPixels;
		goodsImagesView.setLayoutParams(params);
	}
	
	/**
	 * Hides the optional sections until a bind call shows them. It also gives the web container
	 * the animation view, so a pull on the web page can return to page 0, and registers this view
	 * for onPageChanged and onHeaderScrollChanged.
	 */
	private void initViewVisibility() {
		recommendView.setVisibility(View.GONE);
		descriptionView.setVisibility(View.GONE);
		basicInfoView.setVisibility(View.GONE);
		parameterLayout.setVisibility(View.GONE);
		brandInfoView.setVisibility(View.GONE);
		serviceView.setVisibility(View.GONE);
		serviceTagView.setVisibility(View.GONE);
		
		webContainerView.setItemDetailAnimationView(animationView);
		animationView.setOnViewChangeListener(this);
	}
	
	/**
	 * The analytics event is only recorded when a callback exists to open the selection view.
	 */
	protected void onSelectionClick() {
		if (callback != null) {
			callback.showSelectionView();
			Analytics.onEvent(getContext(), "12002");
		}
	}
	
	protected void onParameterClick() {
		if (callback != null) {
			// skuInfo is null until bindSkuInfo has been called at least once.
			callback.showParameterWindow(skuInfo);
		}
	}
	
	/**
	 * When tail is true, the drag is on the tail text and only its wording changes with accepted.
	 * Otherwise an accepted drag flips to the web page, but only when a callback is set.
	 */
	@Override
	public void onDragStateChanged(boolean tail, boolean accepted) {
		if (tail) {
			if (accepted) {
				tailTextView.setText(getResources().getString(R.string.text_item_drag_to_release_to_load_more));
			} else {
				tailTextView.setText(getResources().getString(R.string.text_item_drag_to_check_more));
			}
		} else {
			if (accepted && callback != null) {
				animationView.showSecondPage();
			}
		}
	}
	
	/**
	 * Intentionally empty: the page switch already happens in onDragStateChanged.
	 */
	@Override
	public void onDragFinished(boolean tail, boolean accepted) {
		
	}
	
	/**
	 * skuProperty must not be null; the price and discount ranges come from the min and max
	 * finders across its SKUs.
	 */
	public void bindSkuProperty(SKUProperty skuProperty) {
		propertyView.bindProperty(skuProperty);
		basicInfoView.setPriceInfo(skuProperty.findMinPrice(), skuProperty.findMaxPrice(), skuProperty.findMinMarketPrice(), skuProperty.findMaxMarketPrice(), skuProperty.findMinDiscount(), skuProperty.findMaxDiscount());
		
	}
	
	/**
	 * Never null after the first bindSkuInfo call, because a null argument is replaced below.
	 */
	private SKUInfo skuInfo;
	public void bindSkuInfo(SKUInfo skuInfo) {
		basicInfoView.setVisibility(View.VISIBLE);
		// A null argument becomes an empty SKUInfo, so the field reads below and in
		// bindPostTaxInfo do not dereference null.
		if (skuInfo == null) {
			skuInfo = new SKUInfo();
		}
		this.skuInfo = skuInfo;
		// The parameter row is shown only when info is a non-empty array; a null or zero-length
		// array hides it.
		parameterLayout.setVisibility(this.skuInfo.info != null && this.skuInfo.info.length > 0 ? View.VISIBLE : View.GONE);
		bindPostTaxInfo(skuInfo);
		basicInfoView.setSuitInfo(skuInfo);
	}
	
	private void bindPostTaxInfo(SKUInfo skuInfo) {
		// Warehouse and tax details are set only when both deliver and multiSkuBuyLimit are
		// present. Otherwise basicInfoView keeps whatever it showed before.
		if (null != skuInfo.deliver && null != skuInfo.multiSkuBuyLimit) {
			basicInfoView.setWarehouseInfo(skuInfo.multiSkuBuyLimit, skuInfo.getPostTaxRateStr(), skuInfo.getTaxesInfoHtml(), new ItemDetailTaxListener(ItemDetailView.this));
		}
	}
	
	/**
	 * itemInfo must not be null. Each optional section is shown with data or hidden, so binding
	 * again with less data hides stale sections. The countdown branch is the exception: it sets no
	 * visibility when info is present.
	 */
	public void bindItemInfo(ItemInfo itemInfo) {
		goodsImagesView.setImagesData(itemInfo.images);
		goodsImagesView.setIconTag(itemInfo.iconTag);
		
		if (itemInfo.brandInfo != null) {
			brandInfoView.setVisibility(View.VISIBLE);
			brandInfoView.bind(itemInfo.brandInfo);
		} else {
			brandInfoView.setVisibility(View.GONE);
		}
		
		if (itemInfo.serviceTags != null && itemInfo.serviceTags.length > 0) {
			serviceTagView.setVisibility(View.VISIBLE);
			serviceTagView.setTags(itemInfo.serviceTags);
		} else {
			serviceTagView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(itemInfo.recommend)) {
			recommendView.bindRecommend(itemInfo.recommend, itemInfo.authorInfo);
			recommendView.setVisibility(View.VISIBLE);
		} else {
			recommendView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(itemInfo.description)) {
			descriptionView.setDescription(itemInfo.description);
			descriptionView.setVisibility(View.VISIBLE);
		} else {
			descriptionView.setVisibility(View.GONE);
		}
		
		if (TextUtils.isEmpty(itemInfo.service) && TextUtils.isEmpty(itemInfo.returnPolicy)) {
			serviceView.setVisibility(View.GONE);
		} else {
			serviceView.setVisibility(View.VISIBLE);
			serviceView.setInfo(itemInfo.service, itemInfo.returnPolicy);
		}

		if(null != itemInfo.countDownInfo) {
			dayDayGrabView.setInfo(itemInfo.countDownInfo);
		}else {
            // The cast picks the DayDayGrabCountDownInfo overload of setInfo, which a bare null
            // argument could not choose.
            dayDayGrabView.setInfo((DayDayGrabCountDownInfo) null);
			dayDayGrabView.setVisibility(GONE);
		}

		// The section appears if either reason is non-empty, and the whole itemInfo is passed so
		// it can use both.
		if (TextUtils.isEmpty(itemInfo.recommendReason) && TextUtils.isEmpty(itemInfo.unRecommendReason)) {
			suitableAndNotView.setVisibility(GONE);
		} else {
			suitableAndNotView.setVisibility(VISIBLE);
			suitableAndNotView.bind(itemInfo);
		}
		
		basicInfoView.setVisibility(View.VISIBLE);
		basicInfoView.setSubtitle(itemInfo.name);
		tailTextView.setVisibility(View.VISIBLE);
		
		// Header, tail and drag listener are attached only after the content is bound, so drag
		// callbacks reach this view from here on.
		scrollView.setHeaderView(this.goodsImagesView);
		scrollView.setTailView(tailTextView);
	    scrollView.setOnDragListener(this);
	}
	
	public void bindBonusPoint(String points) {
		bonusPointView.setDescription(points);
	}
	
	public void startDayDayGrabCountDown() {
		dayDayGrabView.startTimer();
	}
	
	public void stopDayDayGrabCountDown() {
		dayDayGrabView.stopTimer();
	}
	
	/**
	 * A null or empty array hides the section and leaves the old combinations in place.
	 */
	public void bindCombinationBuy(long itemId, CombinationBuyInfo[] combinationsBean) {
		if(combinationsBean == null || combinationsBean.length == 0){
			combinationBuyView.setVisibility(View.GONE);
			
		}else{
			combinationBuyView.setCombinations(itemId, combinationsBean);
			combinationBuyView.setVisibility(View.VISIBLE);
		}
	}
	
	public void bindEvaluation(EvaluationItemBean evaluation) {
		evaluationView.bind(evaluation);
	}
	
	public void bindWebContent(String url) {
		webContainerView.setUrl(url);
	}
	
	public void setGoodsTip(String tip) {
		goodsImagesView.setTip(tip);
	}
	
	public void setPropertyEnabled(boolean enabled) {
		propertyView.setEnabled(enabled);
	}
	
	public void setCallBack(ItemDetailViewCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public String getViewName() {
		return getResources().getString(R.string.item_detail_item);
	}
	
	/**
	 * Fills only the name, the minimum price and the images, without touching any other section.
	 */
	public void bindBasicInfoAndImages(String itemName, long minPrice, String[] images, String iconTag) {
		basicInfoView.setVisibility(View.VISIBLE);
		basicInfoView.setSubtitle(itemName);
		basicInfoView.setPrice(minPrice);
		goodsImagesView.setImagesData(images);
		goodsImagesView.setIconTag(iconTag);
		
	}

	/**
	 * The web details (page 1) keep the pager from swiping and show their own title; back on the
	 * item (page 0) the page titles return.
	 */
	@Override
	public void onPageChanged(int index) {
		if (this.callback != null) {
			callback.showHeaderTopView(index == 0);
		}
	}

	@Override
	public void onHeaderScrollChanged(int scrollY) {
		// Only an exact scroll of 0 counts as visible; scrollY 1 already hides the header.
		boolean isHeaderVisible = scrollY == 0;
		if (this.callback != null) {
			callback.showHeaderTopView(isHeaderVisible);
		}
	}
  
	/**
	 * Each list is passed on only when it is non-empty. showCurrentFragment runs only if at least
	 * one of them was set; otherwise the section is hidden.
	 */
	public void bindGuessLike(GuessLikeBean guessLikeBean, SaleRankBean saleRankBean) {
		boolean isFavoritesExsit = false;
		boolean isSaleRankExsit = false;
		
		if (guessLikeBean != null && guessLikeBean.datas != null && guessLikeBean.datas.size() > 0) {
			isFavoritesExsit = true;
			guessLikeView.setGuessFavorites(guessLikeBean.datas);
		}
		
		if (saleRankBean != null && saleRankBean.datas != null && saleRankBean.datas.size() > 0) {
			isSaleRankExsit = true;
			guessLikeView.setSaleRank(saleRankBean.datas);
		}
		
		if (isFavoritesExsit || isSaleRankExsit) {
			guessLikeView.setVisibility(View.VISIBLE);
			guessLikeView.showCurrentFragment();
		} else {
			guessLikeView.setVisibility(View.GONE);
		}
	}
  
	/**
	 * Puts the pages back at their start and clears the loaded flag, so the web URL loads again
	 * the next time the web page is shown.
	 */
	public void resetScrollState() {
		animationView.reset();
		webContainerView.resetLoaded();	
	}
	
	/**
	 * The postage-free callback is attached only when there are discounts to show; each call
	 * creates a new listener.
	 */
	public void bindDiscounts(List<ItemDiscountEntity> entities) {
		if(entities == null || entities.isEmpty()) {
			discountView.setVisibility(View.GONE);
		}else {
			discountView.bindDiscounts(entities);
			discountView.setVisibility(View.VISIBLE);
			discountView.setCallback(new ItemDetailPostageFreeListener(ItemDetailView.this));
		}
	}
}
