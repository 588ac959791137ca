package com.jalsania.logger.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Uncaught exceptions, as CrashLogCache keeps them in crash.json, oldest first.
 */
public class CrashLogEntity extends BaseEntity {
    @JSONField(name = "items")
    public List<CrashItem> items;

    public static class CrashItem {
        /**
         * Epoch milliseconds of the crash.
         */
        @JSONField(name = "time")
        public long time;

        @JSONField(name = "localizedMessage")
        public String localizedMessage;

        @JSONField(name = "cause")
        public String cause;

        /**
         * The full stack trace, since a crash is only read after the process has died.
         */
        @JSONField(name = "exception")
        public String exception;
    }
}
