/*
 * Parcelable record of one image slot: its state code, the local image path, and the server URL
 * from a finished upload. PickImageItem reads and writes it and copies it between slots with
 * copyFrom. The evaluation view saves and restores it through the parcel methods.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

public class PickImageState implements Parcelable {
    public static final Creator<PickImageState> CREATOR = new PickImageStateCreator();
    /**
     * Set by a successful upload and cleared on failure or when the slot returns to add state.
     */
    private String uploadedUrl;
    private int state;
    /**
     * Local file path, used to redraw an uploaded slot.
     */
    private String imageUrl;

    public PickImageState() {
    }

    protected PickImageState(Parcel in) {
        uploadedUrl = in.readString();
        state = in.readInt();
        imageUrl = in.readString();
    }

    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "gone";
            case 1:
                return "can add";
            case 2:
                return "uploading";
            case 3:
                return "can delete";
        }
        // Codes that have no case, such as 4 for a failed upload, get an empty name.
        return "";
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public String getStateName() {
        return stateName(state);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void copyFrom(PickImageState other) {
        this.state = other.state;
        this.imageUrl = other.imageUrl;
        this.uploadedUrl = other.uploadedUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uploadedUrl);
        dest.writeInt(state);
        dest.writeString(imageUrl);
    }

    @Override
    public String toString() {
        return "PickImageState{" +
                "uploadedUrl='" + uploadedUrl + '\'' +
                ", state=" + state +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
