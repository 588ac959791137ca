package com.jalsania.android.networking.cache;

import com.jalsania.android.cache.disc.IDiscCacheAware;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Disc cache of response texts (config, home floors...), one UTF-8 file per key in cacheDir. Once
 * the files together pass sizeLimit bytes, the least recently used ones are deleted; a limit of 0
 * or less means no limit.
 */
public class NetTotalSizeLimitedDiscCacheImp implements IDiscCacheAware<String, String> {

    private static final String CHARSET = "UTF-8";

    private final File cacheDir;
    private final int sizeLimit;

    public NetTotalSizeLimitedDiscCacheImp(File cacheDir, int sizeLimit) {
        this.cacheDir = cacheDir;
        this.sizeLimit = sizeLimit;
    }

    /**
     * A read marks the entry as used, so it is evicted after entries that were not read since.
     */
    @Override
    public String get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                out.write(buffer, 0, len);
            }
            file.setLastModified(System.currentTimeMillis());
            return out.toString(CHARSET);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A null value removes the entry. The entry just written is never the one evicted for it.
     */
    @Override
    public boolean put(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        cacheDir.mkdirs();
        File file = fileOf(key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(CHARSET));
        } catch (IOException e) {
            return false;
        }
        trimTo(file);
        return true;
    }

    @Override
    public void remove(String key) {
        fileOf(key).delete();
    }

    @Override
    public void clear() {
        for (File file : files()) {
            file.delete();
        }
    }

    @Override
    public Collection<String> keys() {
        List<String> keys = new ArrayList<String>();
        for (File file : files()) {
            try {
                keys.add(URLDecoder.decode(file.getName(), CHARSET));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A file whose name is not an encoded key was not written by this cache.
            }
        }
        return keys;
    }

    /**
     * Total bytes of the files in cacheDir.
     */
    @Override
    public int getCacheSize() {
        long size = 0;
        for (File file : files()) {
            size += file.length();
        }
        return (int) Math.min(size, Integer.MAX_VALUE);
    }

    /**
     * Keys become file names through URL encoding, which keeps them reversible for keys().
     */
    private File fileOf(String key) {
        try {
            return new File(cacheDir, URLEncoder.encode(key, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<File> files() {
        List<File> files = new ArrayList<File>();
        File[] all = cacheDir.listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private void trimTo(File keep) {
        if (sizeLimit <= 0) {
            return;
        }
        File[] files = files().toArray(new File[0]);
        Arrays.sort(files, new LastUsedComparator());
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; i < files.length && size > sizeLimit; i++) {
            if (!files[i].equals(keep)) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    /**
     * Oldest first.
     */
    static final class LastUsedComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }
}
