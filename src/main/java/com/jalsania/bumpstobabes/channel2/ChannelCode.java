package com.jalsania.bumpstobabes.channel2;

/**
 * Fixed numeric channel codes. ChannelTag maps some of them to tracking names.
 */
public class ChannelCode {

    /**
     * This array holds code 1 only.
     */
    public static final int[] codes = new int[]{1};

    public static int getCodeOne() {
        return 1;
    }

    public static int getCodeNine() {
        return 9;
    }

    public static int getCodeTen() {
        return 10;
    }

    public static int getCodeEleven() {
        return 11;
    }

    public static int getCodeTwelve() {
        return 12;
    }

    public static int getCodeTwenty() {
        return 20;
    }

    public static int getCodeTwentyOne() {
        return 21;
    }

    public static int getCodeFortyEight() {
        return 48;
    }

    public static int getCodeFortyNine() {
        return 49;
    }

    public static int getCodeFifty() {
        return 50;
    }
}
