/*
 * Parses a user-cluster JSON string into one BranotroUserClusterItem whose item list holds floor
 * objects: at most one flash-sale floor, one accessory floor and one new-user gift floor, then any
 * number of community and common floors. parseUserClusterItem drives the work, calling the private
 * per-floor parsers, which share fillCommonFields for card fields and parseProductItem for
 * commodity entries. Each accepted floor is stamped with the group name plus the statSource and
 * localDevice values held by the parser, so the setters must run before parsing to take effect.
 * The list is then sorted and checked by BranotroPersonalizedHandler.sortFloors. A separate static
 * helper flags personalized floors for larger screens.
 */
package branotro.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean;
import com.vivo.space.branotro.data.jsonparser.BranotroNormalProductInfo;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterProductItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterRecomAccesItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterVShopItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunityItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunitySecondItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroNewUserGiftItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.recycle.FloorItem;
import resource.ResourceHelper;
import app.screen.ScreenSizeUtil;
import app.json.JsonParserUtil2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the user-cluster JSON into an BranotroUserClusterItem. userGroupContentIds only grows
 * here: each parse appends to it, and nothing in this class clears it.
 */
public final class BranotroUserClusterParser {

    /**
     * Starts true and is copied onto every floor accepted by parseUserClusterItem, so a change
     * only reaches floors parsed after setLocalDevice is called.
     */
    private boolean localDevice;
    /**
     * Starts as an empty string and, like localDevice, is copied onto each floor at parse time
     * rather than read later.
     */
    private String statSource;
    /**
     * Filled by the flash-sale, accessory and common floor paths; gift and community floors add
     * nothing. The flash-sale and accessory paths add an id before deciding whether to keep the
     * floor, so ids of dropped floors stay in the list.
     */
    private ArrayList<String> userGroupContentIds;

    public BranotroUserClusterParser() {
        this.statSource = "";
        this.localDevice = true;
        this.userGroupContentIds = new ArrayList<>();
    }

    /**
     * Copies the card fields every floor type shares from one content object onto the target. It
     * writes fields on the object it is given, returns nothing, and is always called after the
     * floor object is created but before type-specific fields are set.
     */
    private static void fillCommonFields(BranotroUserClusterBaseOutProduct branotroUserClusterBaseOutProduct, JSONObject jsonObject) {
        branotroUserClusterBaseOutProduct.setMContentType(JsonParserUtil2.getInt("contentType", jsonObject));
        branotroUserClusterBaseOutProduct.setMContentName(JsonParserUtil2.getStringOrDefault("contentName", jsonObject, null));
        branotroUserClusterBaseOutProduct.setMContentImg(JsonParserUtil2.getStringOrDefault("contentImg", jsonObject, null));
        branotroUserClusterBaseOutProduct.setMJumpUrl(JsonParserUtil2.getStringOrDefault("jumpUrl", jsonObject, null));
        // positionNum is read twice: once into the public mPositionNum field and once through
        // setSortPosition, so both carry the same value.
        branotroUserClusterBaseOutProduct.mPositionNum = JsonParserUtil2.getInt("positionNum", jsonObject);
        branotroUserClusterBaseOutProduct.setMChannelUrl(JsonParserUtil2.getStringOrDefault("channelUrl", jsonObject, null));
        branotroUserClusterBaseOutProduct.setSortPosition(JsonParserUtil2.getInt("positionNum", jsonObject));
        branotroUserClusterBaseOutProduct.setMShowTitle(JsonParserUtil2.getStringOrDefault("showTitle", jsonObject, null));
        branotroUserClusterBaseOutProduct.setMUserGroupContentId(JsonParserUtil2.getStringOrDefault("userGroupContentId", jsonObject, null));
        // Each colour key is read with a hex fallback passed as the default. An explicitly empty
        // string skips the setter. A value Color.parseColor rejects, such as "blue-ish", throws
        // IllegalArgumentException, which is swallowed, so the target keeps whatever colour it
        // already held.
        String stringOrDefault = JsonParserUtil2.getStringOrDefault("cardBackgroundColor", jsonObject, "#FFFFFF");
        if (!TextUtils.isEmpty(stringOrDefault)) {
            try {
                branotroUserClusterBaseOutProduct.setMBackgroundColor(Color.parseColor(stringOrDefault));
            } catch (Exception e) {
            }
        }
        String stringOrDefault2 = JsonParserUtil2.getStringOrDefault("buttonBackgroundColor", jsonObject, "#000000");
        if (!TextUtils.isEmpty(stringOrDefault2)) {
            try {
                branotroUserClusterBaseOutProduct.setMButtonBackgroundColor(Color.parseColor(stringOrDefault2));
            } catch (Exception e2) {
            }
        }
        String stringOrDefault3 = JsonParserUtil2.getStringOrDefault("buttonTextColor", jsonObject, "#FFFFFF");
        if (!TextUtils.isEmpty(stringOrDefault3)) {
            try {
                branotroUserClusterBaseOutProduct.setMButtonTextColor(Color.parseColor(stringOrDefault3));
            } catch (Exception e3) {
            }
        }
        String stringOrDefault4 = JsonParserUtil2.getStringOrDefault("contentTitleColor", jsonObject, "#000000");
        if (!TextUtils.isEmpty(stringOrDefault4)) {
            try {
                branotroUserClusterBaseOutProduct.setMContentTitleColor(Color.parseColor(stringOrDefault4));
            } catch (Exception e4) {
            }
        }
        // The label falls back to a fixed default text when buttonText is not supplied.
        branotroUserClusterBaseOutProduct.setMButtonText(JsonParserUtil2.getStringOrDefault("buttonText", jsonObject, "查看"));
    }

    /**
     * Returns null for a null object, for a missing postList, or when anything inside the try
     * throws. This is because the result variable is only assigned after the whole list is built.
     * An empty postList still yields an item with an empty post list.
     */
    private static BranotroCommunityItem parseCommunityItem(JSONObject jSONObject) {
        BranotroCommunityItem branotroCommunityItem = null;
        if (jSONObject != null) {
            try {
                BranotroCommunityItem branotroCommunityItem2 = new BranotroCommunityItem();
                fillCommonFields(branotroCommunityItem2, jSONObject);
                // Common fields were already filled on the new item, but returning here discards
                // it, because the returned variable is still null.
                JSONArray jsonArray = JsonParserUtil2.getJsonArray("postList", jSONObject);
                if (jsonArray == null) {
                    return branotroCommunityItem;
                }
                LogUtils.d("BranotroUserClusterParser", "parserCommunityItem commodityArray.size = " + jsonArray.length());
                ArrayList arrayList = new ArrayList();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Object obj = jsonArray.get(i);
                    if (obj instanceof JSONObject) {
                        // Missing strings become empty strings, so each post entry is built even
                        // when all three keys are absent. Array entries that are not objects are
                        // skipped.
                        String stringOrDefault = JsonParserUtil2.getStringOrDefault("jumpUrl", (JSONObject) obj, "");
                        String stringOrDefault2 = JsonParserUtil2.getStringOrDefault("showTitle", (JSONObject) obj, "");
                        String stringOrDefault3 = JsonParserUtil2.getStringOrDefault("postId", (JSONObject) obj, "");
                        arrayList.add(new BranotroCommunitySecondItem(stringOrDefault, stringOrDefault2, stringOrDefault3));
                    }
                }
                LogUtils.d("BranotroUserClusterParser", "parserCommunityItem communityList.size = " + arrayList.size());
                branotroCommunityItem2.setCommunitySecondItemArrayList(arrayList);
                LogUtils.d("BranotroUserClusterParser", "parserCommunityItem communityItem = " + branotroCommunityItem2);
                // Assigning only here means a JSONException thrown by jsonArray.get partway
                // through the loop leaves the result null instead of half-filled.
                branotroCommunityItem = branotroCommunityItem2;
            } catch (Exception e) {
            }
        }
        return branotroCommunityItem;
    }

    /**
     * Unlike the community parser, this one lets JSONException escape to parseUserClusterItem. It
     * returns null when the object is null, when commoditys is absent, or when no commodity
     * survives parseProductItem. For example, three commodities that all lack an image produce an
     * empty list and so no gift floor.
     */
    private static BranotroNewUserGiftItem parseNewUserGiftItem(JSONObject jSONObject) throws JSONException {
        BranotroNewUserGiftItem branotroNewUserGiftItem = null;
        if (jSONObject != null) {
            BranotroNewUserGiftItem branotroNewUserGiftItem2 = new BranotroNewUserGiftItem();
            fillCommonFields(branotroNewUserGiftItem2, jSONObject);
            // The key id is the same userGroupContentId, read here as an int, whereas
            // fillCommonFields stores it as a string.
            branotroNewUserGiftItem2.setKeyId(JsonParserUtil2.getInt("userGroupContentId", jSONObject));
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("commoditys", jSONObject);
            if (jsonArray == null) {
                return branotroNewUserGiftItem;
            }
            LogUtils.d("BranotroUserClusterParser", "parserVShopProductItems.size = " + jsonArray.length());
            ArrayList arrayList = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONObject) {
                    BranotroClusterProductItem parseProductItem = parseProductItem((JSONObject) obj);
                    if (parseProductItem != null) {
                        arrayList.add(parseProductItem);
                    }
                }
            }
            branotroNewUserGiftItem2.setItemList(arrayList);
            ResourceHelper.getInstance();
            // The session label comes from a string resource, so it follows the application's
            // current locale, not the JSON.
            branotroNewUserGiftItem2.setSession(BaseApplication.getApplication().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_new_user_gift2));
            if (!branotroNewUserGiftItem2.getItemList().isEmpty()) {
                branotroNewUserGiftItem = branotroNewUserGiftItem2;
            }
        }
        return branotroNewUserGiftItem;
    }

    /**
     * Builds one commodity from a sku object and returns null when it is not displayable. skuId
     * serves as both commodity id and sku id. Each price is kept both as a float and as a string
     * produced by BranotroCommonUtil.formatFloat.
     */
    private static BranotroClusterProductItem parseProductItem(JSONObject jSONObject) {
        BranotroClusterProductItem branotroClusterProductItem = new BranotroClusterProductItem();
        int skuId = JsonParserUtil2.getInt("skuId", jSONObject);
        branotroClusterProductItem.setCommodityId(skuId);
        branotroClusterProductItem.setSkuId(skuId);
        branotroClusterProductItem.setCommodityName(JsonParserUtil2.getStringOrDefault("spuName", jSONObject, null));
        branotroClusterProductItem.setImageUrl(JsonParserUtil2.getStringOrDefault("image", jSONObject, null));
        float f = JsonParserUtil2.getFloat("actPrice", jSONObject);
        float f2 = JsonParserUtil2.getFloat("marketPrice", jSONObject);
        float f3 = JsonParserUtil2.getFloat("netPrice", jSONObject);
        branotroClusterProductItem.setActPrice(f);
        branotroClusterProductItem.setMarketPrice(f2);
        branotroClusterProductItem.setNetPrice(f3);
        branotroClusterProductItem.setActPriceStr(BranotroCommonUtil.formatFloat(f));
        branotroClusterProductItem.setMarketPriceStr(BranotroCommonUtil.formatFloat(f2));
        branotroClusterProductItem.setNetPriceStr(BranotroCommonUtil.formatFloat(f3));
        branotroClusterProductItem.setPreLoadData(JsonParserUtil2.getStringOrDefault("preLoadCommoditySkuInfoStr", jSONObject, null));
        branotroClusterProductItem.setJumpUrl(JsonParserUtil2.getStringOrDefault("skuJumpUrl", jSONObject, null));
        int i = JsonParserUtil2.getInt("grouponNumber", jSONObject);
        int i2 = JsonParserUtil2.getInt("channelType", jSONObject);
        // channelType 1 shows the people-buy label only for grouponNumber 1 to 9. For example, 3
        // gives a label with "3" and 10 gives no label. channelType 2 always gets the luck-draw
        // label, and any other type gets none.
        if (i2 == 1 && i > 0 && i < 10) {
            ResourceHelper.getInstance();
            branotroClusterProductItem.setGroupLabel(BaseApplication.getApplication().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_group_people_buy, String.valueOf(i)));
        } else if (i2 == 2) {
            ResourceHelper.getInstance();
            branotroClusterProductItem.setGroupLabel(BaseApplication.getApplication().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_group_luck_draw));
        }
        boolean isEmpty = TextUtils.isEmpty(branotroClusterProductItem.getActPriceStr());
        boolean isEmpty2 = TextUtils.isEmpty(branotroClusterProductItem.getMarketPriceStr());
        boolean isEmpty3 = TextUtils.isEmpty(branotroClusterProductItem.getImageUrl());
        // && binds tighter than ||, so an item is dropped when its image is empty, or when both
        // activity and market price strings are empty. An item with only a market price string of
        // "199" and an image is kept.
        if (isEmpty && isEmpty2 || isEmpty3) {
            return null;
        }
        return branotroClusterProductItem;
    }

    /**
     * Requires a userGroupContentId string and records it before anything else can fail. When
     * commoditys is absent, setItemList is never called, so whether the floor survives depends on
     * the list the item starts with. A non-null empty list after filtering returns null.
     */
    private final BranotroClusterRecomAccesItem parseAccessoryItem(JSONObject jSONObject) throws JSONException {
        if (jSONObject != null) {
            String stringOrDefault = JsonParserUtil2.getStringOrDefault("userGroupContentId", jSONObject, null);
            if (stringOrDefault == null) {
                return null;
            }
            BranotroClusterRecomAccesItem branotroClusterRecomAccesItem = new BranotroClusterRecomAccesItem();
            branotroClusterRecomAccesItem.setMUserGroupContentId(stringOrDefault);
            this.userGroupContentIds.add(stringOrDefault);
            fillCommonFields(branotroClusterRecomAccesItem, jSONObject);
            branotroClusterRecomAccesItem.setKeyId(JsonParserUtil2.getInt("userGroupContentId", jSONObject));
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("commoditys", jSONObject);
            if (jsonArray != null) {
                LogUtils.d("BranotroUserClusterParser", "commodityArray.size = " + jsonArray.length());
                ArrayList arrayList = new ArrayList();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Object obj = jsonArray.get(i);
                    if (obj instanceof JSONObject) {
                        BranotroClusterProductItem parseProductItem = parseProductItem((JSONObject) obj);
                        if (parseProductItem != null) {
                            arrayList.add(parseProductItem);
                        }
                    }
                }
                branotroClusterRecomAccesItem.setItemList(arrayList);
            }
            // The floor is kept when its list is null or has at least one product; only a present
            // but empty list rejects it.
            if (branotroClusterRecomAccesItem.getItemList() == null || branotroClusterRecomAccesItem.getItemList().size() > 0) {
                return branotroClusterRecomAccesItem;
            }
        }
        return null;
    }

    /**
     * Parses the flash-sale floor, which also needs a userGroupContentId string, recorded before
     * the checks below. Besides the common fields, it reads tap id, tap time, refresh rate and
     * countdown colour. It returns null when tapTime falls outside the accepted window or when
     * filtering leaves an empty product list.
     */
    private final BranotroClusterVShopItem parseVShopItem(JSONObject jSONObject) throws JSONException {
        int colorInt;
        BranotroClusterVShopItem branotroClusterVShopItem = null;
        if (jSONObject != null) {
            String stringOrDefault = JsonParserUtil2.getStringOrDefault("userGroupContentId", jSONObject, null);
            if (stringOrDefault == null) {
                return branotroClusterVShopItem;
            }
            BranotroClusterVShopItem branotroClusterVShopItem2 = new BranotroClusterVShopItem();
            branotroClusterVShopItem2.setMUserGroupContentId(stringOrDefault);
            this.userGroupContentIds.add(stringOrDefault);
            fillCommonFields(branotroClusterVShopItem2, jSONObject);
            branotroClusterVShopItem2.setTapId(JsonParserUtil2.getStringOrDefault("tapId", jSONObject, null));
            branotroClusterVShopItem2.setTapTime(JsonParserUtil2.getLong("tapTime", jSONObject));
            // Only a tapTime greater than 0 and at most 356400000 continues. A missing or zero
            // tapTime returns null here, with the id already recorded.
            if (branotroClusterVShopItem2.getTapTime() <= 356400000 && branotroClusterVShopItem2.getTapTime() > 0) {
                branotroClusterVShopItem2.setRefreshRate(JsonParserUtil2.getInt("refreshRate", jSONObject));
                branotroClusterVShopItem2.setKeyId(JsonParserUtil2.getInt("userGroupContentId", jSONObject));
                ResourceHelper.getInstance();
                // This resource colour survives only when parsing countdownColor throws. An empty
                // value gives black, and a valid value such as "#FF0000" replaces it.
                int i = BaseApplication.getApplication().getResources().getColor(com.vivo.space.lib.R.color.color_ff8e47);
                String stringOrDefault2 = JsonParserUtil2.getStringOrDefault("countdownColor", jSONObject, null);
                try {
                    if (TextUtils.isEmpty(stringOrDefault2)) {
                        i = Color.BLACK;
                    } else {
                        i = Color.parseColor(stringOrDefault2);
                    }
                    colorInt = i;
                } catch (Exception e) {
                    colorInt = i;
                    LogUtils.e("BranotroUserClusterParser", " color: " + stringOrDefault2 + " | ex: " + e.getMessage());
                }
                branotroClusterVShopItem2.setColorInt(colorInt);
                JSONArray jsonArray = JsonParserUtil2.getJsonArray("commoditys", jSONObject);
                if (jsonArray != null) {
                    LogUtils.d("BranotroUserClusterParser", "parserVShopProductItems.size = " + jsonArray.length());
                    ArrayList arrayList = new ArrayList();
                    int length = jsonArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        Object obj = jsonArray.get(i2);
                        if (obj instanceof JSONObject) {
                            BranotroClusterProductItem parseProductItem = parseProductItem((JSONObject) obj);
                            if (parseProductItem != null) {
                                arrayList.add(parseProductItem);
                            }
                        }
                    }
                    branotroClusterVShopItem2.setItemList(arrayList);
                }
                // The unique id is generated before the list check, so it is computed even for
                // floors that are then rejected.
                branotroClusterVShopItem2.generateUniqueId();
                if (branotroClusterVShopItem2.getItemList() == null || branotroClusterVShopItem2.getItemList().size() > 0) {
                    ResourceHelper.getInstance();
                    // The session label is set only on floors that pass the list check, from a
                    // string resource.
                    branotroClusterVShopItem2.setSession(BaseApplication.getApplication().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_vshop_label));
                    return branotroClusterVShopItem2;
                }
            }
        }
        return branotroClusterVShopItem;
    }

    /**
     * Returns a fresh empty item for a null or empty string. Any exception is logged and returns
     * the item built so far, which then holds only the floors added before the failure, unsorted
     * and unchecked by sortFloors. Floor order before sorting is flash-sale, accessory, gift,
     * community, common.
     */
    public final BranotroUserClusterItem parseUserClusterItem(String str) {
        BranotroUserClusterItem branotroUserClusterItem = new BranotroUserClusterItem();
        if (TextUtils.isEmpty(str)) {
            return branotroUserClusterItem;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The remaining header fields come from dataList, except barTextColor below, which is
            // read from the root object.
            JSONObject jsonObject = JsonParserUtil2.getJsonObject("dataList", jSONObject);
            branotroUserClusterItem.setMUserGroupId(JsonParserUtil2.getStringOrDefault("userGroupId", jsonObject, null));
            branotroUserClusterItem.setMGroupName(JsonParserUtil2.getStringOrDefault("groupName", jsonObject, null));
            branotroUserClusterItem.setMFirstTitle(JsonParserUtil2.getStringOrDefault("firstTitle", jsonObject, null));
            branotroUserClusterItem.setMSecondTitle(JsonParserUtil2.getStringOrDefault("secondTitle", jsonObject, null));
            branotroUserClusterItem.setMBottomTitle(JsonParserUtil2.getStringOrDefault("bottomTitle", jsonObject, null));
            branotroUserClusterItem.setMJumpUrl(JsonParserUtil2.getStringOrDefault("jumpUrl", jsonObject, null));
            branotroUserClusterItem.setMIconUrl(JsonParserUtil2.getStringOrDefault("avatarUrl", jsonObject, null));
            branotroUserClusterItem.setMStartCounts(JsonParserUtil2.getInt("startCounts", jsonObject));
            branotroUserClusterItem.setMBarTextColor(JsonParserUtil2.getStringOrDefault("barTextColor", jSONObject, null));
            branotroUserClusterItem.setMDmpLabel(JsonParserUtil2.getStringOrDefault("recommendIds", jsonObject, null));
            branotroUserClusterItem.setMShowUser(JsonParserUtil2.getInt("showUser", jsonObject));
            BranotroClusterVShopItem parseVShopItem = parseVShopItem(JsonParserUtil2.getJsonObject("flashSaleContentVO", jsonObject));
            if (parseVShopItem != null) {
                LogUtils.d("BranotroUserClusterParser", "add flashSaleOutProduct");
                parseVShopItem.setMGroupName(branotroUserClusterItem.getMGroupName());
                parseVShopItem.setStatSource(this.statSource);
                // Flash-sale, accessory and gift floors are forced to the large form; community
                // and common floors leave that flag as built.
                parseVShopItem.setMCanShowSmall(false);
                parseVShopItem.setMIsLocalDevice(this.localDevice);
                branotroUserClusterItem.getMItemList().add(parseVShopItem);
            }
            BranotroClusterRecomAccesItem parseAccessoryItem = parseAccessoryItem(JsonParserUtil2.getJsonObject("recomAccessoryContentVO", jsonObject));
            if (parseAccessoryItem != null) {
                LogUtils.d("BranotroUserClusterParser", "add accessoryOutProduct");
                parseAccessoryItem.setMGroupName(branotroUserClusterItem.getMGroupName());
                parseAccessoryItem.setStatSource(this.statSource);
                parseAccessoryItem.setMIsLocalDevice(this.localDevice);
                parseAccessoryItem.setMCanShowSmall(false);
                branotroUserClusterItem.getMItemList().add(parseAccessoryItem);
            }
            BranotroNewUserGiftItem parseNewUserGiftItem = parseNewUserGiftItem(JsonParserUtil2.getJsonObject("newcomerGiftContentVO", jsonObject));
            if (parseNewUserGiftItem != null) {
                LogUtils.d("BranotroUserClusterParser", "add newUserGiftItem");
                parseNewUserGiftItem.setMGroupName(branotroUserClusterItem.getMGroupName());
                parseNewUserGiftItem.setStatSource(this.statSource);
                parseNewUserGiftItem.setMIsLocalDevice(this.localDevice);
                parseNewUserGiftItem.setMCanShowSmall(false);
                branotroUserClusterItem.getMItemList().add(parseNewUserGiftItem);
            }
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("communityContentVOList", jsonObject);
            if (jsonArray != null) {
                LogUtils.d("BranotroUserClusterParser", "communityItemArray.length = " + jsonArray.length());
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Each entry is cast to JSONObject, so an entry of another type throws
                    // ClassCastException. That exception ends parsing through the outer catch, and
                    // later community and common floors are not added.
                    BranotroUserClusterBaseOutProduct parseCommunityItem = parseCommunityItem((JSONObject) jsonArray.get(i));
                    if (parseCommunityItem != null) {
                        parseCommunityItem.setMGroupName(branotroUserClusterItem.getMGroupName());
                        parseCommunityItem.setStatSource(this.statSource);
                        parseCommunityItem.setMIsLocalDevice(this.localDevice);
                        branotroUserClusterItem.getMItemList().add(parseCommunityItem);
                    }
                }
            }
            JSONArray jsonArray2 = JsonParserUtil2.getJsonArray("commonUserGroupContentVO", jsonObject);
            if (jsonArray2 != null) {
                LogUtils.d("BranotroUserClusterParser", "parserCommonOutProductItems.size = " + jsonArray2.length());
                int length2 = jsonArray2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    JSONObject jSONObject2 = (JSONObject) jsonArray2.get(i2);
                    BranotroNormalProductInfo branotroNormalProductInfo = null;
                    if (jSONObject2 != null) {
                        // Common floors get only the shared card fields; their userGroupContentId
                        // is recorded without a null check.
                        branotroNormalProductInfo = new BranotroNormalProductInfo();
                        fillCommonFields(branotroNormalProductInfo, jSONObject2);
                        String stringOrDefault = JsonParserUtil2.getStringOrDefault("userGroupContentId", jSONObject2, null);
                        branotroNormalProductInfo.setMUserGroupContentId(stringOrDefault);
                        this.userGroupContentIds.add(stringOrDefault);
                    }
                    if (branotroNormalProductInfo != null) {
                        branotroNormalProductInfo.setMGroupName(branotroUserClusterItem.getMGroupName());
                        branotroNormalProductInfo.setStatSource(this.statSource);
                        branotroNormalProductInfo.setMIsLocalDevice(this.localDevice);
                        LogUtils.d("BranotroUserClusterParser", "add commonOutProduct");
                        branotroUserClusterItem.getMItemList().add(branotroNormalProductInfo);
                    }
                }
            }
            LogUtils.d("BranotroUserClusterParser", "recUserClusterItem.mItemList.size =  " + branotroUserClusterItem.getMItemList().size());
            // The floor list is sorted by the elements' natural ordering. Kotlin's in-place sort
            // is stable, so floors that compare equal keep the insertion order above.
            CollectionsKt.sort(branotroUserClusterItem.getMItemList());
            // When sortFloors reports false, all parsed floors are replaced by a new empty item,
            // while ids already recorded in userGroupContentIds stay.
            return !BranotroPersonalizedHandler.sortFloors(branotroUserClusterItem) ? new BranotroUserClusterItem() : branotroUserClusterItem;
        } catch (Exception e) {
            LogUtils.e("BranotroUserClusterParser", "parse data error", (Throwable) e);
            return branotroUserClusterItem;
        }
    }

    /**
     * Floors already returned keep the value they were stamped with.
     */
    public final void setLocalDevice(boolean z) {
        this.localDevice = z;
    }

    /**
     * Affects only later parseUserClusterItem calls, which copy this string onto each floor.
     */
    public final void setStatSource(String str) {
        this.statSource = str;
    }

    /**
     * For each BranotroHomePersonalizedUIBean in the list, sets larger-screen to true only when
     * screenSize is strictly above the activity's medium threshold. A size equal to the threshold
     * gives false. Other floor types are left alone, and a null list does nothing. The threshold
     * is looked up again for every matching item.
     */
    public static void updateLargerScreen(ArrayList arrayList, BranotroHomeActivity branotroHomeActivity, int screenSize) {
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                FloorItem floorItem = (FloorItem) it.next();
                if (floorItem instanceof BranotroHomePersonalizedUIBean) {
                    BranotroHomePersonalizedUIBean branotroHomePersonalizedUIBean = (BranotroHomePersonalizedUIBean) floorItem;
                    int mediumScreenThreshold = ScreenSizeUtil.getMediumScreenThreshold(branotroHomeActivity);
                    branotroHomePersonalizedUIBean.setLargerScreen(screenSize > mediumScreenThreshold);
                }
            }
        }
    }
}
