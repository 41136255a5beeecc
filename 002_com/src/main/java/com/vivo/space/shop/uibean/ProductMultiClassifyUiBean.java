/*
 * Marker subtype of the multi-product floor bean that adds no fields or behavior.
 */
package com.vivo.space.shop.uibean;

public class ProductMultiClassifyUiBean extends ProductMultiCommonUiBean {
}
