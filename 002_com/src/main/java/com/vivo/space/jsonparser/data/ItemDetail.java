package com.vivo.space.jsonparser.data;

/**
 * The product detail that a two-product row (CommoditiesItem) and a cross-screen banner
 * (AdvertiseBanner) keep for each side. The views fetch it but read none of its fields.
 */
public class ItemDetail {
}
