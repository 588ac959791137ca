package com.jalsania.logger.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Exceptions the app caught and handled, as CatchExRecorder keeps them in catch_ex.json.
 */
public class CatchExEntity extends BaseEntity {
    @JSONField(name = "items")
    public List<CatchExItem> items;

    public static class CatchExItem {
        /**
         * Epoch milliseconds, the order the caught-exception screen sorts by.
         */
        @JSONField(name = "time")
        public long time;

        @JSONField(name = "localizedMessage")
        public String localizedMessage;

        @JSONField(name = "cause")
        public String cause;
    }
}
