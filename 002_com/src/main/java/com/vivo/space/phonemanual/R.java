package com.vivo.space.phonemanual;

public final class R {

    /**
     * Integer identifier for the manual share drawable. Not instantiable.
     */
    public static final class drawable {
        public static final int space_manual_share_default = 2131234790;
        private drawable() {}
        public static final int space_catelog_search_list_bg = 0x7f081826;
        public static final int space_manual_catelog_search_view_icon_clear_light = 0x7f081827;
        public static final int space_manual_catelog_search_view_icon_search_light = 0x7f081828;
    }

    /**
     * Integer view identifiers for the manual web layout. Not instantiable.
     */
    public static final class id {
        public static final int load_view = 2131298565;
        public static final int web_view = 2131301454;
        private id() {}
        public static final int catalog_container_view = 0x7f091ca7;
        public static final int catelog_search_empty = 0x7f091ca8;
        public static final int catelog_search_listView = 0x7f091ca9;
        public static final int common_loadview = 0x7f09038e;
        public static final int container = 0x7f0903ae;
        public static final int container_view = 0x7f0903b0;
        public static final int content_container = 0x7f09166a;
        public static final int divider = 0x7f0904d4;
        public static final int empty_view = 0x7f0916a3;
        public static final int hot_content_title = 0x7f091caa;
        public static final int hot_search_result_container = 0x7f091cab;
        public static final int hot_title_listview = 0x7f091cac;
        public static final int icon = 0x7f0906de;
        public static final int iv_last_menu = 0x7f091cad;
        public static final int iv_next_menu = 0x7f091cae;
        public static final int layout_bottom = 0x7f0907e0;
        public static final int layout_bottom_last = 0x7f091caf;
        public static final int layout_bottom_next = 0x7f091cb0;
        public static final int layout_manual_content = 0x7f091cb1;
        public static final int listview = 0x7f0908a4;
        public static final int manual_webview = 0x7f090981;
        public static final int root_layout = 0x7f090de9;
        public static final int search_left_view = 0x7f090e55;
        public static final int search_result_container = 0x7f091cb2;
        public static final int search_title = 0x7f091cb3;
        public static final int search_title_container = 0x7f090e69;
        public static final int simple_title_bar = 0x7f090f86;
        public static final int sub_title = 0x7f09106b;
        public static final int title = 0x7f09113b;
        public static final int title_bar = 0x7f091144;
        public static final int tv_last_menu = 0x7f091cb4;
        public static final int tv_next_menu = 0x7f091cb5;
        public static final int vivospace_tips_label = 0x7f0913d7;
    }

    /**
     * Integer identifier for the manual web layout. Not instantiable.
     */
    public static final class layout {
        public static final int space_manual_web_activity = 2131493726;
        private layout() {}
        public static final int space_manual_catalog_layout = 0x7f0c0667;
        public static final int space_manual_catalog_menu_item = 0x7f0c0668;
        public static final int space_manual_catalog_search_item = 0x7f0c0669;
        public static final int space_manual_catalog_submenu_item = 0x7f0c066a;
        public static final int space_manual_manual_detail = 0x7f0c066b;
    }

    /**
     * Integer identifiers for manual screen strings. The private constructor blocks instances.
     */
    public static final class string {
        public static final int space_manual_manual = 2131824200;
        public static final int space_manual_report_categry_page_name = 2131824201;
        public static final int space_manual_report_detail_page_name = 2131824202;
        public static final int space_manual_search = 2131824203;
        public static final int space_manual_services = 2131824204;
        private string() {}
        public static final int space_manual_manual_catelog = 0x7f1118d3;
        public static final int space_manual_manual_catelog_load = 0x7f1118d4;
        public static final int space_manual_manual_next_no_more = 0x7f1118d5;
        public static final int space_manual_manual_search_hint = 0x7f1118d6;
        public static final int space_manual_search_empty = 0x7f1118d7;
    }

    public static final class color {
        public static final int space_manual_manual_878787 = 0x7f060e52;
    }
}
