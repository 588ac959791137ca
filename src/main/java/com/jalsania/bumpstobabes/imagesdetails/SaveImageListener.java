/*
 * Writes a downloaded bitmap to the file chosen by ImageSaver and reports the outcome with a
 * toast. Failure and cancellation both show the save error message. Completion compresses the
 * bitmap to JPEG and names the directory in the success message.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageListener implements ImageLoadingListener {
    final File file;
    /**
     * Kept only to show its path in the success toast.
     */
    final File directory;

    SaveImageListener(File file, File directory) {
        this.file = file;
        this.directory = directory;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ToastUtils.showToast(R.string.save_image_error);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(this.file);
            // Quality 100 is the highest JPEG quality setting, and the bitmap is written straight
            // into the file stream.
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            ToastUtils.showToast(BumpsApplication.getInstance().getString(
                    R.string.save_image_success,
                    this.directory.getAbsolutePath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.save_image_error);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.save_image_error);
        } finally {
            // Once opened, the stream is closed whether or not writing succeeded, and a failure to
            // close is only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ToastUtils.showToast(R.string.save_image_error);
    }
}
