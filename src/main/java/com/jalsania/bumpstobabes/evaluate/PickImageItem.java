/*
 * Controls one image slot in the evaluation form: its content image, its delete icon and a
 * PickImageState whose code is 0 gone, 1 add, 2 uploading, 3 uploaded or 4 failed. Taps reach
 * onContentClick or onDeleteClick through PickImageItemClickListener, and these ask the
 * PickImageItemListener to act only when the current code allows it. setAndUploadImage starts an
 * upload, and ImageUploadCallback later updates the same package-private views and state. setState
 * copies a saved or neighbouring state in and redraws the slot. PickImageAction carries the slot's
 * index and whether it held an uploaded image.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.ProgressImageView;

import java.io.File;

public class PickImageItem {
    ProgressImageView contentImage;
    ImageView deleteImage;
    static final String TAG = PickImageItem.class.getSimpleName();
    File imageFile;
    PickImageState pickImageState = new PickImageState();
    private View itemView;
    /**
     * Field initializers run before the constructor body, so this listener and uploadCallback
     * already exist when the constructor attaches them.
     */
    private View.OnClickListener clickListener = new PickImageItemClickListener(this);
    private BumpsImageLoader.UploadCallback uploadCallback = new ImageUploadCallback(this);
    /**
     * Position of this slot in the row, reported in pick and remove requests.
     */
    private int index;
    /**
     * Must be set before taps are handled, because the click listener returns early while it is
     * null.
     */
    PickImageItemListener listener;

    public PickImageItem(View itemView, int index) {
        this.itemView = itemView;
        this.index = index;
        contentImage = (ProgressImageView) itemView.findViewById(R.id.imageViewContent);
        deleteImage = (ImageView) itemView.findViewById(R.id.imageViewDelete);
        contentImage.setOnClickListener(clickListener);
        deleteImage.setOnClickListener(clickListener);
    }

    /**
     * 展示此图片的添加图标
     */
    public void showAddState() {
        Log.d(TAG, "show add state, index is " + index);
        itemView.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.GONE);
        BumpsImageLoader.setResourceImage(contentImage, R.drawable.image_add);
        contentImage.setProgress(100);
        // Clearing the server URL keeps an emptied slot out of the submitted image list.
        pickImageState.setUploadedUrl(null);
        // can add
        pickImageState.setState(1);
    }

    public void showGoneState() {
        Log.d(TAG, "show gone state, index is " + index);
        itemView.setVisibility(View.GONE);
        // gone
        pickImageState.setState(0);
    }

    /**
     * 准备为该图片上传
     *
     * @param imageFile 图片到本地的原文件
     * @param targetUrl 图片上传到服务器地址
     */
    public void setAndUploadImage(File imageFile, String targetUrl) {
        // The listener learns that an upload is starting before the state changes to 2.
        if (listener != null) {
            listener.onUploadStateChanged(true);
        }
        Log.d(TAG, "set and upload image, index is " + index);
        this.imageFile = imageFile;
        // uploading
        pickImageState.setState(2);
        // Shows the local file at once with zero progress, so the upload callback can fill the
        // progress in as it arrives.
        contentImage.setImageURI(Uri.fromFile(imageFile));
        contentImage.setProgress(0);
        // Keeps the local path so that setState can redraw an uploaded slot from the file after a
        // restore.
        pickImageState.setImageUrl(imageFile.toString());
        BumpsImageLoader.uploadFile(targetUrl, imageFile, uploadCallback);
    }

    public void setListener(PickImageItemListener listener) {
        this.listener = listener;
    }

    final void onContentClick() {
        if (pickImageState.getState() == 1 || pickImageState.getState() == 3) {
            // A slot in state 3 yields a deletable action, which means the pick replaces an
            // existing image instead of filling the add slot.
            listener.onPickRequest(new PickImageAction(isDeletable(), index));
        } else {
            Log.d(TAG, "wrong image state, required " + PickImageState.stateName(
                    1) + " or " + PickImageState.stateName(
                    3) + " current image state is " + pickImageState.getStateName());
        }
    }

    private boolean isDeletable() {
        // can delete
        return pickImageState.getState() == 3;
    }

    final void onDeleteClick() {
        // can delete or upload failed
        if (pickImageState.getState() == 3 || pickImageState.getState() == 4) {
            listener.onRemoveImage(index);
        } else {
            Log.d(TAG, "wrong image state, required " + PickImageState.stateName(
                    3) + " or " + PickImageState.stateName(
                    4) + " current image state is " + pickImageState.getStateName());
        }
    }

    public PickImageState getState() {
        return pickImageState;
    }

    public void setState(PickImageState state) {
        pickImageState.copyFrom(state);
        // Only states 0, 1 and 3 redraw. For states 2 and 4 the data is copied but the views are
        // left as they were.
        switch (pickImageState.getState()) {
            case 0:
                showGoneState();
                break;
            case 1:
                showAddState();
                break;
            case 3:
                itemView.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.VISIBLE);
                // Redraws from the local path kept in imageUrl, not from the uploaded server copy.
                contentImage.setImageURI(Uri.fromFile(new File(pickImageState.getImageUrl())));
                break;
            default:
                break;
        }
    }

    public static class PickImageAction implements Parcelable {
        public static final Creator<PickImageAction> CREATOR = new PickImageActionCreator();
        private boolean canDelete;
        private int index;

        public PickImageAction(boolean canDelete, int index) {
            this.canDelete = canDelete;
            this.index = index;
        }

        /**
         * Reads the fields in the order writeToParcel writes them: first a byte that is nonzero
         * for canDelete, then the index.
         */
        protected PickImageAction(Parcel in) {
            canDelete = in.readByte() != 0;
            index = in.readInt();
        }

        public boolean getCanDelete() {
            return canDelete;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (canDelete ? 1 : 0));
            dest.writeInt(index);
        }
    }

    public interface PickImageItemListener {
        void onPickRequest(PickImageAction pickImageAction);

        void onUploadStateChanged(boolean uploading);

        void onRemoveImage(int index);
    }


}
