/*
 * Groups resource numbers by kind (strings, layouts, view ids, menus) in nested holder classes, so
 * a caller reads LoggerResources.StringRes.server_name where it would otherwise read
 * R.string.server_name. Each field copies one R field of the same name, and nothing here computes
 * or checks a value.
 */
package com.jalsania.logger;

/**
 * Names the server screen and CrashTrigger ask for, as aliases of the hand-kept R, so both read
 * the numbers that public.xml pins.
 */
public final class LoggerResources {
    /**
     * The class only holds constants, so it is never instantiated.
     */
    private LoggerResources() {
    }

    /**
     * Texts for the server screen and for the crash messages. The field names match their R names
     * letter for letter, so a lookup can be moved between R and this class by changing only the
     * prefix.
     */
    public static final class StringRes {
        public static final int crash_exception_ill_info = R.string.crash_exception_ill_info;
        public static final int crash_exception_null_info = R.string.crash_exception_null_info;
        public static final int server_main_host = R.string.server_main_host;
        public static final int server_name = R.string.server_name;
        public static final int server_restart_now = R.string.server_restart_now;
        public static final int server_restart_to_take_effect = R.string.server_restart_to_take_effect;
        public static final int server_static_host = R.string.server_static_host;
        public static final int server_upload_host = R.string.server_upload_host;
        public static final int title_server = R.string.title_server;
    }

    /**
     * The server screen's layout and the layout of one row in its list.
     */
    public static final class LayoutRes {
        public static final int log_activity_server = R.layout.log_activity_server;
        public static final int log_item_server = R.layout.log_item_server;
    }

    /**
     * View ids found inside the two layouts above. mRecyclerView is the same id CrashLogActivity
     * reads through R.id.mRecyclerView.
     */
    public static final class IdRes {
        public static final int mRecyclerView = R.id.mRecyclerView;
        public static final int mServerMainHostView = R.id.mServerMainHostView;
        public static final int mServerNameView = R.id.mServerNameView;
        public static final int mServerStaticHostView = R.id.mServerStaticHostView;
        public static final int mServerUploadHostView = R.id.mServerUploadHostView;
        public static final int mViewCheckbox = R.id.mViewCheckbox;
    }

    /**
     * The server screen's options menu.
     */
    public static final class MenuRes {
        public static final int menu_server = R.menu.menu_server;
    }
}
