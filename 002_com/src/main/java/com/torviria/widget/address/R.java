package com.torviria.widget.address;

public final class R {

    /**
     * Colour resource ids. Each value must match the entry in the packaged resource table.
     */
    public static final class color {

    	/**
    	 * 背景色
    	 */
    	public static final int vigour_address_bg = 2131102451;

    	public static final int vigour_address_choose_color = 2131102452;

    	/**
    	 * 列表按下色
    	 */
    	public static final int vigour_address_item_click_color = 2131102453;

    	/**
    	 * 非选中颜色
    	 */
    	public static final int vigour_address_normal_text = 2131102454;

    	/**
    	 * Tab颜色
    	 */
    	public static final int vigour_address_tab_text_color = 2131102455;

    	public static final int vigour_address_theme_color = 2131102456;

    	/**
    	 * 标题颜色
    	 */
    	public static final int vigour_address_title_text = 2131102457;

    	/**
    	 * Holds constants only and is never instantiated.
    	 */
    	private color() {}

    }

    /**
     * Dimension resource ids. Each value must match the entry in the packaged resource table, or a
     * lookup finds the wrong dimension.
     */
    public static final class dimen {

    	public static final int vigour_address_content_left_right_phone = 2131170114;

    	/**
    	 * 热门条目高度
    	 */
    	public static final int vigour_address_hot_item_height = 2131170115;

    	public static final int vigour_address_index_toast_text_size = 2131170116;

    	/**
    	 * 文字区域上下边距
    	 */
    	public static final int vigour_address_item_top_bottom_padding = 2131170117;

    	/**
    	 * Tab布局底部
    	 */
    	public static final int vigour_address_tab_layer_bottom = 2131170118;

    	public static final int vigour_address_tab_padding_bottom = 2131170119;

    	public static final int vigour_address_title_margin_top_pad = 2131170120;

    	public static final int vigour_address_title_margin_top_phone = 2131170121;

    	/**
    	 * Holds constants only and is never instantiated.
    	 */
    	private dimen() {}

    }

    /**
     * View id constants. Each must match the id in the packaged layouts for view lookups to succeed.
     */
    public static final class id {

    	public static final int address_content = 2131296415;

    	/**
    	 * 分割线
    	 */
    	public static final int address_divider = 2131296419;

    	/**
    	 * 热点容器
    	 */
    	public static final int hot_container = 2131297973;

    	/**
    	 * 热点流
    	 */
    	public static final int hot_flow = 2131297975;

    	/**
    	 * 热点文字
    	 */
    	public static final int hot_text = 2131297991;

    	public static final int tab = 2131300501;

    	public static final int toast = 2131300716;

    	/**
    	 * 底部
    	 */
    	public static final int tv_bottom_name = 2131300845;

    	/**
    	 * 索引
    	 */
    	public static final int tv_index = 2131300918;

    	/**
    	 * Holds constants only and is never instantiated.
    	 */
    	private id() {}

    }

    /**
     * Integer resource id. It must match the packaged resource table.
     */
    public static final class integer {

    	/**
    	 * 热门城市行数
    	 */
    	public static final int address_hot_line_num = 2131361794;

    	/**
    	 * Holds constants only.
    	 */
    	private integer() {}

    }

    /**
     * Layout resource ids. They must match the packaged resource table.
     */
    public static final class layout {

    	public static final int vigour_address_dialog = 2131493989;

    	public static final int vigour_address_dialog_hot = 2131493990;

    	public static final int vigour_address_dialog_item = 2131493991;

    	/**
    	 * Holds constants only.
    	 */
    	private layout() {}

    }

    /**
     * String resource ids. They must match the packaged resource table.
     */
    public static final class string {

    	public static final int vigour_address_choose = 2131825321;

    	public static final int vigour_hot_city = 2131825322;

    	public static final int vigour_please_choose = 2131825323;

    	/**
    	 * Holds constants only.
    	 */
    	private string() {}

    }
}
