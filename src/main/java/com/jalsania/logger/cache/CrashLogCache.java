/*
 * Appends crash items to crash.json in the shared logger directory, re-reading the file on every
 * add, so no parsed copy is kept in memory.
 */
package com.jalsania.logger.cache;

import android.content.Context;

import com.jalsania.logger.entity.CrashLogEntity;

import java.util.ArrayList;

/**
 * 崩溃记录.
 */
public class CrashLogCache extends FileCache<CrashLogEntity> {
    /**
     * init
     */
    public CrashLogCache(Context context) {
        super(context);
    }

    /**
     * 获取文件名
     */
    @Override
    public String getFileName() {
        return "crash.json";
    }

    /**
     * 添加crash item
     */
    public void addItem(CrashLogEntity.CrashItem item) {
        // An empty or unreadable file loads as null, so the first add starts a fresh entity.
        CrashLogEntity entity = load();
        if (entity == null) {
            entity = new CrashLogEntity();
        }
        if (entity.items == null) {
            entity.items = new ArrayList<>();
        }
        entity.items.add(item);
        save(entity);
    }
}
