package com.vivo.space.branotro;

public final class R$dimen {
	private R$dimen() {
	}

	/**
	 * These ints are resource ids, not pixel sizes. Resolve them before use.
	 */
	public static final int dp44ne = 2131166074;
	public static final int dp413 = 2131166054;
	public static final int space_branotro_screen_no_buy_height = 2131169764;
	public static final int dp453 = 2131166078;

}
