/*
 * A data holder that fastjson fills from the "popups" field of a response in
 * JsonResultHandler.onNetSuccess; it is then passed to onSuccess or onFailure.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalsania.bumpstobabes.entity.net.Protectable;

public class Popup implements Protectable {
    /**
     * These are the expected values of type, but the server's integer is copied as sent and is not
     * checked here.
     */
    public static final int TYPE_TOAST = 1;
    public static final int TYPE_DIALOG = 2;
    public static final int TYPE_UPDATE_DIALOG = 3;

    /**
     * 弹窗类型: TYPE_TOAST / TYPE_DIALOG / TYPE_UPDATE_DIALOG
     */
    public int type;
    /**
     * 标题
     */
    public String title;
    /**
     * toast/dialog 提示内容
     */
    public String content;
    /**
     * 按钮
     */
    public Button2[] buttons;

    /**
     * Each element of buttons is built from a JSON button object by matching field names.
     */
    public static class Button2 {
        /**
         * 按钮标题
         */
        public String title;

        /**
         * 链接动作
         */
        public String action;

        /**
         * 按钮高亮
         */
        public boolean highlighted;
    }
}
