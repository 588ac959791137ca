package com.jalsania.bumpstobabes.photo.picker;

/** Hands the picker's outcome to its screen: the picture's path, or the end on a cancel. */
class PickerResultListener implements PhotoPicker.PhotoObtainListener {

    private final ImagePickerActivity activity;

    PickerResultListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoObtainSuccess(String photoPath) {
        activity.finishWithPath(photoPath);
    }

    @Override
    public void onPhotoObtainFailure(PhotoPicker.PhotoObtainError error) {
        activity.cancel();
    }
}
