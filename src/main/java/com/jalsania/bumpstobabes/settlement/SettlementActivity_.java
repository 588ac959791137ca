/*
 * Binds SettlementActivity's views once its layout is set. onCreate runs the parent's onCreate,
 * then sets activity_settlement, and the overridden setContentView notifies onViewChanged. That
 * method fills every view field, attaches one listener object per clickable view and two text
 * watchers, and only then calls init. So init can rely on every field being filled and every
 * handler attached. The fields and handlers all belong to the parent, and this class wires them
 * together.
 */
package com.jalsania.bumpstobabes.settlement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.settlement.view.RealNameView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SettlementActivity with its layout, views, clicks and text watchers bound the AndroidAnnotations
 * way (no annotation processor runs here): back and the two clear buttons go to the shared
 * onClick, the other rows to their own handlers; then init.
 */
public final class SettlementActivity_ extends SettlementActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; onCreate registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate runs before any view
        // field is bound.
        setContentView(R.layout.activity_settlement);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies on every call, so each setContentView rebinds all fields and attaches new
        // listeners and watchers.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the window's content. Called before setContentView, it finds nothing.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups run before any listener is attached. A view missing from the layout leaves
        // its field null.
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mLayoutSettlement = hasViews.internalFindViewById(R.id.mLayoutSettlement);
        mScrollView = hasViews.<ScrollView>internalFindViewById(R.id.mScrollView);
        mLayoutAddress = hasViews.internalFindViewById(R.id.mLayoutAddress);
        mTextViewAddressName = hasViews.<TextView>internalFindViewById(R.id.mTextViewAddressName);
        mTextViewAddressPhone = hasViews.<TextView>internalFindViewById(R.id.mTextViewAddressPhone);
        mTextViewAddress = hasViews.<TextView>internalFindViewById(R.id.mTextViewAddress);
        mTextViewAddAddressTip = hasViews.<TextView>internalFindViewById(R.id.mTextViewAddAddressTip);
        mTextViewReceiveTime = hasViews.<TextView>internalFindViewById(R.id.mTextViewReceiveTime);
        mTextViewCoupon = hasViews.<TextView>internalFindViewById(R.id.mTextViewCoupon);
        mTextViewCouponCount = hasViews.<TextView>internalFindViewById(R.id.mTextViewCouponCount);
        mFrameLayoutWish = hasViews.<FrameLayout>internalFindViewById(R.id.mFrameLayoutWish);
        mGoodsGroupsContainer = hasViews.<LinearLayout>internalFindViewById(R.id.mGoodsGroupsContainer);
        mLayoutInvoiceCheck = hasViews.<LinearLayout>internalFindViewById(R.id.mLayoutInvoiceCheck);
        mTextViewNoInvoice = hasViews.<TextView>internalFindViewById(R.id.mTextViewNoInvoice);
        mLayoutInvoiceBottom = hasViews.<LinearLayout>internalFindViewById(R.id.mLayoutInvoiceBottom);
        mTextViewGiftCheck = hasViews.<TextView>internalFindViewById(R.id.mTextViewGiftCheck);
        mTextViewGiftGiver = hasViews.<TextView>internalFindViewById(R.id.mTextViewGiftGiver);
        mFrameLayoutGiftGiver = hasViews.<FrameLayout>internalFindViewById(R.id.mFrameLayoutGiftGiver);
        mTextViewConvenienceWish = hasViews.<TextView>internalFindViewById(R.id.mTextViewConvenienceWish);
        mTextViewWish = hasViews.<TextView>internalFindViewById(R.id.mTextViewWish);
        mTextViewGiverInputLength = hasViews.<TextView>internalFindViewById(R.id.mTextViewGiverInputLength);
        mTextViewWishInputLength = hasViews.<TextView>internalFindViewById(R.id.mTextViewWishInputLength);
        mTextFreight = hasViews.<TextView>internalFindViewById(R.id.mTextFreight);
        mTextTax = hasViews.<TextView>internalFindViewById(R.id.mTextTax);
        mTextDiscount = hasViews.<TextView>internalFindViewById(R.id.mTextDiscount);
        mTextTotal = hasViews.<TextView>internalFindViewById(R.id.mTextTotal);
        mTextTaxTip = hasViews.<TextView>internalFindViewById(R.id.mTextTaxTip);
        mTextSettlementGoods = hasViews.<TextView>internalFindViewById(R.id.mTextSettlementGoods);
        mTextViewTotal = hasViews.<TextView>internalFindViewById(R.id.mTextViewTotal);
        mTextViewGoPayOff = hasViews.<TextView>internalFindViewById(R.id.mTextViewGoPayOff);
        mEditTextGiftGiver = hasViews.<EditText>internalFindViewById(R.id.mEditTextGiftGiver);
        mEditTextInvoiceRemark = hasViews.<EditText>internalFindViewById(R.id.mEditTextInvoiceRemark);
        mEditTextOrderRemark = hasViews.<EditText>internalFindViewById(R.id.mEditTextOrderRemark);
        mEditTextWish = hasViews.<EditText>internalFindViewById(R.id.mEditTextWish);
        mTextViewPersonInvoice = hasViews.<TextView>internalFindViewById(R.id.mTextViewPersonInvoice);
        mTextViewCompanyInvoice = hasViews.<TextView>internalFindViewById(R.id.mTextViewCompanyInvoice);
        mImageViewInvoiceCheckbox = hasViews.<ImageView>internalFindViewById(R.id.mImageViewInvoiceCheckbox);
        mTextViewFreightTip = hasViews.<TextView>internalFindViewById(R.id.mTextViewFreightTip);
        mImageInvoiceClean = hasViews.<ImageView>internalFindViewById(R.id.mImageInvoiceClean);
        mImageRemarkClean = hasViews.<ImageView>internalFindViewById(R.id.mImageRemarkClean);
        mTextViewInvoiceWordNumber = hasViews.<TextView>internalFindViewById(R.id.mTextViewInvoiceWordNumber);
        mTextViewRemarkWordNumber = hasViews.<TextView>internalFindViewById(R.id.mTextViewRemarkWordNumber);
        mRealNameView = hasViews.<RealNameView>internalFindViewById(R.id.mRealNameView);
        // Nothing below is null-checked, so every id used here must exist in activity_settlement,
        // or setOnClickListener throws a NullPointerException. The back button has no field and is
        // looked up only to receive its listener.
        hasViews.internalFindViewById(R.id.mImageViewBack).setOnClickListener(new ClickDelegateOne(this));
        mImageInvoiceClean.setOnClickListener(new ClickDelegateTwo(this));
        mImageRemarkClean.setOnClickListener(new ClickDelegateThree(this));
        // The address row and the add-address tip each get their own instance of the same listener
        // class.
        mLayoutAddress.setOnClickListener(new AddressClickListener(this));
        mTextViewAddAddressTip.setOnClickListener(new AddressClickListener(this));
        mTextViewReceiveTime.setOnClickListener(new ReceiverTimeClickListener(this));
        mTextViewCoupon.setOnClickListener(new CouponClickListener(this));
        // Personal and company invoice each have their own listener class.
        mTextViewPersonInvoice.setOnClickListener(new InvoiceTypeClickListener(this));
        mTextViewCompanyInvoice.setOnClickListener(new InvoiceTypeSecondClickListener(this));
        // Tapping the invoice check row goes to UpdateInvoiceClickListener, separate from the two
        // invoice type buttons above.
        mLayoutInvoiceCheck.setOnClickListener(new UpdateInvoiceClickListener(this));
        mTextViewGiftCheck.setOnClickListener(new GiftCheckClickListener(this));
        mTextViewConvenienceWish.setOnClickListener(new ConvenienceWishClickListener(this));
        mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        mTextViewGoPayOff.setOnClickListener(new CommitOrderClickListener(this));
        // Only afterTextChanged forwards, passing the Editable after the edit; the other two
        // callbacks stay empty.
        mEditTextGiftGiver.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // SettlementActivity_.this names the activity, because a plain this here would be
                // the anonymous watcher.
                SettlementActivity_.this.onEditTextGiftGiverTextChanged(s);
            }
        });
        // The wish box gets its own watcher. The invoice and order remark boxes get none here.
        mEditTextWish.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SettlementActivity_.this.onEditTextWishTextChanged(s);
            }
        });
        // Runs last, after every field, click listener and watcher is in place. It also runs
        // inside setContentView's notification, so it happens during onCreate.
        init();
    }
}
