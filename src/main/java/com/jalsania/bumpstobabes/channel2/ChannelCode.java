/*
 * Fixed integer block ids, returned by static getters. ChannelTag keys its name table on the home,
 * nine, brand and search ids.
 */
package com.jalsania.bumpstobabes.channel2;

public class ChannelCode {

    /**
     * A single-element array holding 1, the same value getHomeBlockId returns.
     */
    public static final int[] codes = new int[]{1};

    public static int getHomeBlockId() {
        return 1;
    }

    public static int getCodeNine() {
        return 9;
    }

    public static int getKnowledgeBlockId() {
        return 10;
    }

    public static int getBrandBlockId() {
        return 11;
    }

    public static int getSearchBlockId() {
        return 12;
    }

    public static int getCartBlockId() {
        return 20;
    }

    public static int getOrderListBlockId() {
        return 21;
    }

    public static int getHomeActBlockId() {
        return 48;
    }

    public static int getParentDictBlockId() {
        return 49;
    }

    public static int getBonusPointBlockId() {
        return 50;
    }
}
