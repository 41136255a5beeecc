package com.vivo.space.branotro;

public final class R$array {
	private R$array() {
	}

	/**
	 * The four guidance ids run consecutively from 2130903053 to 2130903056. Each field is its own
	 * id, not an index into a shared list.
	 */
	public static final int space_branotro_branotro_guidance = 2130903053;
	public static final int space_branotro_branotro_guidance_iqoo = 2130903054;
	public static final int space_branotro_branotro_guidance_true = 2130903055;
	public static final int space_branotro_branotro_guidance_true_iqoo = 2130903056;
	public static final int space_branotro_my_ew_after_sale_purchase = 2130903057;
	public static final int space_branotro_my_ew_buy = 2130903058;
	public static final int space_branotro_my_ew_detail = 2130903059;
	public static final int space_branotro_my_ew_service_detail = 2130903060;

}
