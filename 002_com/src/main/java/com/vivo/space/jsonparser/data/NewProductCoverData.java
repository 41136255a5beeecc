package com.vivo.space.jsonparser.data;

/**
 * 新品-蒙层
 */
public class NewProductCoverData extends BaseNewProductData {
}
