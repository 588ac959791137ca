package com.jalsania.logger.cache;

import android.content.Context;

import com.jalsania.logger.entity.CatchExEntity;

import java.util.ArrayList;

/**
 * 捕捉异常记录.
 */
public class CatchExRecorder extends FileCache<CatchExEntity> {
    /**
     * 获取文件名
     */
    @Override
    public String getFileName() {
        return "catch_ex.json";
    }

    CatchExEntity entity;

    public CatchExEntity getEntity() {
        return entity;
    }

    @Override
    public void clear() {
        // Empty the in-memory items too, so getEntity does not show what the file no longer holds.
        if (entity != null && entity.items != null) {
            entity.items.clear();
        }
        super.clear();
    }

    /**
     * FileCache needs a context for its directory; the items already in the file are read once here.
     */
    public CatchExRecorder(Context context) {
        super(context);
        entity = load();
    }

    /**
     * Appends one item, keeping the in-memory entity and the file the same.
     */
    public void addItem(CatchExEntity.CatchExItem item) {
        if (entity == null) {
            entity = new CatchExEntity();
        }
        if (entity.items == null) {
            entity.items = new ArrayList<>();
        }
        entity.items.add(item);
        save(entity);
    }
}
