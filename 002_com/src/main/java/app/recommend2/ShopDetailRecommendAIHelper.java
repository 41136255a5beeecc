/*
 * Holds the single on-device recommendation model for the shop detail screen and prepares its
 * inputs and outputs. register subscribes the shared instance to EventBus and asks the model
 * manager to check for the model. onMessageEvent then receives the loaded Connection2 on the main
 * thread, validates its TensorFlow Lite tensor layout and records the input and output widths, or
 * sets modelInvalid. Callers get an Interpreter via getInterpreter, feed it buildInputData (user
 * features, a constant and the SKU value from setSkuId), and format results with joinIndices and
 * buildOutputJson.
 */
package app.recommend2;

import android.os.Build;
import android.text.TextUtils;

import aimodel.AiModelConfig;
import aimodel.AiModelUtils;
import app.connection2.Connection2;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import modeldownload.ModelManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.tensorflow.lite.Interpreter;

public final class ShopDetailRecommendAIHelper {
    /**
     * Creates the shared instance lazily on the first getInstance call.
     */
    private static ResettableLazy<ShopDetailRecommendAIHelper> instanceHolder = new ResettableLazy() {
        @Override
        protected final Object create() {
            return new ShopDetailRecommendAIHelper();
        }
    };

    private Connection2 model;
    /**
     * Guards register so the instance subscribes and requests the update check at most once.
     */
    private boolean registered = false;
    /**
     * Set by onMessageEvent or markModelInvalid. Only a later accepted model event with a valid
     * tensor layout clears it, and it reads false before any model arrives.
     */
    private boolean modelInvalid = false;
    private int inputLength;
    private int outputPhoneLength;
    private int outputPartLength;
    /**
     * Last successfully parsed SKU id; 0 until setSkuId parses one.
     */
    private float skuValue;

    public static ShopDetailRecommendAIHelper getInstance() {
        return instanceHolder.get();
    }

    public final Connection2 getModel() {
        return model;
    }

    public final int getInputLength() {
        return inputLength;
    }

    public final float[] buildInputData() {
        float[] features = FeatureTransformerWithDataUtil.buildFeatures();
        int length = features.length;
        if (length == 0) {
            return null;
        }
        // Appends a fixed 0.5 and the current SKU value after the features, so the usual result
        // has 19 + 2 = 21 entries. The length is not compared with inputLength here.
        float[] buildData = new float[length + 2];
        System.arraycopy(features, 0, buildData, 0, length);
        buildData[length++] = 0.5f;
        buildData[length] = skuValue;
        LogUtils.debug("ShopDetailRecommendAIHelper", "inputData = " + Arrays.toString(buildData));
        return buildData;
    }

    public final int getOutputPartLength() {
        return outputPartLength;
    }

    public final int getOutputPhoneLength() {
        return outputPhoneLength;
    }

    public final Interpreter getInterpreter(boolean useNnApi) {
        // Reads the field into a local once so the null check and the call use the same reference.
        Connection2 model = this.model;
        if (model == null) {
            return null;
        }
        Interpreter tfLite = model.getStream(useNnApi);
        return tfLite;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Connection2 model) {
        if (model == null) {
            return;
        }
        // Events for other models, and those whose length is 0, change no state and are not
        // reported.
        if (!"shop_detail_recommend".equals(model.getName())) {
            return;
        }
        if (model.getLength() == 0) {
            return;
        }
        // The model is stored before validation, so getModel and getInterpreter return it even if
        // it is then marked invalid.
        this.model = model;
        Interpreter tfLite = getInterpreter(false);
        if (tfLite == null) {
            modelInvalid = true;
        } else {
            // input and output tensor counts
            int inputTensorLen = tfLite.getInputTensorCount();
            int outputTensorLen = tfLite.getOutputTensorCount();

            LogUtils.error("ShopDetailRecommendAIHelper", "inputTensorLen = " + inputTensorLen);
            LogUtils.error("ShopDetailRecommendAIHelper", "outputTensorLen = " + outputTensorLen);

            // Accepted layout: exactly two inputs and two outputs, with the first input and both
            // outputs of rank 2. Dimension 1 of each gives the feature width and the phone and
            // part result widths, e.g. an input of shape [1, 21] sets inputLength to 21.
            if (inputTensorLen != 2 || outputTensorLen != 2) {
                modelInvalid = true;
            } else {
                LogUtils.error("ShopDetailRecommendAIHelper", "tfLite.getInputTensor(0).shape().length = " + tfLite.getInputTensor(0).shape().length);
                LogUtils.error("ShopDetailRecommendAIHelper", "tfLite.getOutputTensor(0).shape().length = " + tfLite.getOutputTensor(0).shape().length);
                LogUtils.error("ShopDetailRecommendAIHelper", "tfLite.getOutputTensor(1).shape().length = " + tfLite.getOutputTensor(1).shape().length);

                if (tfLite.getInputTensor(0).shape().length != 2
                        || tfLite.getOutputTensor(0).shape().length != 2
                        || tfLite.getOutputTensor(1).shape().length != 2) {
                    modelInvalid = true;
                } else {
                    inputLength = tfLite.getInputTensor(0).shape()[1];
                    outputPhoneLength = tfLite.getOutputTensor(0).shape()[1];
                    outputPartLength = tfLite.getOutputTensor(1).shape()[1];
                    LogUtils.error("ShopDetailRecommendAIHelper", "inputArrayLen = " + inputLength + " outputPhoneLen = " + outputPhoneLength + " outputPartLen = " + outputPartLength);
                    // A zero width in any of the three marks the model invalid; otherwise a valid
                    // layout clears an earlier invalid flag.
                    if (inputLength == 0 || outputPhoneLength == 0 || outputPartLength == 0) {
                        modelInvalid = true;
                    } else {
                        modelInvalid = false;
                    }
                }
            }
        }

        // Reported for every accepted event, whether or not validation passed.
        AiModelUtils.reportModelInit(this.model.getState(), "shop_detail_recommend", this.model.getLength());
    }

    public final void register() {
        // No subscription below API 26, so the instance then never receives a model.
        if (Build.VERSION.SDK_INT < 26) {
            // 版本小于8
            return;
        }

        // Also skipped when PrivacyUtils.isMainUser returns true, and when the configured AI level
        // for this model is 1.
        if (PrivacyUtils.isMainUser()) {
            return;
        }

        if (AiModelConfig.getInstance().getInt("shop_detail_recommend.AI_MODEL_LEVEL", 0) == 1) {
            // 模型AI等级为1
            return;
        }

        if (!registered) {
            EventBus.getDefault().register(this);
            // Subscribing first ensures that a model event posted in response to the check reaches
            // this instance.
            ModelManager.getInstance().checkUpdate("shop_detail_recommend");
            registered = true;
        }
    }

    public final boolean isModelInvalid() {
        return modelInvalid;
    }

    public final void markModelInvalid() {
        modelInvalid = true;
    }

    public final void setSkuId(String newSkuId) {
        LogUtils.debug("ShopDetailRecommendAIHelper", "new skuId = " + newSkuId);
        try {
            // On a non-numeric id the previous value is kept. A float holds about seven
            // significant digits, so "123456789" is stored as 123456792.
            skuValue = Float.parseFloat(newSkuId);
        } catch (NumberFormatException e) {
            // ignore
        }
    }

    /**
     * modelVersion carries the model's getLength value, or 0 when no model has arrived.
     */
    public final String buildOutputJson(int errorCode, String phoneSpus, String partSpus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", errorCode);
            jsonObject.put("city", SettingPreferences.getInstance().getString("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY", ""));
            // Rebuilds the feature vector on every call. When the features come back empty,
            // buildInputData returns null and Arrays.toString writes "null".
            jsonObject.put("inputData", Arrays.toString(buildInputData()));
            jsonObject.put("modelVersion", model != null ? model.getLength() : 0L);
            jsonObject.put("phoneSkuIds", phoneSpus);
            jsonObject.put("partSkuIds", partSpus);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("ShopDetailRecommendAIHelper", "generateOutPutData error! ", e);
        }
        return jsonObject.toString();
    }

    /**
     * Expects a [1][n] array of model indices and takes the first infoNum of them, clamped to n.
     * When segSkuIds is non-empty, the indices are appended after the comma-split segment ids in a
     * LinkedHashSet, which drops duplicates and keeps first-seen order. Example: segSkuIds "5,7",
     * indices [7,9,3] and infoNum 2 give "5,7,9"; with empty segSkuIds they give "7,9".
     */
    public static String joinIndices(int[][] modelIndexs, int infoNum, String segSkuIds) {
        if (modelIndexs == null || modelIndexs.length != 1) {
            LogUtils.debug("ShopDetailRecommendAIHelper", "is  in  null");
            return "";
        }

        int[] array1 = modelIndexs[0];
        if (array1 == null || array1.length == 0) {
            return "";
        }

        LogUtils.debug("ShopDetailRecommendAIHelper", "Arrays.toString(array1) = " + array1.length);

        // A negative infoNum stays negative after the clamp, so no index is added.
        infoNum = Math.min(infoNum, array1.length);
        LogUtils.debug("ShopDetailRecommendAIHelper", "infoNum = " + infoNum);

        Set<String> modelIndexSet = null;
        if (!TextUtils.isEmpty(segSkuIds)) {
            modelIndexSet = new LinkedHashSet<>(Arrays.asList(segSkuIds.split(",")));
        }

        StringBuilder sb = new StringBuilder();

        if (modelIndexSet == null) {
            for (int i = 0; i < infoNum; i++) {
                sb.append(array1[i]);
                if (i != infoNum - 1) {
                    sb.append(",");
                }
            }
        } else {
            for (int i = 0; i < infoNum; i++) {
                modelIndexSet.add(String.valueOf(array1[i]));
            }

            ArrayList<String> modelIndexList = new ArrayList<>(modelIndexSet);
            for (int i = 0; i < modelIndexList.size(); i++) {
                sb.append(modelIndexList.get(i));
                if (i != modelIndexSet.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
}
