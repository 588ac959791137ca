package com.jalsania.logger.cache;

import com.jalsania.logger.entity.CatchExEntity;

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

    protected CatchExRecorder() {
        super(null);
    }
}
