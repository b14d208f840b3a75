/*
 * Holds named int ids as public static final fields with no methods, ascending with the
 * alphabetical order of the names from 2131623958 to 2131624159. That whole range lies above the
 * largest id in DrawableIds (2131231211), so no id here equals a drawable id. Four fields are
 * blank finals set by the static block at the end: reading them initializes the class, and they
 * cannot serve as switch case labels.
 */
package app.res;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131623958;
    public static final int abc_action_bar_up_description = 2131623959;
    public static final int abc_action_menu_overflow_description = 2131623960;
    public static final int abc_action_mode_done = 2131623961;
    public static final int abc_activity_chooser_view_see_all = 2131623962;
    public static final int abc_activitychooserview_choose_application = 2131623963;
    public static final int abc_capital_off = 2131623964;
    public static final int abc_capital_on = 2131623965;
    public static final int abc_font_family_body_1_material = 2131623966;
    public static final int abc_font_family_body_2_material = 2131623967;
    public static final int abc_font_family_button_material = 2131623968;
    public static final int abc_font_family_caption_material = 2131623969;
    public static final int abc_font_family_display_1_material = 2131623970;
    public static final int abc_font_family_display_2_material = 2131623971;
    public static final int abc_font_family_display_3_material = 2131623972;
    public static final int abc_font_family_display_4_material = 2131623973;
    public static final int abc_font_family_headline_material = 2131623974;
    public static final int abc_font_family_menu_material = 2131623975;
    public static final int abc_font_family_subhead_material = 2131623976;
    public static final int abc_font_family_title_material = 2131623977;
    /**
     * Jumps from 2131623977 to 2131623988, then runs nine consecutive ids through 2131623996.
     */
    public static final int abc_search_hint = 2131623988;
    public static final int abc_searchview_description_clear = 2131623989;
    public static final int abc_searchview_description_query = 2131623990;
    public static final int abc_searchview_description_search = 2131623991;
    public static final int abc_searchview_description_submit = 2131623992;
    public static final int abc_searchview_description_voice = 2131623993;
    public static final int abc_shareactionprovider_share_with = 2131623994;
    public static final int abc_shareactionprovider_share_with_application = 2131623995;
    public static final int abc_toolbar_collapse_description = 2131623996;
    /**
     * This run starts 100 above the field before it, at 2131624096, and rises by one per name
     * through 2131624116. It includes the four statically set fields, which fill 2131624105,
     * 2131624107, 2131624115 and 2131624116.
     */
    public static final int mr_button_content_description = 2131624096;
    public static final int mr_cast_button_connected = 2131624097;
    public static final int mr_cast_button_connecting = 2131624098;
    public static final int mr_cast_button_disconnected = 2131624099;
    public static final int mr_chooser_searching = 2131624100;
    public static final int mr_chooser_title = 2131624101;
    public static final int mr_controller_album_art = 2131624102;
    public static final int mr_controller_casting_screen = 2131624103;
    public static final int mr_controller_close_description = 2131624104;
    /**
     * Blank final; its value, 2131624105, is set in the static block and lies between
     * mr_controller_close_description (2131624104) and mr_controller_disconnect (2131624106).
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect = 2131624106;
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131624108;
    public static final int mr_controller_no_media_selected = 2131624109;
    public static final int mr_controller_pause = 2131624110;
    public static final int mr_controller_play = 2131624111;
    public static final int mr_controller_stop = 2131624112;
    public static final int mr_controller_stop_casting = 2131624113;
    public static final int mr_controller_volume_slider = 2131624114;
    public static final int mr_system_route_name;
    public static final int mr_user_route_category_name;
    public static final int search_menu_title = 2131624140;
    public static final int status_bar_notification_info_overflow = 2131624159;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // All four blank finals must be assigned exactly once here for the class to compile. The
        // block runs at class initialization, which a read of any of them triggers and a read of
        // an inline constant does not.
        mr_controller_collapse_group = 2131624105;
        mr_controller_expand_group = 2131624107;
        mr_system_route_name = 2131624115;
        mr_user_route_category_name = 2131624116;
    }
}
