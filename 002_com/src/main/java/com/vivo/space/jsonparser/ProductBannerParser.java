/*
 * Turns one product banner JSON object into ProductBannerData. Top-level fields are copied with a
 * null default for strings, and prices and status come from an optional nested productInfo object.
 * The built object is kept in a field and returned only if title, second title and image are all
 * present; otherwise the method returns null. A JSONException is logged and then the same presence
 * check decides the result.
 */
package com.vivo.space.jsonparser;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LogUtils;

import app.json.JsonParserUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductBannerParser extends BaseJsonParser
{
    /**
     * Holds the banner built by the latest parseData call on this instance; a fresh parser starts
     * with null.
     */
    ProductBannerData productBanner;

    @Override
    public Object parseData(String response) {
        try {
            // A malformed response throws here before a new banner is created, so on a fresh
            // parser the check below sees null and returns null.
            JSONObject json = new JSONObject(response);

            productBanner = new ProductBannerData();
            productBanner.setBackgroundColor(JsonParserUtil2.getStringOrDefault("backgroundColor", json, null));
            productBanner.setTitle(JsonParserUtil2.getStringOrDefault("name", json, null));
            productBanner.setTitleSecond(JsonParserUtil2.getStringOrDefault("description", json, null));
            // The copyDescriptionColor key feeds both the second-title colour here and
            // setCopyDescriptionColor further down.
            productBanner.setTitleSecondColor(JsonParserUtil2.getStringOrDefault("copyDescriptionColor", json, null));
            productBanner.setId(JsonParserUtil2.getStringOrDefault("id", json, null));
            productBanner.setImage(JsonParserUtil2.getStringOrDefault("imgUrl", json, null));
            productBanner.setLink(JsonParserUtil2.getStringOrDefault("linkUrl", json, null));
            productBanner.setPosition(JsonParserUtil2.getInt("position", json));
            productBanner.setSku(JsonParserUtil2.getStringOrDefault("skuId", json, null));
            // Inner position is read from the same position key as setPosition above.
            productBanner.setInnerPosition(JsonParserUtil2.getInt("position", json));
            productBanner.setButtonContent(JsonParserUtil2.getStringOrDefault("buttonContent", json, null));
            productBanner.setButtonColor(JsonParserUtil2.getStringOrDefault("buttonColor", json, null));
            productBanner.setButtonContentColor(JsonParserUtil2.getStringOrDefault("buttonContentColor", json, null));
            productBanner.setForwardType(JsonParserUtil2.getInt("forwardType", json));
            productBanner.setBackgroundType(JsonParserUtil2.getInt("colorType", json));

            // When productInfo is absent, the four price and status fields are simply left unset.
            JSONObject productObject = JsonParserUtil2.getJsonObject("productInfo", json);
            if (productObject != null){
                productBanner.setPriceSecond(JsonParserUtil2.getStringOrDefault("marketPrice", productObject, null));
                productBanner.setPrice(JsonParserUtil2.getStringOrDefault("salePrice", productObject, null));
                productBanner.setProductStatus(JsonParserUtil2.getInt("productStatus", productObject));
                productBanner.setNetPrice(JsonParserUtil2.getStringOrDefault("netPrice", productObject, null));
            }

            productBanner.setLabelText(JsonParserUtil2.getStringOrDefault("label", json, null));
            productBanner.setLabelColorType(JsonParserUtil2.getInt("labelColorType", json));
            productBanner.setABID(JsonParserUtil2.getStringOrDefault("abId", json, null));
            productBanner.setRecallSource(JsonParserUtil2.getInt("recallSource", json));
            productBanner.setRequestId(JsonParserUtil2.getStringOrDefault("requestId", json, null));
            productBanner.setTraceId(JsonParserUtil2.getStringOrDefault("algorithmTraceId", json, null));
            productBanner.setCornerPic(JsonParserUtil2.getStringOrDefault("cornerPic", json, null));
            // The recommendIds key is stored as the DMP label.
            productBanner.setDmpLabel(JsonParserUtil2.getStringOrDefault("recommendIds", json, null));
            productBanner.setShowUser(JsonParserUtil2.getInt("showUser", json));


            productBanner.setCommodityNameColor(JsonParserUtil2.getStringOrDefault("commodityNameColor", json, null));
            productBanner.setCommodityPriceColor(JsonParserUtil2.getStringOrDefault("commodityPriceColor", json, null));
            productBanner.setCopyDescriptionColor(JsonParserUtil2.getStringOrDefault("copyDescriptionColor", json, null));
            productBanner.setBigScreenBgColor(JsonParserUtil2.getStringOrDefault("bigScreenBackgroundColor", json, null));
            productBanner.setModelType(JsonParserUtil2.getInt("modelType", json));
            productBanner.setPreLoadData(JsonParserUtil2.getStringOrDefault("preLoadCommoditySkuInfoStr", json,null));
        } catch (JSONException ex) {
            LogUtils.errorWithThrowable("ProductBaseParser", "ex", ex);
        }

        // Title, second title and image are mandatory; a banner missing any one of them is
        // discarded.
        if (productBanner == null
                || productBanner.getTitle() == null
                || productBanner.getTitleSecond() == null
                || productBanner.getImage() == null) {
            // Logs the rejected banner object before returning null.
            LogUtils.debug("ProductBaseParser", "ProductBannerData = " + productBanner);
            return null;
        }
        return productBanner;
    }
}
