package com.jalsania.logger;

public final class R {
    public static final class menu {

    public static final int logcat = 2131755008;

    public static final int logcat_actionmode = 2131755009;

    public static final int menu_catch_ex = 2131755010;

    public static final int menu_crash = 2131755011;

    public static final int menu_main = 2131755012;

    public static final int menu_net = 2131755013;

    public static final int menu_server = 2131755014;

  }
    public static final class layout {

    public static final int abc_action_bar_title_item = 2130968576;

    public static final int abc_action_bar_up_container = 2130968577;

    public static final int abc_action_bar_view_list_nav_layout = 2130968578;

    public static final int abc_action_menu_item_layout = 2130968579;

    public static final int abc_action_menu_layout = 2130968580;

    public static final int abc_action_mode_bar = 2130968581;

    public static final int abc_action_mode_close_item_material = 2130968582;

    public static final int abc_activity_chooser_view = 2130968583;

    public static final int abc_activity_chooser_view_list_item = 2130968584;

    public static final int abc_alert_dialog_material = 2130968585;

    public static final int abc_dialog_title_material = 2130968586;

    public static final int abc_expanded_menu_layout = 2130968587;

    public static final int abc_list_menu_item_checkbox = 2130968588;

    public static final int abc_list_menu_item_icon = 2130968589;

    public static final int abc_list_menu_item_layout = 2130968590;

    public static final int abc_list_menu_item_radio = 2130968591;

    public static final int abc_popup_menu_item_layout = 2130968592;

    public static final int abc_screen_content_include = 2130968593;

    public static final int abc_screen_simple = 2130968594;

    public static final int abc_screen_simple_overlay_action_mode = 2130968595;

    public static final int abc_screen_toolbar = 2130968596;

    public static final int abc_search_dropdown_item_icons_2line = 2130968597;

    public static final int abc_search_view = 2130968598;

    public static final int abc_select_dialog_material = 2130968599;

    public static final int log_activity_catch_ex = 2130968874;

    public static final int log_activity_crash = 2130968875;

    public static final int log_activity_logcat = 2130968876;

    public static final int log_activity_main = 2130968877;

    public static final int log_activity_net = 2130968878;

    public static final int log_activity_server = 2130968879;

    public static final int log_item_catch_ex = 2130968880;

    public static final int log_item_crash = 2130968881;

    public static final int log_item_logcat = 2130968882;

    public static final int log_item_net = 2130968883;

    public static final int log_item_server = 2130968884;

    public static final int log_view_divider = 2130968885;

    public static final int notification_media_action = 2130968886;

    public static final int notification_media_cancel_action = 2130968887;

    public static final int notification_template_big_media = 2130968888;

    public static final int notification_template_big_media_narrow = 2130968889;

    public static final int notification_template_lines = 2130968890;

    public static final int notification_template_media = 2130968891;

    public static final int notification_template_part_chronometer = 2130968892;

    public static final int notification_template_part_time = 2130968893;

    public static final int select_dialog_item_material = 2130968908;

    public static final int select_dialog_multichoice_material = 2130968909;

    public static final int select_dialog_singlechoice_material = 2130968910;

    public static final int support_simple_spinner_dropdown_item = 2130968912;

  }
    public static final class string {

    public static final int abc_action_bar_home_description = 2131230720;

    public static final int abc_action_bar_home_description_format = 2131230721;

    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;

    public static final int abc_action_bar_up_description = 2131230723;

    public static final int abc_action_menu_overflow_description = 2131230724;

    public static final int abc_action_mode_done = 2131230725;

    public static final int abc_activity_chooser_view_see_all = 2131230726;

    public static final int abc_activitychooserview_choose_application = 2131230727;

    public static final int abc_search_hint = 2131230728;

    public static final int abc_searchview_description_clear = 2131230729;

    public static final int abc_searchview_description_query = 2131230730;

    public static final int abc_searchview_description_search = 2131230731;

    public static final int abc_searchview_description_submit = 2131230732;

    public static final int abc_searchview_description_voice = 2131230733;

    public static final int abc_shareactionprovider_share_with = 2131230734;

    public static final int abc_shareactionprovider_share_with_application = 2131230735;

    public static final int abc_toolbar_collapse_description = 2131230736;

    public static final int action_settings = 2131230811;

    public static final int app_name = 2131230818;

    public static final int cause = 2131230945;

    public static final int clean = 2131230950;

    public static final int crash_exception_ill_info = 2131231000;

    public static final int crash_exception_null_info = 2131231001;

    public static final int hello_world = 2131231064;

    public static final int localized_message = 2131231116;

    public static final int loglevel = 2131231126;

    public static final int loglevel_assert = 2131231127;

    public static final int loglevel_debug = 2131231128;

    public static final int loglevel_error = 2131231129;

    public static final int loglevel_info = 2131231130;

    public static final int loglevel_verbose = 2131231131;

    public static final int loglevel_warn = 2131231132;

    public static final int server_main_host = 2131231399;

    public static final int server_name = 2131231400;

    public static final int server_restart_now = 2131231401;

    public static final int server_restart_to_take_effect = 2131231402;

    public static final int server_static_host = 2131231403;

    public static final int server_upload_host = 2131231404;

    public static final int share_log_items = 2131231459;

    public static final int status_bar_notification_info_overflow = 2131230737;

    public static final int title_catch_ex = 2131231595;

    public static final int title_crash = 2131231597;

    public static final int title_log_net = 2131231601;

    public static final int title_logcat = 2131231602;

    public static final int title_make_crash = 2131231603;

    public static final int title_server = 2131231617;

  }
    public static final class id {

    public static final int action0 = 2131690302;

    public static final int action_bar = 2131689560;

    public static final int action_bar_activity_content = 2131689472;

    public static final int action_bar_container = 2131689559;

    public static final int action_bar_root = 2131689555;

    public static final int action_bar_spinner = 2131689473;

    public static final int action_bar_subtitle = 2131689532;

    public static final int action_bar_title = 2131689531;

    public static final int action_context_bar = 2131689561;

    public static final int action_divider = 2131690306;

    public static final int action_loglevel = 2131690639;

    public static final int action_loglevel_assert = 2131690645;

    public static final int action_loglevel_debug = 2131690641;

    public static final int action_loglevel_error = 2131690644;

    public static final int action_loglevel_info = 2131690642;

    public static final int action_loglevel_verbose = 2131690640;

    public static final int action_loglevel_warn = 2131690643;

    public static final int action_menu_divider = 2131689474;

    public static final int action_menu_presenter = 2131689475;

    public static final int action_mode_bar = 2131689557;

    public static final int action_mode_bar_stub = 2131689556;

    public static final int action_mode_close_button = 2131689533;

    public static final int action_settings = 2131690648;

    public static final int action_share = 2131690646;

    public static final int activity_chooser_view_content = 2131689534;

    public static final int alertTitle = 2131689544;

    public static final int always = 2131689522;

    public static final int beginning = 2131689519;

    public static final int buttonPanel = 2131689550;

    public static final int cancel_action = 2131690303;

    public static final int checkbox = 2131689552;

    public static final int chronometer = 2131690309;

    public static final int collapseActionView = 2131689523;

    public static final int contentPanel = 2131689545;

    public static final int custom = 2131689549;

    public static final int customPanel = 2131689548;

    public static final int decor_content_parent = 2131689558;

    public static final int default_activity_button = 2131689537;

    public static final int disableHome = 2131689497;

    public static final int edit_query = 2131689562;

    public static final int end = 2131689520;

    public static final int end_padder = 2131690314;

    public static final int expand_activities_button = 2131689535;

    public static final int expanded_menu = 2131689551;

    public static final int home = 2131689479;

    public static final int homeAsUp = 2131689498;

    public static final int icon = 2131689539;

    public static final int ifRoom = 2131689524;

    public static final int image = 2131689536;

    public static final int info = 2131690313;

    public static final int item_touch_helper_previous_elevation = 2131689483;

    public static final int line1 = 2131690307;

    public static final int line3 = 2131690311;

    public static final int listMode = 2131689494;

    public static final int list_item = 2131689538;

    public static final int media_actions = 2131690305;

    public static final int menu_clean_crash = 2131690647;

    public static final int menu_clean_net = 2131690649;

    public static final int menu_restart = 2131690650;

    public static final int middle = 2131689521;

    public static final int multiply = 2131689504;

    public static final int never = 2131689525;

    public static final int none = 2131689499;

    public static final int normal = 2131689495;

    public static final int parentPanel = 2131689541;

    public static final int progress_circular = 2131689487;

    public static final int progress_horizontal = 2131689488;

    public static final int radio = 2131689554;

    public static final int screen = 2131689505;

    public static final int scrollView = 2131689546;

    public static final int search_badge = 2131689564;

    public static final int search_bar = 2131689563;

    public static final int search_button = 2131689565;

    public static final int search_close_btn = 2131689570;

    public static final int search_edit_frame = 2131689566;

    public static final int search_go_btn = 2131689572;

    public static final int search_mag_icon = 2131689567;

    public static final int search_plate = 2131689568;

    public static final int search_src_text = 2131689569;

    public static final int search_voice_btn = 2131689573;

    public static final int select_dialog_listview = 2131689574;

    public static final int shortcut = 2131689553;

    public static final int showCustom = 2131689500;

    public static final int showHome = 2131689501;

    public static final int showTitle = 2131689502;

    public static final int split_action_bar = 2131689492;

    public static final int src_atop = 2131689506;

    public static final int src_in = 2131689507;

    public static final int src_over = 2131689508;

    public static final int status_bar_latest_event_content = 2131690304;

    public static final int submit_area = 2131689571;

    public static final int tabMode = 2131689496;

    public static final int text = 2131690312;

    public static final int text2 = 2131690310;

    public static final int textSpacerNoButtons = 2131689547;

    public static final int time = 2131690308;

    public static final int title = 2131689540;

    public static final int title_template = 2131689543;

    public static final int topPanel = 2131689542;

    public static final int up = 2131689493;

    public static final int useLogo = 2131689503;

    public static final int withText = 2131689526;

    public static final int wrap_content = 2131689530;

    public static final int mFilterEditView = 2131690281;

    public static final int mViewCrash = 2131690282;

    public static final int mViewMakeCrash = 2131690283;

    public static final int mViewCatchEx = 2131690284;

    public static final int mViewServers = 2131690286;

    public static final int mServersToggle = 2131690287;

    public static final int mViewNet = 2131690288;

    public static final int mNetToggle = 2131690289;

    public static final int mViewLogcat = 2131690285;

    public static final int mSwipeRefresh = 2131690280;

    public static final int mViewCheckbox = 2131690297;

    public static final int mServerNameView = 2131690298;

    public static final int mServerMainHostView = 2131690299;

    public static final int mServerStaticHostView = 2131690300;

    public static final int mServerUploadHostView = 2131690301;

    public static final int mMessageView = 2131690291;

    public static final int mCauseView = 2131690292;

    public static final int mExceptionView = 2131690293;

    public static final int mTimeView = 2131690290;

    public static final int textDate = 2131690294;

    public static final int textTag = 2131690295;

    public static final int textMessage = 2131690296;

    public static final int mContentView = 2131689710;

    public static final int mRecyclerView = 2131689583;

    public static final int mTitleView = 2131689610;

  }
}
