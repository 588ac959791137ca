/*
 * Base for JSON-file stores: a subclass names its file and fixes the entity type through its
 * generic superclass, and load and save convert the file's whole content to one entity and back
 * with fastjson. All subclasses share one logger directory, so each needs a distinct file name;
 * every write replaces the file.
 */
package com.jalsania.logger.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalsania.logger.entity.BaseEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 文件缓存的基类.
 */
public abstract class FileCache<T extends BaseEntity> {
    /**
     * context
     */
    protected Context context;

    /**
     * file name
     */
    public abstract String getFileName();

    /**
     * dir
     */
    private String dirName = "/logger/";

    /**
     * dir path
     */
    private String dirPath = null;

    /**
     * entities type
     */
    private Type entityType = resolveEntityType(getClass());

    /**
     * init
     */
    protected FileCache(Context context) {
        this.context = context;
        // Built from getFilesDir, so the path ends in files/logger/ and getFile joins the
        // subclass's file name under it.
        dirPath = context.getFilesDir() + dirName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * load
     */
    public T load() {
        String jsonStr = readFile();
        // A missing file, a failed read, or one cleared by save(null) reads as an empty string and
        // maps to null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return JSON.parseObject(jsonStr, entityType);
    }

    /**
     * save
     */
    public void save(T entities) {
        if (entities == null) {
            // An empty file, not a deleted one, stands for no data; load treats it as null.
            writeFile("");
        } else {
            // Serialization
            writeFile(JSON.toJSONString(entities));
        }
    }

    /**
     * clear
     */
    public void clear() {
        save(null);
    }

    /**
     * read file
     */
    private String readFile() {

        File file = getFile();

        StringBuilder sb = new StringBuilder();

        InputStream input = null;

        try {
            input = new FileInputStream(file);
            // buffer
            byte[] buff = new byte[1024];
            // read size
            int size;
            // 先收集全部字节再解码, 避免多字节字符在缓冲区边界被截断
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            while ((size = input.read(buff)) != -1) {
                bytes.write(buff, 0, size);
            }
            // Decodes with the platform default charset, the same one writeFile's getBytes encodes
            // with.
            sb.append(bytes.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * 获取记录的文件
     */
    private File getFile() {
        return new File(dirPath, getFileName());
    }

    /**
     * write file, overwrite
     */
    private void writeFile(String content) {

        File file = getFile();

        OutputStream output = null;

        try {
            // Opening the stream truncates existing content, which is why each save writes the
            // full entity.
            output = new FileOutputStream(file);

            output.write(content.getBytes());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取类型
     */
    private static Type resolveEntityType(Class<?> subClass) {
        Type superclass = subClass.getGenericSuperclass();
        // Only the immediate superclass is checked: CrashLogCache yields CrashLogEntity, but a
        // class extending CrashLogCache sees a plain Class and throws here during construction.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // For FileCache<CrashLogEntity> this is CrashLogEntity, which load passes to fastjson as
        // the target type.
        return parameterized.getActualTypeArguments()[0];
    }
}
