package com.vivo.space.branotro;

public final class R$animator {
	private R$animator() {
	}

	/**
	 * A compile-time constant, so callers keep a copied value until they are recompiled.
	 */
	public static final int space_branotro_not_activate_anim = 2130837619;

}
