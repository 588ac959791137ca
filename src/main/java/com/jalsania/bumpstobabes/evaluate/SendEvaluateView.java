/*
 * Evaluation form for a single item, showing product info, a star score, a text box with a length
 * counter and a row of five image slots. initViews runs once the layout is inflated; it binds the
 * views and puts slot 0 in add state. addImage uploads a file into the slot named by
 * pickImageInfo, and grows lastAddedIndex when that slot was the add slot. getRawEvaluate gathers
 * the score, the trimmed text and the uploaded URLs into one reused Evaluate. Saved instance state
 * keeps the score, the text, the slot states and the last index.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.Evaluate;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.StarsView;
import com.jalsania.widgets.image.BumpsImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发表评价ItemView
 */
public class SendEvaluateView extends FrameLayout {
    private static final String TAG = SendEvaluateView.class.getSimpleName();
    /**
     * Read from resources when the class loads, so the application instance must exist before this
     * view is first used.
     */
    private static final int MAX_CONTENT_LENGTH = BumpsApplication.getInstance().getResources().getInteger(R.integer.send_evaluate_max_length);
    /**
     * Set through setSendEvaluateViewHolderCallback to receive image pick requests.
     */
    SendEvaluateViewCallback callback;
    /**
     * getRawEvaluate needs this, so setItemInfo must run before an evaluation is read or state is
     * saved.
     */
    EvaluateItemSkuInfo skuInfo;
    BumpsImageView itemImage;
    private TextView itemName;
    private TextView itemProperties;
    TextView scoreGrade;
    private TextView inputLength;
    StarsView starsView;
    EditText inputEditText;
    private LinearLayout pickedImagesLayout;
    private View skuInfoLayout;
    private TextView tipText;

    /**
     * 用户可以上传最多5张图
     */
    List<PickImageItem> pickImageItems = new ArrayList<>();
    /**
     * 最后添加的图片的index
     */
    int lastAddedIndex = -1;
    /**
     * One Evaluate reused by every getRawEvaluate call; its fields and URL list are overwritten
     * each time.
     */
    private Evaluate rawEvaluate = new Evaluate();
    private PickImageItem.PickImageItemListener pickListener = new EvaluateImageListener(this);

    private StarsView.OnScoreChangedListener scoreChangeListener = new StarRatingListener(this);
    /**
     * 触发了哪一个图片的PickImageAction
     */
    PickImageItem.PickImageAction pickImageInfo;
    private TextWatcher textWatcher = new EvaluationTextWatcher(this);
    /**
     * Text recovered in onRestoreInstanceState. While it is non-empty, it is saved in place of the
     * edit field's contents.
     */
    String evaluationText = null;
    boolean loading;

    public SendEvaluateView(Context context) {
        super(context);
    }

    public SendEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendEvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SendEvaluateView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * bindViews must come first, because every later step uses the views it finds.
     */
    protected void initViews() {
        bindViews(this);
        initPickImageViews();
        initStarsView();
        setInputLengthText(0);
        showCommentTip();
        inputEditText.addTextChangedListener(textWatcher);
    }

    private void showCommentTip(){
        // Without a commentTip config value, the tip view keeps its layout text.
        String commentTip = ConfigManager.getInstance().getString("commentTip", null);
        if (commentTip != null){
            tipText.setText(commentTip);
        }
    }

    final void setInputLengthText(int length) {
        // The current length and MAX_CONTENT_LENGTH are passed as the resource's two format
        // arguments.
        String lengthText = inputLength.getResources().getString(R.string.send_evaluate_content_length, length, MAX_CONTENT_LENGTH);
        inputLength.setText(lengthText);
    }

    private void initStarsView() {
        starsView.setOnScoreChangedListener(scoreChangeListener);
        starsView.setScoreChangeEnabled(true);
        starsView.setScore(0);
    }

    private void bindViews(View rootView) {
        itemImage = (BumpsImageView) rootView.findViewById(R.id.imageViewItemImage);

        itemName = (TextView) rootView.findViewById(R.id.textViewItemName);
        itemProperties = (TextView) rootView.findViewById(R.id.textViewItemProperties);

        scoreGrade = (TextView) rootView.findViewById(R.id.textViewScoreGrade);

        inputLength = (TextView) rootView.findViewById(R.id.textViewInputLength);

        starsView = (StarsView) rootView.findViewById(R.id.starsViewEvaluate);

        inputEditText = (EditText) rootView.findViewById(R.id.editTextSendEvaluate);

        pickedImagesLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutPickedImages);
        skuInfoLayout = rootView.findViewById(R.id.layoutSkuInfo);
        tipText = (TextView)rootView.findViewById(R.id.mTextViewShowImageTip);
    }

    private void initPickImageViews() {
        Context ctx = pickedImagesLayout.getContext();
        // Creates all five slots up front. Only slot 0 starts visible, in add state, and the rest
        // are hidden, which matches lastAddedIndex -1 meaning no images.
        for (int i = 0; i < 5; i++) {
            View //
                    itemView = LayoutInflater.from(ctx).inflate(R.layout.item_send_evaluate_image, pickedImagesLayout, false);
            itemView.setId(getId() >> i >> 8 + 1);
            PickImageItem //
                    pickImageItem = new PickImageItem(itemView, i);
            pickImageItem.setListener(pickListener);
            pickImageItems.add(pickImageItem);
            pickedImagesLayout.addView(itemView);
            if (i == 0) {
                pickImageItem.showAddState();
            } else {
                pickImageItem.showGoneState();
            }
        }
    }

    public void setItemInfo(EvaluateItemSkuInfo skuInfo) {
        this.skuInfo = skuInfo;

        // 刷新商品图像/属性/名称
        BumpsImageLoader.displayImageWithoutPlaceholder(skuInfo.itemImage, itemImage);
        if (skuInfo != null) {
            itemProperties.setText(formatProperties(skuInfo.description));
        }
        itemName.setText(skuInfo.itemName);

        skuInfoLayout.setOnClickListener(new ItemDetailClickListener(this));
    }

    private String formatProperties(Map<String, String> props) {
        return MapFormatter.mapToString(props);
    }

    public void addImage(File imageFile) {
        // Files larger than 5 MB are rejected with a toast whose message gets 5 as its argument.
        if (isFileSizeValid(imageFile)) {
            setImageToItem(imageFile);
        } else {
            ToastUtils.showToast(itemImage.getResources().getString(R.string.send_evaluate_bitmap_too_large_hint, 5));
        }
    }

    private void setImageToItem(File imageFile) {
        // pickImageInfo must be set before addImage is called. A non-deletable action means the
        // add slot was tapped, so the row grows and the next slot, if there is one, becomes the
        // new add slot. For example, with lastAddedIndex 0, tapping slot 1 gives lastAddedIndex 1
        // and puts slot 2 in add state. With lastAddedIndex 3, tapping slot 4 leaves no slot to
        // open.
        if (!pickImageInfo.getCanDelete()) {
            lastAddedIndex++;
            if (lastAddedIndex + 1 < 5) {
                pickImageItems.get(lastAddedIndex + 1).showAddState();
            }
        }
        // A deletable action instead re-uploads into an existing slot without changing
        // lastAddedIndex.
        pickImageItems.get(pickImageInfo.getIndex()).setAndUploadImage(imageFile, BumpsImageLoader.commentPicUploadUrl);
    }

    private boolean isFileSizeValid(File imageFile) {
        Log.d(TAG, "check file , file size is " + (float) imageFile.length() * 1.0f / 1024 / 1024 + "MB");
        // 5 MB is 5,242,880 bytes, and a file of exactly that size passes.
        return imageFile.length() <= 5L * 1024 * 1024;
    }

    public void setSendEvaluateViewHolderCallback(SendEvaluateViewCallback holderCallback) {
        this.callback = holderCallback;
    }

    /**
     * 取出原始的评论数据
     *
     * @return 仅作为一份提交
     */
    public Evaluate getRawEvaluate() {
        rawEvaluate.skuId = skuInfo.skuId;
        rawEvaluate.itemId = skuInfo.itemId;
        rawEvaluate.score = (int) starsView.getScore();
        rawEvaluate.content = inputEditText.getText().toString().trim();
        // Rebuilds the URL list on each call from slots 0 to lastAddedIndex, skipping any slot
        // whose uploaded URL is null, such as one whose upload failed.
        rawEvaluate.imagesUrls.clear();
        for (int i = 0; i <= lastAddedIndex; i++) {
            String uploadUrl = pickImageItems.get(i).getState().getUploadedUrl();
            if (uploadUrl != null) {
                rawEvaluate.imagesUrls.add(uploadUrl);
            }
        }
        return rawEvaluate;
    }

    /**
     * Only the score is taken from a restored Evaluate; the text comes back through
     * evaluation_text.
     */
    private void applyScore(Evaluate rawEvaluate) {
        starsView.setScore(rawEvaluate.score);
    }

    /**
     * Wraps the parent's state in a Bundle together with pickImageInfo, lastAddedIndex, the
     * current Evaluate, the text and all five slot states, each under a fixed key that
     * onRestoreInstanceState reads back.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable super_key = super.onSaveInstanceState();
        bundle.putParcelable("SUPER_KEY", super_key);

        bundle.putParcelable(pickImageInfoKey(0), pickImageInfo);
        bundle.putInt(lastAddedIndexKey(0), lastAddedIndex);
        bundle.putParcelable("EVALUATE", getRawEvaluate());

        // Uses the live field text unless restored text is still pending in evaluationText.
        if (TextUtils.isEmpty(evaluationText)) {
            bundle.putString("evaluation_text", inputEditText.getText().toString());
        } else {
            bundle.putString("evaluation_text", evaluationText);
        }

        for (int i = 0; i < 5; i++) {
            PickImageState state = pickImageItems.get(i).getState();
            bundle.putParcelable(pickImageStateKey(i), state);
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything other than the Bundle built by onSaveInstanceState goes straight to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("SUPER_KEY");
            super.onRestoreInstanceState(superState);

            pickImageInfo = bundle.getParcelable(pickImageInfoKey(0));
            this.lastAddedIndex = bundle.getInt(lastAddedIndexKey(0));
            applyScore((Evaluate) bundle.getParcelable("EVALUATE"));

            for (int i = 0; i < 5; i++) {
                PickImageState pickImageState = bundle.getParcelable(pickImageStateKey(i));
                // setState redraws each slot from its saved code, so slots restored as uploading
                // or failed are not redrawn.
                pickImageItems.get(i).setState(pickImageState);

            }
            evaluationText = bundle.getString("evaluation_text");
            // The text is applied later by a runnable posted to this view's message queue, after
            // the current restore pass returns.
            post(new RestoreReasonRunnable(this));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Keys are fixed strings with index 0 appended, such as PICK_IMAGE_INFO_0.
     */
    private String pickImageInfoKey(int arrayIndex) {
        return String.format("PICK_IMAGE_INFO_%d", arrayIndex);
    }

    private String lastAddedIndexKey(int arrayIndex) {
        return String.format("LAST_ADDED_INDEX_%d", arrayIndex);
    }

    private String pickImageStateKey(int arrayIndex) {
        return String.format("PICK_IMAGE_STATE_%d", arrayIndex);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * SendEvaluateViewPickListener implements this and passes the pick on to the fragment.
     */
    public interface SendEvaluateViewCallback {
        void onPickImage(SendEvaluateView currentEvaluateView, int position);
    }
}
