/*
 * Decodes image files at reduced size and stores or reads files in the image loader's disk cache
 * directory. moveToCache renames a file into that directory under the MD5-derived name of a target
 * path. loadIntoView later rebuilds that same name from its source path, decodes the cached file
 * small and shows it, so both calls must be given the same path string.
 */
package com.jalsania.bumpstobabes.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;

/**
 * Decoding and cache helpers. A file's cache name comes from Md5FileNameGenerator applied to its source path, so
 * moveToCache and loadIntoView must derive it the same way.
 */
public class BitmapLoader {

    /**
     * Returns null for a null or empty path or when the full decode fails; otherwise the longer
     * side of the image, divided by reqMaxSize, sets the sample size.
     */
    public static Bitmap decodeSampled(String path , int reqMaxSize , Bitmap.Config preferredConfig) {
        Bitmap bitmap = null;
        if(path==null || path.equals("")) {
            Log.e("BITMAP_LOADER","null path");
        } else {
            // first pass reads only the bounds to pick a sample size
            BitmapFactory.Options firstOptions = new BitmapFactory.Options();
            firstOptions.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(path, firstOptions);

            float maxSize = firstOptions.outWidth>firstOptions.outHeight?firstOptions.outWidth:firstOptions.outHeight;
            // Example: a 4000x3000 image with reqMaxSize 64 gives 4000/64 = 62.5, truncated to 62;
            // a 50x40 image gives 0, which the next line raises to 1 so the image is decoded
            // unscaled.
            int inSampleSize = (int)(maxSize/reqMaxSize);
            firstOptions.inSampleSize = inSampleSize>0?inSampleSize:1;
            firstOptions.inJustDecodeBounds = false;
            firstOptions.inPreferredConfig = preferredConfig;
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, firstOptions);
            if(bitmap==null) {
                Log.e("BITMAP_LOADER","BitmapLoad: null bitmap");
                return null;
            }
        }
        return bitmap;
    }

    public static void moveToCache(String targetPath , File newFile) {
        File cacheDir = StorageUtils.getCacheDirectory(BumpsApplication.getInstance());
        String fileName = new Md5FileNameGenerator().generate(targetPath);
        newFile.renameTo(new File(cacheDir, fileName));
    }

    public static void loadIntoView(String sourcePath , ImageView imageView) {
        // Same cache directory and file name that moveToCache produces, so this finds only files
        // moved there under the same path string.
        String cachePath = new File(StorageUtils.getCacheDirectory(BumpsApplication.getInstance()), new Md5FileNameGenerator().generate(sourcePath)).getPath();
        int reqSize = 64;
        // A null bitmap from a missing or undecodable file is passed on as is, which clears the
        // view.
        imageView.setImageBitmap(decodeSampled(cachePath,reqSize, Bitmap.Config.RGB_565));
    }
}
