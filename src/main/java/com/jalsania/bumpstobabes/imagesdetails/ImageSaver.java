/*
 * Saves an image URL into a bumps folder under the public Pictures directory. It derives a file
 * name from the URL and shows a toast instead of downloading when that file already exists.
 * Otherwise it loads the image and lets SaveImageListener write it; unmounted storage is reported
 * with its own toast.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.common.crypto.PasswordEncryptor;

import java.io.File;

public class ImageSaver {

    public static void saveImage(String url) {
        // A null or empty URL returns without any toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        File saveDirectory = getSaveDirectory();
        if (saveDirectory != null) {
            File imageFile = new File(
                    saveDirectory.getAbsolutePath() + "/" +
                    fileNameFor(url)
            );

            if (imageFile.exists()) {
                ToastUtils.showToast(R.string.image_already_save);
            } else {
                BumpsImageLoader.loadImage(url, new SaveImageListener(imageFile, saveDirectory));
            }
        } else {
            ToastUtils.showToast(R.string.error_external_storage);
        }
    }

    /**
     * The name is the encrypted URL between a bumps_ prefix and a .jpeg suffix, so the existence
     * check treats a file with this name as an earlier save of the same URL.
     */
    private static String fileNameFor(String url) {
        return "bumps_" + PasswordEncryptor.encrypt(url) + ".jpeg";
    }

    private static File getSaveDirectory() {
        // Stays null when external storage is not mounted, which saveImage reports as a storage
        // error.
        File directory = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            directory = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_PICTURES), "/bumps/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        return directory;
    }
}
