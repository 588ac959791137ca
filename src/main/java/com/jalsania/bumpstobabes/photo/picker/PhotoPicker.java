/*
 * Gets a photo from the camera or the gallery, passes it through the system crop action, and
 * reports the resulting file path or a cancellation to a listener. The host Activity must forward
 * its onActivityResult here: request code 1 marks a camera capture, 2 a gallery pick and 32 a
 * crop. Both camera and pick results lead to startCrop, whose result ends the flow. photoPath and
 * croppedPath carry file locations from the launch to the returned result, so the host should call
 * onSaveState and onRestoreState to keep them across Activity recreation.
 */
package com.jalsania.bumpstobabes.photo.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {

    /**
     * Used both as the output format extra for camera and crop and, through its name, as the file
     * extension of generated paths.
     */
    private final Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    private String photoPath;
    private String croppedPath;
    private Activity activity;
    private PhotoPicker.PhotoObtainListener listener;

    public PhotoPicker(Activity activity, PhotoPicker.PhotoObtainListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void launchCamera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Kept in a field because the camera writes to this file and returns no path;
        // handleCameraResult reads it back.
        photoPath = this.generateFilePath("camera");
        cameraIntent.putExtra("output", Uri.fromFile(new File(photoPath)));
        cameraIntent.putExtra("outputFormat", outputFormat.toString());
        this.activity.startActivityForResult(cameraIntent, 1);
    }

    public void pickFromGallery() {
        Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(galleryIntent, 2);
    }

    /**
     * Builds a fresh path in a bumps folder under the pictures directory, such as
     * camera_<yyyyMMdd_HHmmss_SSS>.JPEG; the millisecond timestamp separates consecutive calls.
     * Only the folder is created, not the file.
     */
    private String generateFilePath(String type) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Falls back to the app's own pictures directory when the public one is unavailable.
        if(directory == null) {
            directory = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        File storageDir = new File(String.format("%s%s%s%s", new Object[]{directory.getAbsolutePath(), File.separator, "bumps", File.separator}));
        if(!storageDir.exists()) {
            storageDir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
        String filePath = String.format("%s%s%s_%s.%s", new Object[]{storageDir.getAbsolutePath(), File.separator, type, dateFormat.format(new Date()), outputFormat.toString()});
        Log.d("PhotoManager", "generateFilePath() result = " + filePath);
        return filePath;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whatever its request code, is reported as USER_CANCELED; OK results
        // with an unknown request code are ignored.
        if(resultCode != Activity.RESULT_OK) {
            this.listener.onPhotoObtainFailure(PhotoPicker.PhotoObtainError.USER_CANCELED);
        } else {
            switch(requestCode) {
            case 1:
                this.handleCameraResult(resultCode, data);
                break;
            case 2:
                this.handlePickResult(resultCode, data);
                break;
            case 32:
                this.handleCropResult(resultCode, data);
            }
        }

    }

    private void handlePickResult(int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && data != null) {
            // The gallery returns a content URI in the Intent data, and it is handed straight to
            // the crop action.
            this.startCrop(data.getData());
        } else {
            this.listener.onPhotoObtainFailure(PhotoPicker.PhotoObtainError.USER_CANCELED);
        }

    }

    private void handleCropResult(int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK) {
            this.listener.onPhotoObtainFailure(PhotoPicker.PhotoObtainError.USER_CANCELED);
        } else {
            this.listener.onPhotoObtainSuccess(this.getResultPath());
        }

    }

    private void handleCameraResult(int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK) {
            this.listener.onPhotoObtainFailure(PhotoPicker.PhotoObtainError.USER_CANCELED);
        } else {
            new File(this.photoPath);
            // Crops the file the camera wrote to, at the path chosen in launchCamera.
            this.cropFromFile(this.photoPath);
        }

    }

    private void cropFromFile(String photoPath) {
        this.startCrop(Uri.fromFile(new File(photoPath)));
    }

    private void startCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // Each crop gets a new output file, so croppedPath names the latest crop request.
        this.croppedPath = this.generateFilePath("crop");
        intent.putExtra("output", Uri.fromFile(new File(this.croppedPath)));
        // With return-data false, the crop action writes to the output URI instead of putting the
        // image in the result Intent, so the final path comes from croppedPath.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", outputFormat.toString());
        this.activity.startActivityForResult(intent, 32);
    }

    protected void onSaveState(Bundle outState) {
        // Keys must match those in onRestoreState; restoring from a bundle that lacks them sets
        // both fields to null.
        outState.putString("mPhotoPath", this.photoPath);
        outState.putString("mPhotoCroppedPath", this.croppedPath);
    }

    protected void onRestoreState(Bundle savedInstanceState) {
        this.photoPath = savedInstanceState.getString("mPhotoPath");
        this.croppedPath = savedInstanceState.getString("mPhotoCroppedPath");
    }

    // the cropped image when there is one, else the original photo
    private String getResultPath() {
        return TextUtils.isEmpty(this.croppedPath)?this.photoPath:this.croppedPath;
    }

    /**
     * Gets the final file path after the crop step, or USER_CANCELED when any step returns a
     * non-OK result.
     */
    public interface PhotoObtainListener {

      void onPhotoObtainSuccess(String photoPath);

      void onPhotoObtainFailure(PhotoObtainError error);
  }

    public enum PhotoObtainError {
        USER_CANCELED
    }
}
