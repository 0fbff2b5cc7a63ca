/*
 * Holds fixed integer identifiers, grouped into nested classes by resource kind (strings, layouts,
 * view ids, drawables, dimensions, colours, styleable attributes, animations), so other code can
 * name resources through these fields. The classes hold nothing but constants. Each scalar field
 * is a compile-time constant, so javac copies its number into every class that reads it. A changed
 * value therefore only takes effect once those classes are recompiled.
 */
package com.velbera.yfhyd;

/**
 *	resource ids of the app
 **/

public final class ResourceIds {    
    /**
     * String identifiers. As in every group here, values rise in the same order as the names, from
     * app_name at 2131623979 to requesting_thumbnails at 2131624106. The gaps between neighbours,
     * such as 43 from free_version_label to maximum_selection_count_error_header, are not filled
     * by any constant here.
     */
    public static final class Strings {

        public static final int app_name        = 2131623979;
        public static final int discard         = 2131623999;
        public static final int done            = 2131624000;
        public static final int error_database      = 2131624001;
        public static final int free_version_label  = 2131624012;
        /**
         * The header and message for one case sit on adjacent values, here 2131624055 and
         * 2131624056; processing_images_header and processing_images_message below pair up the
         * same way.
         */
        public static final int maximum_selection_count_error_header = 2131624055;
        public static final int maximum_selection_count_error_message = 2131624056;
        public static final int multi_app_name      = 2131624072;
        public static final int processing_images_header = 2131624095;
        public static final int processing_images_message  = 2131624096;
        public static final int requesting_thumbnails   = 2131624106;
    }    
    
    /**
     * Layout identifiers. The eight yf_ layouts form one run of consecutive values, 2131427531 to
     * 2131427538, and the three actionbar_ layouts form another.
     */
    public static final class Layouts {

        public static final int actionbar_custom_view_done_discard  = 2131427356;
        public static final int actionbar_discard_button            = 2131427357;
        public static final int actionbar_done_button               = 2131427358;
        public static final int activity_webview_x5                = 2131427389;
        public static final int activity_yf_image_preview           = 2131427390;
        public static final int multiselectorgrid                   = 2131427493;
        public static final int yf_include_alert_header             = 2131427531;
        public static final int yf_item_alertbutton                 = 2131427532;
        public static final int yf_layout_alertview                 = 2131427533;
        public static final int yf_layout_alertview_actionsheet     = 2131427534;
        public static final int yf_layout_alertview_alert           = 2131427535;
        public static final int yf_layout_alertview_alert_horizontal = 2131427536;
        public static final int yf_layout_alertview_alert_vertical   = 2131427537;
        public static final int yf_title_bar                         = 2131427538;        
    }    
    
    /**
     * View identifiers in name order, with uppercase letters sorting before underscore. That is
     * why tvAlert through tvAlertTitle come before tv_left_btn, while the values still rise from
     * 2131231310 to 2131231369.
     */
    public static final class Ids {

        public static final int actionbar_discard               = 2131230777;
        public static final int actionbar_discard_textview      = 2131230778;
        public static final int actionbar_done                  = 2131230779;
        public static final int actionbar_done_textview         = 2131230780;
        public static final int alertButtonListView             = 2131230784;
        public static final int content_container               = 2131230849;
        public static final int gridview                        = 2131230938;
        public static final int img_show                        = 2131230954;
        public static final int iv_left_btn                     = 2131230989;
        public static final int iv_network_error                = 2131230993;
        public static final int iv_right_btn                    = 2131231000;
        public static final int llyt_check_network              = 2131231092;
        public static final int llyt_refresh_url                = 2131231093;
        public static final int llyt_webview_loading            = 2131231094;
        public static final int loAlertButtons                  = 2131231095;
        public static final int loAlertHeader                   = 2131231096;
        public static final int outmost_container               = 2131231144;
        public static final int rlyt_connect_error              = 2131231206;
        public static final int rlyt_titlebar                   = 2131231207;
        public static final int tbv_webview                     = 2131231278;
        public static final int tvAlert                         = 2131231310;
        public static final int tvAlertCancel                   = 2131231311;
        public static final int tvAlertMsg                      = 2131231312;
        public static final int tvAlertTitle                    = 2131231313;
        public static final int tv_left_btn                     = 2131231369;
        public static final int tv_network_error                = 2131231389;
        public static final int tv_right_btn                    = 2131231417;
        public static final int tv_title                        = 2131231440;
        public static final int viewStubHorizontal              = 2131231472;
        public static final int viewStubVertical                = 2131231473;
        public static final int wv_x5                           = 2131231492;        
    }    
    
    /**
     * Drawable identifiers in ascending value; the four ic_action_ icons come as dark and light
     * pairs on the consecutive values 2131165322 to 2131165325.
     */
    public static final class Drawables {
        public static final int bg_actionsheet_cancel       = 2131165277;
        public static final int bg_actionsheet_header       = 2131165278;
        public static final int bg_alertbutton_bottom       = 2131165279;
        public static final int bg_alertbutton_left         = 2131165280;
        public static final int bg_alertbutton_none         = 2131165281;
        public static final int bg_alertbutton_right        = 2131165282;
        public static final int bg_alertview_alert          = 2131165283;
        public static final int bg_corners_gray             = 2131165292;
        public static final int btn_yftbr_left              = 2131165304;
        public static final int btn_yftbr_right             = 2131165305;
        public static final int grid_background             = 2131165321;
        public static final int ic_action_discard_dark      = 2131165322;
        public static final int ic_action_discard_light     = 2131165323;
        public static final int ic_action_done_dark         = 2131165324;
        public static final int ic_action_done_light        = 2131165325;
        public static final int icon_yf_connect_error       = 2131165342;
        public static final int icon_yf_network_setting     = 2131165343;
        public static final int icon_yf_refresh             = 2131165344;
        public static final int image_bg                    = 2131165345;
        public static final int loading_icon                = 2131165365;        
    }
    
    /**
     * Dimension identifiers, ordered by name as text rather than by the number inside the name.
     * grid_18 is 2131099812, grid_2 follows at 2131099813, and grid_8 ends the run at 2131099817,
     * so a grid size gives no clue to its neighbour's value.
     */
    public static final class Dimens {
        public static final int grid_10     = 2131099808;
        public static final int grid_12     = 2131099809;
        public static final int grid_14     = 2131099810;
        public static final int grid_16     = 2131099811;
        public static final int grid_18     = 2131099812;
        public static final int grid_2      = 2131099813;
        public static final int grid_4      = 2131099814;
        public static final int grid_48     = 2131099815;
        public static final int grid_64     = 2131099816;
        public static final int grid_8      = 2131099817;
        public static final int height_actionsheet_title     = 2131099819;
        public static final int height_alert_button         = 2131099820;
        public static final int height_alert_title          = 2131099821;
        public static final int marginBottom_actionsheet_msg = 2131099850;
        public static final int marginBottom_alert_msg      = 2131099851;
        public static final int margin_actionsheet_left_right = 2131099852;
        public static final int margin_alert_left_right      = 2131099853;
        public static final int normal_padding              = 2131099947;
        public static final int normal_textSize             = 2131099948;
        public static final int radius_alertview            = 2131099975;
        public static final int size_divier                 = 2131099983;
        public static final int textSize_actionsheet_msg    = 2131099998;
        public static final int textSize_actionsheet_title  = 2131099999;
        public static final int textSize_alert_button       = 2131100000;
        public static final int textSize_alert_msg          = 2131100001;
        public static final int textSize_alert_title        = 2131100002;
        /**
         * The yf_titleBar_ entries form a run of seven consecutive values, 2131102118 to
         * 2131102124, far above textSize_alert_title at 2131100002.
         */
        public static final int yf_titleBar_btn_textSize    = 2131102118;
        public static final int yf_titleBar_height          = 2131102119;
        public static final int yf_titleBar_imageBtn_height = 2131102120;
        public static final int yf_titleBar_imageBtn_padding = 2131102121;
        public static final int yf_titleBar_imageBtn_width  = 2131102122;
        public static final int yf_titleBar_textBtn_gap     = 2131102123;
        public static final int yf_titleBar_title_textSize  = 2131102124;        
    }
    
    /**
     * Colour identifiers. The bgColor_ entries take 2131034155 to 2131034160 and the textColor_
     * entries 2131034436 to 2131034442, with default_yftbr_bg alone between them.
     */
    public static final class Colors {
        public static final int bgColor_actionsheet_cancel_nor    = 2131034155;
        public static final int bgColor_alert_button_press       = 2131034156;
        public static final int bgColor_alertview_alert          = 2131034157;
        public static final int bgColor_alertview_alert_start    = 2131034158;
        public static final int bgColor_divier                   = 2131034159;
        public static final int bgColor_overlay                  = 2131034160;
        public static final int default_yftbr_bg                 = 2131034256;
        public static final int textColor_actionsheet_msg        = 2131034436;
        public static final int textColor_actionsheet_title      = 2131034437;
        public static final int textColor_alert_button_cancel    = 2131034438;
        public static final int textColor_alert_button_destructive = 2131034439;
        public static final int textColor_alert_button_others      = 2131034440;
        public static final int textColor_alert_msg                = 2131034441;
        public static final int textColor_alert_title              = 2131034442;
    }
    
    /**
     * Attribute set for YfTitleBarView, plus one index constant per attribute. Unlike the scalar
     * fields, the array is not a compile-time constant: it is built when the class initialises and
     * read at run time.
     */
    public static final class Styleable {
        /**
         * Seventeen attribute identifiers with consecutive values, 2130903634 to 2130903650. The
         * YfTitleBarView_ indices below refer to positions in this array, so reordering or
         * inserting an element shifts the meaning of every later index.
         */
        public static final int[] YfTitleBarView                    = { 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650 };
        /**
         * Indices 0 to 16 follow the attribute names in alphabetical order. For example,
         * YfTitleBarView_yf_leftImage is 8, the ninth element (2130903642), and
         * YfTitleBarView_yf_titleTextSize is 16, the last (2130903650).
         */
        public static final int YfTitleBarView_yf_backgroudColor     = 0;
        public static final int YfTitleBarView_yf_barHeight          = 1;
        public static final int YfTitleBarView_yf_btnTextColor       = 2;
        public static final int YfTitleBarView_yf_btnTextSize        = 3;
        public static final int YfTitleBarView_yf_imageBtnHeight     = 4;
        public static final int YfTitleBarView_yf_imageBtnPadding    = 5;
        public static final int YfTitleBarView_yf_imageBtnWidth      = 6;
        public static final int YfTitleBarView_yf_isFinishAct        = 7;
        public static final int YfTitleBarView_yf_leftImage          = 8;
        public static final int YfTitleBarView_yf_leftText           = 9;
        public static final int YfTitleBarView_yf_rightImage         = 10;
        public static final int YfTitleBarView_yf_rightText          = 11;
        public static final int YfTitleBarView_yf_showLeftBtn        = 12;
        public static final int YfTitleBarView_yf_showRightBtn       = 13;
        public static final int YfTitleBarView_yf_titleText          = 14;
        public static final int YfTitleBarView_yf_titleTextColor     = 15;
        public static final int YfTitleBarView_yf_titleTextSize      = 16;        
    }
    
    /**
     * Animation identifiers. Values skip between image_pop_in at 2130771987 and slide_in_bottom at
     * 2130771992, and again before slide_out_bottom at 2130771994, so one value cannot be worked
     * out from another.
     */
    public static final class Anims {
        public static final int fade_in_center     = 2130771985;
        public static final int fade_out_center    = 2130771986;
        public static final int image_pop_in       = 2130771987;
        public static final int slide_in_bottom    = 2130771992;
        public static final int slide_out_bottom   = 2130771994;
    }

}
