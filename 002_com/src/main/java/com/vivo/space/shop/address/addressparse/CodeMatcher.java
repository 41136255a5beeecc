/*
 * Predicate that accepts a TreeNode whose parent code equals the stored value.
 */
package com.vivo.space.shop.address.addressparse;

import java.io.Serializable;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * 匹配父节点编号等于给定值的节点
 */
public final class CodeMatcher implements Predicate {
	public final Serializable serializableValue;

	public CodeMatcher(Serializable value) {
		this.serializableValue = value;
	}

	public final boolean test(Object element) {
		// Objects.equals does the matching, so an Integer 5 never matches a Long 5, while two
		// nulls do match.
		Long parentCode = ((TreeNode) element).getParentCode();
		return Objects.equals(serializableValue, parentCode);
	}
}
