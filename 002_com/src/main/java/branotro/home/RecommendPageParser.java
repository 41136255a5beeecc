/*
 * Turns a home-page JSON response into parts of a HomePageData. It reads the "data" object, then
 * parses the model parameters, the personalized floor, the warranty blocks and the accessory floor
 * in that order, and stores usable results in the callback object in place. The context is held
 * weakly and only when it is an Activity; without it, span size and the larger-screen flag keep
 * their defaults. When isLocalDevice is set, values read from this phone fill a missing device
 * spec and add RAM and ROM rows.
 */
package branotro.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.x_2;

import com.vivo.push.c0_2;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean;
import com.vivo.space.branotro.data.uibean.Block;
import com.vivo.space.branotro.data.uibean.BranotroHomeParamBean;
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean;
import com.vivo.space.branotro.data.uibean.BranotroRecAccessoryItem;
import com.vivo.space.branotro.data.uibean.ParamSpec;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickHelper;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.data.BlockListHolder;
import app.branotro.card.AccessoryCardState;
import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json数据解析
 */
public final class RecommendPageParser {

    /**
     * 具体数据数据回调对象
     */
    HomePageData callback;
    /**
     * Passed on as the statistics source to the personalized-floor parser.
     */
    private String pageId;
    /**
     * True when the page describes this phone. It enables the local spec, RAM and ROM fallbacks
     * and is copied into each warranty block and accessory item.
     */
    private boolean isLocalDevice;
    /**
     * Stays null for a non-Activity context, so screen-dependent sizing falls back to defaults.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * JSON keys read from the response. The key "name" is shared by the accessory items and the
     * warranty blocks.
     */
    private static final String DATA = "data";
    private static final String DEVICE_NAME = "deviceName";
    private static final String IMAGE_URL = "imageUrl";
    private static final String USED_DAYS = "usedDays";
    private static final String DEVICE_SPEC = "deviceSpec";
    private static final String DEVICE_CPU = "deviceCPU";
    private static final String PARAMETERS = "parameters";
    private static final String PARAM_SPEC = "spec";
    private static final String PARAM_VALUE = "val";
    private static final String WARRANTY_CARD_FLOOR = "warrantyCardFloor";
    private static final String BLOCKS = "blocks";

    /**
     * Floors read directly from the "data" object.
     */
    private static final String MODEL_INFO_FLOOR = "modelInfoFloor";
    private static final String RECOMMEND_ACCESSORY_FLOOR = "recommendAccessoryFloor";

    private static final String ACCESSORY_NAME = "name";
    private static final String ACCESSORY_PIC_URL = "imgUrl";
    private static final String ACCESSORY_JUMP_URL = "linkUrl";
    private static final String ACCESSORY_SPU_NAME = "spuName";
    private static final String ACCESSORY_PRICE = "price";
    private static final String ACCESSORY_DATA_LIST = "dataList";
    private static final String ACCESSORY_JUMP_LINK = "jumpLink";
    private static final String WARRANTY_CARD_REGISTER_ICON = "registerIcon";
    private static final String WARRANTY_CARD_UNREGISTER_ICON = "unregisterIcon";
    private static final String WARRANTY_CARD_UNREGISTER_DARK_ICON = "unregisterDarkIcon";
    private static final String WARRANTY_CARD_NAME = "name";
    private static final String WARRANTY_CARD_JUMP_URL = "url";

    private static final String ACCESSORY_GOOD_ID = "goodId";
    private static final String PERSONALIZE_FLOOR = "personaliseFloor";

    /**
     * The given HomePageData is filled in place; the parse method returns nothing.
     */
    public RecommendPageParser(HomePageData callback, Context context, String pageId, boolean isLocalDevice) {
        this.callback = callback;
        this.pageId = pageId;
        this.isLocalDevice = isLocalDevice;
        if (context instanceof Activity) {
            this.contextRef = new WeakReference<>(context);
        }
    }

    /**
     * 解析ewarranty主页信息：
     * 参数
     * 个性化推荐
     * 保修卡
     * 配件推荐
     *
     * @param jsonStr 接口返回的json
     */
    public void parseRecommendPage(String jsonStr) {
        HomePageData callback = this.callback;
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.e("BranotroRecJsonParser", "RecommendPageJsonParser data is null");
            return;
        }

        // One try covers every step, so an exception in an earlier step leaves the later parts
        // unset while keeping those already stored.
        try {
            JSONObject infoJson = new JSONObject(jsonStr);
            // Replaces the root with its "data" object; if that object is missing, parsing ends
            // with the callback untouched.
            infoJson = JsonParserUtil2.getJsonObject(DATA, infoJson);
            if (infoJson == null) {
                return;
            }
            BranotroHomeParamUIBean paramBean = parseHomeParams(infoJson);
            if (paramBean != null) {
                callback.setHomeParam(paramBean);
            }

            // On phones that are not vivo phones an empty bean comes back and is still stored; a
            // null result leaves the field unset.
            BranotroHomePersonalizedUIBean personalizedUIBean = parsePersonalized(pageId, infoJson);
            if (personalizedUIBean != null) {
                callback.setPersonalized(personalizedUIBean);
            }

            BlockListHolder blockListHolder = parseWarrantyIcons(infoJson);
            if (blockListHolder.getBlocks() != null) {
                blockListHolder.getBlocks().size();
            }

            // parseRecommendAccessory never returns null, so only its list needs checking before
            // storing.
            AccessoryCardState accessoryCardState = parseRecommendAccessory(infoJson);
            if (!ArouterLogger.isListEmpty(accessoryCardState.getAccessories())) {
                callback.setAccessoryFloor(accessoryCardState);
            }

        } catch (Exception e) {
            LogUtils.e("BranotroRecJsonParser", "ex", e);
        }
    }

    /**
     * Returns null only when modelInfoFloor is missing; otherwise it always builds a bean, even
     * with an empty parameter list.
     */
    private BranotroHomeParamUIBean parseHomeParams(JSONObject dataJson) {
        JSONObject modelInfoFloorJson = JsonParserUtil2.getJsonObject(MODEL_INFO_FLOOR, dataJson);
        if (modelInfoFloorJson == null) {
            return null;
        }
        // The device name comes from the data object itself, not from the model floor, and is
        // URL-decoded further down.
        String mDeviceName = JsonParserUtil2.getStringOrDefault(DEVICE_NAME, dataJson, null);
        String mImageUrl = JsonParserUtil2.getStringOrDefault(IMAGE_URL, modelInfoFloorJson, null);
        String deviceCPU = JsonParserUtil2.getStringOrDefault(DEVICE_CPU, modelInfoFloorJson, null);
        String deviceSpec = JsonParserUtil2.getStringOrDefault(DEVICE_SPEC, modelInfoFloorJson, null);
        // -1 marks a missing usedDays.
        int usedDays = JsonParserUtil2.getIntOrDefault(USED_DAYS, modelInfoFloorJson, -1);
        JSONArray paramArray = JsonParserUtil2.getJsonArray(PARAMETERS, modelInfoFloorJson);
        BranotroHomeParamUIBean paramUIBean = new BranotroHomeParamUIBean();
        ArrayList<ParamSpec> paramList = new ArrayList<>();
        BranotroHomeParamBean paramBean = new BranotroHomeParamBean();
        if (paramArray != null && paramArray.length() > 0) {
            JSONObject paramObject;
            ParamSpec paramSpec;
            int len = paramArray.length();
            for (int i = 0; i < len; ++i) {
                paramObject = paramArray.optJSONObject(i);
                if (paramObject != null) {
                    String paramName = BranotroCommonUtil.filterNullString
                            (JsonParserUtil2.getStringOrDefault(PARAM_SPEC, paramObject, null));
                    String value = BranotroCommonUtil.filterNullString
                            (JsonParserUtil2.getStringOrDefault(PARAM_VALUE, paramObject, null));
                    if (!TextUtils.isEmpty(value)) {
                        // Turns "<br>" breaks, with or without a following newline, into CRLF.
                        // Example: "8GB<br>\n12GB" becomes "8GB\r\n12GB".
                        value = value.replaceAll("<br>\\n|<br>", "\r\n");
                    }
                    // A row is kept only when both its label and its value are non-empty after
                    // filtering.
                    if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(value)) {
                        paramSpec = new ParamSpec(paramName, value);
                        paramList.add(paramSpec);
                    }
                }
            }
        }
        paramBean.setModelPic(BranotroCommonUtil.filterNullString(mImageUrl));
        paramBean.setUsedDays(usedDays);
        LogUtils.d("BranotroRecJsonParser", "parseHomeParams  mIsLocalDevice = " + isLocalDevice + " deviceSpec = " + deviceSpec + " usedDays = " + usedDays);
        // Falls back to this phone's storage description only for the local device when the server
        // sent no spec; the original deviceSpec is kept for the check below.
        String realDeviceSpec = deviceSpec;
        if (TextUtils.isEmpty(deviceSpec) && isLocalDevice) {
            realDeviceSpec = BranotroCommonUtil.getStorageDescription();
        }
        paramBean.setDeviceSpec(BranotroCommonUtil.filterNullString(realDeviceSpec));
        deviceCPU = BranotroCommonUtil.filterNullString(deviceCPU);
        if (!TextUtils.isEmpty(deviceCPU)) {
            deviceCPU = deviceCPU.replaceAll("<br>\\n|<br>", "\r\n");
        }
        paramBean.setDeviceCPU(deviceCPU);
        paramUIBean.setParamBean(paramBean);
        try {
            // If decoding fails, the subtitle stays unset and the rest of the bean is still
            // returned.
            if (!TextUtils.isEmpty(mDeviceName)) {
                paramUIBean.setSubTitle(URLDecoder.decode(mDeviceName, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("BranotroRecJsonParser", "parseHomeParams  exception", e);
        }

        // Tests the server value rather than realDeviceSpec, so the RAM and ROM rows are added
        // exactly when the spec had to be filled locally.
        boolean isExistDeviceSpec = !TextUtils.isEmpty(deviceSpec);
        c0_2.a(isExistDeviceSpec, "getRealParamsList isExistDeviceSpec = ", " mIsLocalDevice = ", "BranotroRecJsonParser", isLocalDevice);
        if (!isExistDeviceSpec && isLocalDevice) {
            String ram = BranotroCommonUtil.getRamDescription();
            String rom = BranotroCommonUtil.getRomDescription();
            if (!TextUtils.isEmpty(ram)) {
                String runningMemory =
                        BaseApplication.getInstance().getResources().getString(R.string.space_branotro_runing_memory);
                ParamSpec paramSpec = new ParamSpec(runningMemory, ram);
                // Matching is on the exact localized label, so a row the server already sent under
                // that label is not duplicated.
                boolean isContain = containsParamName(runningMemory, paramList);
                x_2.c("getRealParamsList ram isContain = ", "BranotroRecJsonParser", isContain);
                // RAM goes in at index 2 and needs at least two server rows. Example: [A, B, C]
                // becomes [A, B, RAM, C]; a single row leaves RAM out.
                if (!isContain && paramList.size() >= 2) {
                    paramList.add(2, paramSpec);
                }
            }

            if (!TextUtils.isEmpty(rom)) {
                String paramName = BaseApplication.getInstance().getResources().getString(R.string.space_branotro_storage_memory);
                ParamSpec paramSpec = new ParamSpec(paramName, rom);
                boolean isContain = containsParamName(paramName, paramList);
                x_2.c("getRealParamsList rom isContain = ", "BranotroRecJsonParser", isContain);
                // ROM goes in at index 3, right after an inserted RAM row. Example: [A, B, RAM, C]
                // becomes [A, B, RAM, ROM, C]. With fewer than three rows ROM is left out.
                if (!isContain && paramList.size() >= 3) {
                    paramList.add(3, paramSpec);
                }
            }
        }

        LogUtils.d("BranotroRecJsonParser", "getRealParamsList params = " + paramList);
        paramBean.setParams(paramList);
        // Stays 1 when no Activity is held or it has been collected.
        int spanSize = 1;
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            spanSize = ScreenSizeUtil.getScreenTypeOrSmall(context, false);
        }
        paramUIBean.setSpanSize(spanSize);
        return paramUIBean;
    }

    /**
     * Compares labels exactly with TextUtils.equals, which also accepts null labels; an empty list
     * gives false.
     */
    private static boolean containsParamName(String paramName, ArrayList<ParamSpec> paramSpecs) {
        if (paramSpecs.isEmpty()) {
            return false;
        }
        for (ParamSpec paramSpec : paramSpecs) {
            if (TextUtils.equals(paramSpec.getSpec(), paramName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns an empty bean on phones that are not vivo phones, null when the floor is missing or
     * yields no items, and otherwise a bean carrying the cluster item and the screen-size flag.
     */
    private BranotroHomePersonalizedUIBean parsePersonalized(String statId, JSONObject dataJson) {
        BranotroHomePersonalizedUIBean personalizedUIBean = new BranotroHomePersonalizedUIBean();
        if (!AppInfoUtils.isVivoPhone()) {
            return personalizedUIBean;
        }
        JSONObject data = JsonParserUtil2.getJsonObject(PERSONALIZE_FLOOR, dataJson);
        if (data == null) {
            return null;
        }
        BranotroUserClusterParser userClusterParser = new BranotroUserClusterParser();
        userClusterParser.setStatSource(statId);
        userClusterParser.setLocalDevice(isLocalDevice);
        final BranotroUserClusterItem userClusterItem =
                userClusterParser.parseUserClusterItem(data.toString());
        if (userClusterItem.getMItemList().size() < 1) {
            return null;
        }
        // 设置屏幕尺寸
        if (contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            // The flag is true only when the real screen width exceeds the medium threshold;
            // without a held context it keeps the bean's default.
            boolean largerThanPad = ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context);
            personalizedUIBean.setLargerScreen(largerThanPad);
        }
        BranotroClusterClickHelper.pruneClickIds(userClusterItem.getMItemList());
        personalizedUIBean.setUserClusterItem(userClusterItem);
        return personalizedUIBean;
    }

    /**
     * Builds one Block per entry of warrantyCardFloor.blocks, with missing fields left null. A
     * missing floor or array gives an empty list, and an error midway keeps the blocks parsed
     * before it.
     */
    private BlockListHolder parseWarrantyIcons(JSONObject dataJson) {
        BlockListHolder blockListHolder = new BlockListHolder();
        JSONObject warrantyCardJson = JsonParserUtil2.getJsonObject(WARRANTY_CARD_FLOOR, dataJson);
        ArrayList<Block> blocks = new ArrayList<>();
        JSONObject blockJsonObject;
        JSONArray jsonArray;
        if (warrantyCardJson != null) {
            try {
                jsonArray = JsonParserUtil2.getJsonArray(BLOCKS,
                        warrantyCardJson);
                if (jsonArray != null) {
                    String registerIcon;
                    String unregisterIcon;
                    String unregisterDarkIcon;
                    String name;
                    String jumpUrl;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        blockJsonObject = jsonArray.getJSONObject(i);
                        registerIcon = JsonParserUtil2.getStringOrDefault(
                                WARRANTY_CARD_REGISTER_ICON, blockJsonObject, null);
                        unregisterIcon = JsonParserUtil2.getStringOrDefault(
                                WARRANTY_CARD_UNREGISTER_ICON, blockJsonObject, null);
                        unregisterDarkIcon = JsonParserUtil2.getStringOrDefault(
                                WARRANTY_CARD_UNREGISTER_DARK_ICON, blockJsonObject, null);
                        name = JsonParserUtil2.getStringOrDefault(WARRANTY_CARD_NAME,
                                blockJsonObject, null);
                        jumpUrl = JsonParserUtil2.getStringOrDefault(WARRANTY_CARD_JUMP_URL, blockJsonObject, null);
                        blocks.add(new Block(registerIcon, unregisterIcon, unregisterDarkIcon, name, jumpUrl, isLocalDevice));
                    }
                }
            } catch (Exception e) {
                LogUtils.d("BranotroRecJsonParser", "parseWarrantyIcon");
            }
        }

        blockListHolder.setBlocks(blocks);
        return blockListHolder;
    }

    /**
     * Never returns null. A missing floor or dataList, or too few entries, gives a state with an
     * empty accessory list. An error midway keeps the items already added.
     */
    private AccessoryCardState parseRecommendAccessory(JSONObject dataJson) {
        AccessoryCardState accessoryCardState = new AccessoryCardState();
        try {
            JSONObject jsonObject = JsonParserUtil2.getJsonObject(RECOMMEND_ACCESSORY_FLOOR,
                    dataJson);
            if (jsonObject == null) {
                return accessoryCardState;
            }
            String jumpUrl = JsonParserUtil2.getStringOrDefault(ACCESSORY_JUMP_LINK,
                    jsonObject, null);
            if (!TextUtils.isEmpty(jumpUrl)) {
                // The floor's jumpLink is stored as the description even when the list later
                // proves too short.
                accessoryCardState.setDescription(jumpUrl);
            }

            JSONArray array = JsonParserUtil2.getJsonArray(ACCESSORY_DATA_LIST,
                    jsonObject);
            if (array == null) {
                return accessoryCardState;
            }

            int size = array.length();
            // Reads at most the first 9 entries and needs at least 3. Example: 12 entries give 9
            // items, while 2 entries give none.
            if (array.length() > 9) {
                size = 9;
            }
            if (size < 3) {
                return accessoryCardState;
            }
            JSONObject itemJson;
            String imageUrl;
            String name;
            String spuName;
            String price;
            String jumpUrl2;
            String goodId;
            for (int i = 0; i < size; i++) {
                itemJson = array.getJSONObject(i);
                if (itemJson != null) {
                    imageUrl = JsonParserUtil2.getStringOrDefault(ACCESSORY_PIC_URL,
                            itemJson, null);
                    name = JsonParserUtil2.getStringOrDefault(ACCESSORY_NAME,
                            itemJson, null);
                    spuName = JsonParserUtil2.getStringOrDefault(ACCESSORY_SPU_NAME,
                            itemJson, null);
                    price = JsonParserUtil2.getStringOrDefault(ACCESSORY_PRICE,
                            itemJson, null);
                    jumpUrl2 = JsonParserUtil2.getStringOrDefault(ACCESSORY_JUMP_URL,
                            itemJson, null);
                    goodId = JsonParserUtil2.getStringOrDefault(ACCESSORY_GOOD_ID,
                            itemJson, null);
                    BranotroRecAccessoryItem accessoryItem = new BranotroRecAccessoryItem(imageUrl, name, spuName, price, jumpUrl2, goodId, isLocalDevice);
                    accessoryCardState.getAccessories().add(accessoryItem);
                }
            }
        } catch (Exception e) {
            LogUtils.e("BranotroRecJsonParser", "ex", e);
        }
        return accessoryCardState;
    }
}
