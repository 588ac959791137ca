/*
 * Prepares EditReturnGoodsActivity before its init runs. onCreate registers the activity on its
 * own notifier, reads the refund-info extra, runs the base onCreate and then sets the layout. The
 * overridden setContentView fires onViewChanged, which looks up fifteen views, attaches five click
 * listeners through setClickListener and a text watcher on the description box, and calls init
 * last. setIntent reads the extra again when the intent is replaced.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.evaluate.PickImageViewHolder;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * EditReturnGoodsActivity with the views and clicks its annotations name bound the
 * AndroidAnnotations way (no annotation processor runs here). The route's "returnGoodsInfo"
 * extra (the JSON of a ReturnGoodsInfo) goes into mJsonStringRefundInfo before init runs.
 */
public final class EditReturnGoodsActivity_ extends EditReturnGoodsActivity implements HasViews, OnViewChangedListener {

    /**
     * Kept per instance, so setContentView can notify this activity after the shared current
     * notifier has been restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while init_ registers the listener, then restore the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the refund-info JSON is already in its field when
        // the base onCreate starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_edit_return_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /** Reads the route's string extras into the base class's fields. */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The key check keeps an earlier value when a later intent lacks the extra; a present
            // key that holds null still sets the field to null.
            if (extras_.containsKey(KEY_REFUND_INFO)) {
                mJsonStringRefundInfo = extras_.getString(KEY_REFUND_INFO);
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is refreshed here; this override does not call init again, so the views
        // keep what the first extra filled in.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageViewGoodsImage = hasViews.<BumpsImageView>internalFindViewById(R.id.imageView_goods_image);
        mTextViewGoodsTitle = hasViews.<TextView>internalFindViewById(R.id.textView_goods_title);
        mTextViewGoodsDetails = hasViews.<TextView>internalFindViewById(R.id.textView_goods_details);
        mTextViewGoodsPrice = hasViews.<TextView>internalFindViewById(R.id.textView_goods_price);
        mTextViewGoodsCount = hasViews.<TextView>internalFindViewById(R.id.textView_goods_count);
        mTextViewReturnMoney = hasViews.<TextView>internalFindViewById(R.id.textView_return_money);
        mTextViewReturnNumber = hasViews.<TextView>internalFindViewById(R.id.textView_return_number);
        mTextViewReturnReason = hasViews.<TextView>internalFindViewById(R.id.textView_return_reason);
        mEditTextQuestionDescription = hasViews.<EditText>internalFindViewById(R.id.editText_question_description);
        mTextViewInputLength = hasViews.<TextView>internalFindViewById(R.id.textView_input_length);
        mPickImageViewHolder = hasViews.<PickImageViewHolder>internalFindViewById(R.id.pickImageViewHolder);
        mButtonApply = hasViews.<Button>internalFindViewById(R.id.button_apply);
        mTextViewIncrease = hasViews.<TextView>internalFindViewById(R.id.textView_increase);
        mTextViewReduce = hasViews.<TextView>internalFindViewById(R.id.textView_reduce);
        // There is no type argument here; T is inferred from the field's declared type.
        mTextViewCntTip = hasViews.internalFindViewById(R.id.textView_cnt_tip);
        // setClickListener skips an absent view, so a layout without one of these ids just loses
        // that click.
        setClickListener(hasViews, R.id.btn_back, new BackClickListener(this));
        setClickListener(hasViews, R.id.textView_reduce, new ReduceClickListener(this));
        setClickListener(hasViews, R.id.textView_increase, new IncreaseClickListener(this));
        setClickListener(hasViews, R.id.textView_return_reason, new ChooseReasonClickListener(this));
        setClickListener(hasViews, R.id.button_apply, new ApplyClickListener(this));
        // The watcher gets the edit box itself as its textView, and passes it back to
        // afterTextChange.
        if (mEditTextQuestionDescription != null) {
            mEditTextQuestionDescription.addTextChangedListener(
                    new DescriptionTextWatcher(this, mEditTextQuestionDescription));
        }
        // Must run last, because init reads the extra and fills the bound views.
        init();
    }

    /**
     * Shared by all five click bindings, so a missing view is skipped in one place rather than
     * checked at each call.
     */
    private static void setClickListener(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.internalFindViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
