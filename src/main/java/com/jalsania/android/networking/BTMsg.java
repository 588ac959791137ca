package com.jalsania.android.networking;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The message the server attaches to a reply (the envelope's "popups"), for success and failure
 * alike; the handler shows it by type.
 */
public class BTMsg {

    /**
     * 1 toast, 2 dialog, 3 update dialog.
     */
    public int type;

    public String title;

    public String content;

    public ButtonEntity[] buttons;

    public static class ButtonEntity {

        /**
         * The button text; the newer envelope calls it "title", and either is read.
         */
        @JSONField(alternateNames = {"title"})
        public String name;

        /**
         * A bumps:// or http:// link run through the router on click; empty or "null" for none.
         */
        public String action;

        /**
         * True leaves the dialog open after the click.
         */
        public boolean keep;
    }
}
