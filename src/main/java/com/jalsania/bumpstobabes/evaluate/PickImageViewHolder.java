package com.jalsania.bumpstobabes.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of image slots for a return application: the first free slot shows the add button, each
 * picked image is uploaded at once to the return-goods picture address, and an uploaded or
 * failed image can be deleted. PickImageListListener keeps the slots packed when one is removed.
 */
public class PickImageViewHolder extends LinearLayout {

    /** Slots in the row until setMAX_IMAGE_COUNT says otherwise. */
    private static final int DEFAULT_MAX_COUNT = 5;

    int maxCount;
    final List<PickImageItem> pickImageItems = new ArrayList<>();
    /** The index of the last filled slot; -1 while none is. */
    int lastAddedIndex = -1;
    /** Which slot asked for the image being picked, set by PickImageListListener. */
    PickImageItem.PickImageAction pickImageInfo;
    PickImageCallback callback;
    private final PickImageItem.PickImageItemListener itemListener = new PickImageListListener(this);

    public PickImageViewHolder(Context context) {
        this(context, null);
    }

    public PickImageViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setMAX_IMAGE_COUNT(DEFAULT_MAX_COUNT);
    }

    public void setPickImageCallback(PickImageCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the row again with this many slots, all empty: the first shows the add button, the
     * others stay hidden until the slots before them are filled.
     */
    public void setMAX_IMAGE_COUNT(int maxCount) {
        this.maxCount = maxCount;
        removeAllViews();
        pickImageItems.clear();
        lastAddedIndex = -1;
        for (int i = 0; i < maxCount; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_send_evaluate_image, this, false);
            PickImageItem item = new PickImageItem(itemView, i);
            item.setListener(itemListener);
            pickImageItems.add(item);
            addView(itemView);
            if (i == 0) {
                item.showAddState();
            } else {
                item.showGoneState();
            }
        }
    }

    /**
     * Puts the picked file into the slot that asked for it and uploads it. A pick from the add
     * slot extends the filled run and moves the add button on; a pick on an uploaded image
     * replaces it.
     */
    public void addImage(File imageFile) {
        if (pickImageInfo == null) {
            return;
        }
        if (!pickImageInfo.getCanDelete()) {
            lastAddedIndex++;
            if (lastAddedIndex + 1 < maxCount) {
                pickImageItems.get(lastAddedIndex + 1).showAddState();
            }
        }
        pickImageItems.get(pickImageInfo.getIndex()).setAndUploadImage(imageFile,
                BumpsImageLoader.returnGoodsPicUploadUrl);
    }

    /** Whether a filled slot is still uploading (state 2). */
    public boolean isUploadingImage() {
        for (int i = 0; i <= lastAddedIndex; i++) {
            if (pickImageItems.get(i).getState().getState() == 2) {
                return true;
            }
        }
        return false;
    }

    /** The server addresses of the images uploaded so far, in slot order. */
    public List<String> getUploadedUrl() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i <= lastAddedIndex; i++) {
            String url = pickImageItems.get(i).getState().getUploadedUrl();
            if (url != null) {
                urls.add(url);
            }
        }
        return urls;
    }

    /** Implemented by the screen that opens the image picker for a slot. */
    public interface PickImageCallback {
        void onPickImage(PickImageViewHolder holder);
    }
}
