/*
 * Static disk cache in the app cache directory chosen by StorageUtils, storing objects as JSON
 * text and bitmaps as JPEG files. init must run first, because it sets both the directory and the
 * key mapper. Every save, load and remove passes the caller's name through that mapper to get the
 * file name inside the directory. Reads and writes catch I/O and JSON errors, so callers get a
 * default, an empty list, null or false instead of an exception. clearAsync hands clearing to a
 * ClearCacheThread, which reports back on the main thread through Callback.
 */
package com.jalsania.bumpstobabes.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalsania.android.cache.ICacheAware;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalsania.android.networking.cache.NetTotalSizeLimitedDiscCacheImp;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * @用途 磁盘缓存，提供基本的磁盘缓存相关操作
 */

public class DiskCache {
    /**
     * Both fields stay null until init sets them, and every method that maps a name or resolves a
     * file depends on them.
     */
    private static File cacheDir = null;
    private static KeyMapper keyMapper = null;

    public static KeyMapper getKeyMapper() {
        return keyMapper;
    }

    /**
     * Each call replaces the directory and installs a fresh DefaultKeyMapper.
     */
    public static void init(Context application) {
        cacheDir = StorageUtils.getCacheDirectory(application);
        keyMapper = new DefaultKeyMapper();
    }

    public static boolean saveObject(String name, Object value) {
        name = DiskCache.keyMapper.mapKey(name);
        // The whole value becomes one JSON string, and the result is false when writeFile could
        // not open or write the file.
        String strValue = JSON.toJSONString(value);
        return writeFile(new File(cacheDir, name), strValue);
    }

    /**
     * Returns true whether or not a file existed or was deleted.
     */
    public static boolean remove(String name) {
        name = DiskCache.keyMapper.mapKey(name);
        File cacheFile = new File(cacheDir, name);
        if (cacheFile != null) {
            cacheFile.delete();
        }
        return true;
    }

    /**
     * Deletes files under the cache directory, descending into subdirectories, but leaves the
     * directories themselves in place; always returns true.
     */
    public static boolean clear() {
        deleteRecursively(cacheDir);
        return true;
    }

    public static File getCacheDir() {
        return DiskCache.cacheDir;
    }

    /**
     * Only builds the path of the images subdirectory and does not create it.
     */
    public static File getImageDir() {
        return new File(DiskCache.cacheDir, "images");
    }

    public static void clearAsync(Context context, Callback callback) {
        // The handler is bound to the main looper, so callback.onComplete runs on the main thread
        // after the background clear finishes.
        Handler handler = new Handler(context.getMainLooper());
        Thread clickThread = new ClearCacheThread(handler, callback);
        clickThread.start();
    }

    private static void deleteRecursively(File dir) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * A missing, empty or unparsable file leaves defaultValue as the result.
     */
    public static <T> T getObject(String name, Class<T> clazz, T defaultValue) {
        name = DiskCache.keyMapper.mapKey(name);
        String strValue = readFile(new File(cacheDir, name));
        if (!TextUtils.isEmpty(strValue)) {
            try {
                defaultValue = JSON.parseObject(strValue, clazz);
            } catch (JSONException e) {
            }
        }

        return defaultValue;
    }

    /**
     * Returns a new empty list when the file is missing, empty or not a JSON array of clazz.
     */
    public static <T> List<T> getList(String name, Class<T> clazz) {
        List<T> value = new ArrayList<T>();
        name = DiskCache.keyMapper.mapKey(name);
        String strValue = readFile(new File(cacheDir, name));
        if (!TextUtils.isEmpty(strValue)) {
            try {
                value = JSON.parseArray(strValue, clazz);
            } catch (JSONException e) {
            }
        }

        return value;
    }

    /**
     * Joins the file's lines with newlines, stopping at end of file or at the first empty line. If
     * the file cannot be opened, the error is printed and an empty string is returned, which
     * getObject and getList treat as absent.
     */
    private static String readFile(File f) {
        if (f == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String tmpLine = null;

        BufferedReader fe = null;
        try {
            fe = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            tmpLine = fe.readLine();
            while (!TextUtils.isEmpty(tmpLine)) {
                sb.append(tmpLine + "\n");
                tmpLine = fe.readLine();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            if (fe != null) {
                try {
                    fe.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Overwrites the file using the platform default charset, which readFile also uses; true once
     * write returned without an exception.
     */
    private static boolean writeFile(File f, String content) {
        boolean result = false;
        if (f == null) {
            return result;
        }

        // 存本地
        BufferedWriter bw = null;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
            bw.write(content);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Writes at quality 100 first; if that file exceeds sizeLimited bytes, it is rewritten at a
     * quality scaled by the ratio. Example: a limit of 100000 and a 400000-byte file give
     * (int)(100000f / 400000 * 100) = 25.
     */
    public static String saveBitmapLimited(String name, Bitmap image, int sizeLimited) {
        String filePath = DiskCache.writeBitmap(name, image, 100);
        File file = new File(filePath);
        if (file.length() > sizeLimited) {
            // The float cast keeps a ratio below 1 from truncating to zero before the multiply.
            int quality = (int) (((float) sizeLimited) / file.length() * 100);
            filePath = DiskCache.writeBitmap(name, image, quality);
        }
        return filePath;
    }

    public static String saveBitmap(String name, Bitmap image) {
        return DiskCache.writeBitmap(name, image, 100);
    }

    /**
     * Always encodes as JPEG into the mapped file and returns its absolute path, even when opening
     * or writing threw and was only logged.
     */
    private static String writeBitmap(String name, Bitmap image, int quality) {
        name = DiskCache.keyMapper.mapKey(name);
        // 存本地
        File file = new File(cacheDir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns null when no file exists for the mapped name; otherwise it returns whatever the
     * decoder produces from the stream.
     */
    public static Bitmap loadBitmap(String name) {
        name = DiskCache.keyMapper.mapKey(name);
        Bitmap bitmap = null;
        File file = new File(cacheDir, name);
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    public static long getCacheSize() {
        return DiskCache.sizeOf(DiskCache.cacheDir);
    }

    /**
     * Sums lengths recursively; a plain file counts its own length and a null argument counts
     * zero.
     */
    private static long sizeOf(File dir) {
        long size = 0;
        if (dir != null) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    size = size + DiskCache.sizeOf(files[i]);
                }
            } else {
                size = dir.length();
            }
        }
        return size;
    }

    /**
     * Builds a new NetTotalSizeLimitedDiscCacheImp over the same directory on every call.
     */
    public static ICacheAware<String, String> getDiskCache() {
        return new NetTotalSizeLimitedDiscCacheImp(cacheDir, 0);
    }

    /**
     * Notified by clearAsync once clearing has finished.
     */
    public static interface Callback {
        public void onComplete();
    }

    /**
     * Turns a caller's name into a file name within the cache directory; init installs
     * DefaultKeyMapper.
     */
    public static abstract class KeyMapper {
        public abstract String mapKey(String name);
    }

}
