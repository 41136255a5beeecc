/*
 * Key function for Comparator.comparing that ignores the node, though getClass still throws
 * NullPointerException for a null element.
 */
package com.vivo.space.shop.address.addressparse;

import java.util.function.Function;

/**
 * 排序键恒为 0，排序后保持原有顺序
 */
public final class NodeSortKey implements Function {
	public final Object apply(Object obj) {
		((TreeNode) obj).getClass();
		return 0;
	}
}
