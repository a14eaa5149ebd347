/*
 * Holds a flat table of named int constants in the nested StringIds class. UploadPresenterImpl
 * passes two of them, upload_file_empty and failed_get, to context.getString to build its error
 * messages. The names run in ascending character order, and the values rise with them, though not
 * in steps of one. Every field but two is a literal compile-time constant; the other two are
 * assigned in the static block at the end.
 */
package com.melbedor.monitor.upload;

public final class UploadStrings {
    /**
     * Only static final ints, so nothing here is instantiated or changed at run time. A value
     * passed to getString must name a string resource of the running app, otherwise the lookup
     * throws Resources.NotFoundException.
     */
    public static final class StringIds {
        /**
         * A field initialised with a literal like this is a compile-time constant, so javac copies
         * the number into every class that reads it. After a change here, those readers must be
         * recompiled or they keep the old value.
         */
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_up_description = 2131623937;
        public static final int abc_action_menu_overflow_description = 2131623938;
        public static final int abc_action_mode_done = 2131623939;
        public static final int abc_activity_chooser_view_see_all = 2131623940;
        /**
         * abc_activity_chooser_view_see_all comes before
         * abc_activitychooserview_choose_application because '_' sorts before 'c'. A new name
         * keeps the order only if it is placed by the same character comparison.
         */
        public static final int abc_activitychooserview_choose_application = 2131623941;
        public static final int abc_capital_off = 2131623942;
        public static final int abc_capital_on = 2131623943;
        public static final int abc_font_family_body_1_material = 2131623944;
        public static final int abc_font_family_body_2_material = 2131623945;
        public static final int abc_font_family_button_material = 2131623946;
        public static final int abc_font_family_caption_material = 2131623947;
        public static final int abc_font_family_display_1_material = 2131623948;
        public static final int abc_font_family_display_2_material = 2131623949;
        public static final int abc_font_family_display_3_material = 2131623950;
        public static final int abc_font_family_display_4_material = 2131623951;
        public static final int abc_font_family_headline_material = 2131623952;
        public static final int abc_font_family_menu_material = 2131623953;
        public static final int abc_font_family_subhead_material = 2131623954;
        public static final int abc_font_family_title_material = 2131623955;
        public static final int abc_menu_alt_shortcut_label = 2131623956;
        public static final int abc_menu_ctrl_shortcut_label = 2131623957;
        public static final int abc_menu_delete_shortcut_label = 2131623958;
        public static final int abc_menu_enter_shortcut_label = 2131623959;
        public static final int abc_menu_function_shortcut_label = 2131623960;
        public static final int abc_menu_meta_shortcut_label = 2131623961;
        public static final int abc_menu_shift_shortcut_label = 2131623962;
        public static final int abc_menu_space_shortcut_label = 2131623963;
        public static final int abc_menu_sym_shortcut_label = 2131623964;
        public static final int abc_prepend_shortcut_label = 2131623965;
        public static final int abc_search_hint = 2131623966;
        public static final int abc_searchview_description_clear = 2131623967;
        public static final int abc_searchview_description_query = 2131623968;
        public static final int abc_searchview_description_search = 2131623969;
        public static final int abc_searchview_description_submit = 2131623970;
        public static final int abc_searchview_description_voice = 2131623971;
        public static final int abc_shareactionprovider_share_with = 2131623972;
        public static final int abc_shareactionprovider_share_with_application = 2131623973;
        public static final int abc_toolbar_collapse_description = 2131623974;
        /**
         * The values jump between abc_toolbar_collapse_description and app_name. Name order is
         * kept, but neighbours need not differ by one, so no value can be worked out from another
         * by arithmetic.
         */
        public static final int app_name = 2131623987;
        public static final int appbar_scrolling_view_behavior = 2131623988;
        public static final int back = 2131623989;
        public static final int back_tips_exit = 2131623990;
        public static final int bottom_sheet_behavior = 2131623991;
        public static final int cache = 2131623992;
        public static final int cancel = 2131623993;
        public static final int character_counter_content_description = 2131623994;
        public static final int character_counter_pattern = 2131623995;
        public static final int click_fast = 2131624001;
        public static final int click_refressh = 2131624003;
        public static final int csr_text_last_refresh = 2131624014;
        public static final int csr_text_state_complete = 2131624015;
        public static final int csr_text_state_normal = 2131624016;
        public static final int csr_text_state_ready = 2131624017;
        public static final int csr_text_state_refresh = 2131624018;
        public static final int downloading = 2131624021;
        public static final int empty = 2131624022;
        public static final int empty_list = 2131624023;
        public static final int err_permission_business = 2131624024;
        public static final int exit = 2131624025;
        public static final int fab_transformation_scrim_behavior = 2131624027;
        public static final int fab_transformation_sheet_behavior = 2131624028;
        public static final int failed = 2131624029;
        public static final int failed_file_create = 2131624030;
        /**
         * failed_get is a blank final. Declaring it without a value compiles only because the
         * static block assigns it exactly once; removing that assignment, or adding a second one,
         * fails to compile. UploadPresenterImpl shows this message when the config request
         * succeeds with a null body.
         */
        public static final int failed_get;
        public static final int failed_opt = 2131624032;
        public static final int feature_disable = 2131624033;
        public static final int feature_enable = 2131624034;
        public static final int file_error = 2131624035;
        public static final int filter = 2131624036;
        public static final int find_more_nore = 2131624037;
        public static final int find_more_up = 2131624038;
        public static final int generate_img = 2131624039;
        public static final int hide_bottom_view_on_scroll_behavior = 2131624040;
        public static final int invalid_data = 2131624041;
        public static final int less = 2131624043;
        public static final int list = 2131624044;
        public static final int loading = 2131624045;
        public static final int logon_timeout = 2131624059;
        public static final int mtrl_chip_close_icon_content_description = 2131624086;
        public static final int net_err_code = 2131624087;
        public static final int net_err_connect = 2131624088;
        public static final int net_err_null = 2131624089;
        public static final int net_err_runtime = 2131624090;
        public static final int net_err_timeout = 2131624091;
        public static final int net_err_unknowhost = 2131624092;
        public static final int next = 2131624093;
        public static final int password_toggle_content_description = 2131624113;
        public static final int path_password_eye = 2131624114;
        public static final int path_password_eye_mask_strike_through = 2131624115;
        public static final int path_password_eye_mask_visible = 2131624116;
        public static final int path_password_strike_through = 2131624117;
        public static final int permission_business_dialog = 2131624119;
        public static final int permission_cant_grant = 2131624121;
        public static final int photo = 2131624129;
        public static final int plus = 2131624133;
        public static final int restart = 2131624141;
        public static final int search_menu_title = 2131624142;
        public static final int selected_all = 2131624150;
        public static final int spacer = 2131624154;
        public static final int status_bar_notification_info_overflow = 2131624156;
        public static final int sure = 2131624157;
        public static final int suss_opt = 2131624159;
        public static final int swipe_hours_ago = 2131624160;
        public static final int swipe_last_update = 2131624161;
        public static final int swipe_minutes_ago = 2131624162;
        public static final int swipe_pull_down = 2131624163;
        public static final int swipe_pull_down_to_refresh = 2131624164;
        public static final int swipe_refresh_complete = 2131624165;
        public static final int swipe_refreshing = 2131624166;
        public static final int swipe_release_to_refresh = 2131624167;
        public static final int swipe_seconds_ago = 2131624168;
        public static final int take_photo = 2131624170;
        public static final int tel_service = 2131624171;
        public static final int update_md5_diff = 2131624179;
        /**
         * Another blank final, assigned in the same static block. UploadPresenterImpl sends this
         * message when upload receives a null or empty path.
         */
        public static final int upload_file_empty;

        static {
            // Fields given their value in a static initializer are not compile-time constants.
            // Readers fetch them at run time instead of inlining them, and unlike the literal
            // fields they cannot serve as case labels in a switch. The block runs once, when
            // StringIds is first initialized, before any read of these two fields.
            failed_get = 2131624031;
            upload_file_empty = 2131624181;
        }
    }
}
