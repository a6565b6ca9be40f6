package com.valtaza.umsharelibrary;

/**
 * These values are compile-time constants, so Java copies them into every class that reads them. A
 * changed value only takes effect once those classes are recompiled.
 */
public final class R {
	
    /**
     * The names are in alphabetical order and their values rise in the same order. Here they run
     * one apart. Keep that pairing when adding an entry.
     */
    public static final class drawable {
        public static final int umeng_socialize_alipay = 2131231585;
        public static final int umeng_socialize_back_icon = 2131231586;
        public static final int umeng_socialize_btn_bg = 2131231587;
        public static final int umeng_socialize_copy = 2131231588;
        public static final int umeng_socialize_copyurl = 2131231589;
        public static final int umeng_socialize_delete = 2131231590;
        public static final int umeng_socialize_ding = 2131231591;
        public static final int umeng_socialize_edit_bg = 2131231592;
        public static final int umeng_socialize_fav = 2131231593;
        public static final int umeng_socialize_menu_default = 2131231594;
        public static final int umeng_socialize_more = 2131231595;
        public static final int umeng_socialize_qq = 2131231596;
        public static final int umeng_socialize_qzone = 2131231597;
        public static final int umeng_socialize_share_music = 2131231598;
        public static final int umeng_socialize_share_video = 2131231599;
        public static final int umeng_socialize_share_web = 2131231600;
        public static final int umeng_socialize_sina = 2131231601;
        public static final int umeng_socialize_wechat = 2131231602;
        public static final int umeng_socialize_wxcircle = 2131231603;
    }

    /**
     * The values rise with the names but have gaps between them.
     */
    public static final class id {
        public static final int progress_bar_parent = 2131297323;
        public static final int root = 2131297510;
        public static final int socialize_image_view = 2131297672;
        public static final int socialize_text_view = 2131297673;
        public static final int umeng_back = 2131298235;
        public static final int umeng_del = 2131298236;
        public static final int umeng_image_edge = 2131298237;
        public static final int umeng_share_btn = 2131298238;
        public static final int umeng_share_icon = 2131298239;
        public static final int umeng_socialize_follow = 2131298240;
        public static final int umeng_socialize_follow_check = 2131298241;
        public static final int umeng_socialize_share_bottom_area = 2131298242;
        public static final int umeng_socialize_share_edittext = 2131298243;
        public static final int umeng_socialize_share_titlebar = 2131298244;
        public static final int umeng_socialize_share_word_num = 2131298245;
        public static final int umeng_socialize_titlebar = 2131298246;
        public static final int umeng_title = 2131298247;
        public static final int umeng_web_title = 2131298248;
        public static final int webView = 2131298335;
    }

    /**
     * Each value here and in the classes below is looked up by its own name. Values in different
     * nested classes never overlap.
     */
    public static final class layout {
        public static final int socialize_share_menu_item = 2131493327;
        public static final int umeng_socialize_oauth_dialog = 2131493380;
        public static final int umeng_socialize_share = 2131493381;
    }

    public static final class string {
        public static final int app_name = 2131755048;
        public static final int umeng_socialize_sharetodouban = 2131755518;
        public static final int umeng_socialize_sharetolinkin = 2131755519;
        public static final int umeng_socialize_sharetorenren = 2131755520;
        public static final int umeng_socialize_sharetosina = 2131755521;
        public static final int umeng_socialize_sharetotencent = 2131755522;
        public static final int umeng_socialize_sharetotwitter = 2131755523;
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821030;
        public static final int umeng_socialize_popup_dialog = 2131821187;
    }
}
