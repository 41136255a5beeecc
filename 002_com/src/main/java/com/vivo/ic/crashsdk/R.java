package com.vivo.ic.crashsdk;

public final class R {

    public static final class dimen {
        public static final int banner_show_space = 0x7f0717be;
        public static final int dp146 = 0x7f07021a;
        public static final int dp36 = 0x7f07032e;
        public static final int dp50 = 0x7f07038e;
        public static final int dp80 = 0x7f0703db;
    }

    public static final class drawable {
        public static final int space_lib_account_head = 0x7f081545;
    }

    public static final class id {
        public static final int avatar_icon = 0x7f091557;
        public static final int banner_product_img = 0x7f091558;
        public static final int bottom_title = 0x7f090237;
        public static final int corner_label = 0x7f091559;
        public static final int default_img = 0x7f09155a;
        public static final int gradual_banner = 0x7f09065b;
        public static final int line = 0x7f090884;
        public static final int price_prefix = 0x7f09155b;
        public static final int price_span = 0x7f09155c;
        public static final int product_item_single_img = 0x7f09155d;
        public static final int recycle_view = 0x7f090d1d;
        public static final int title_button = 0x7f09114a;
        public static final int title_main = 0x7f09155e;
        public static final int title_second = 0x7f091162;
        public static final int tv_count_down = 0x7f09155f;
        public static final int tv_price_single_row = 0x7f091560;
    }

    public static final class layout {
        public static final int space_forum_cluster_recommend_product_group_buy_1 = 0x7f0c04f1;
        public static final int space_forum_cluster_recommend_product_vshop = 0x7f0c04f2;
        public static final int space_forum_cluster_recommend_products_accessory = 0x7f0c07e0;
        public static final int space_forum_cluster_recommend_products_single = 0x7f0c3411;
        public static final int space_forum_cluster_recommend_products_single_label = 0x7f0c04f5;
    }

    public static final class string {
        public static final int recommend_default_name = 0x7f111524;
    }
}
