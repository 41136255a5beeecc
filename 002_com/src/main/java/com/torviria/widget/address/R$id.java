package com.torviria.widget.address;

/**
 * View id constants. Each must match the id in the packaged layouts for view lookups to succeed.
 */
public final class R$id {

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
	private R$id() {}

}
