package com.vivo.space.branotro.data;

import com.vivo.space.component.jsonparser.BaseItem;

/**
 * <pre>
 *  E-Warranty not activate tips list item
 * </pre>
 */
public class BranotroNotActivateTipItem extends BaseItem {
	/**
	 * Fixed for serialization. The class adds no fields to BaseItem.
	 */
	private static final long serialVersionUID = -7917693758993017918L;
}
