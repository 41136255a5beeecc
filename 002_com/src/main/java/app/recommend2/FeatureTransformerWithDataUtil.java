/*
 * Collects the current user's profile data and encodes it into one 19-value float feature vector
 * for the recommendation model. buildFeatures reads the phone market name, the account's status
 * and summary fields (used as sex and birthday) and the saved default receiver city. It converts
 * them to strings and passes them to encodeFeatures, which concatenates the one-hot arrays
 * returned by FeatureTransformerUtil.
 */
package app.recommend2;

import app.device.SystemInfoUtils;
import account2.UserInfoManager;
import account3.ResponseInfo;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Arrays;

import kotlin.jvm.JvmStatic;

public final class FeatureTransformerWithDataUtil {

    @JvmStatic
    public static final float[] buildFeatures() {
        LogUtils.debug("FeatureTransformerWithDataUtil", "handler");
        String city;
        String phoneType;
        Integer sex;
        String birthday;

        // Defaults used when no account info is available: sex 0 becomes "0" and encodes to the
        // other slot. The null birthday becomes the string "null", which fails date parsing and
        // encodes as invalid.
        sex = 0;
        birthday = null;

        phoneType = SystemInfoUtils.getPhoneMarketName();
        final ResponseInfo personalInfo = UserInfoManager.getInstance().getUserAccountInfo();
        LogUtils.debug("FeatureTransformerWithDataUtil", "phoneType = " + SystemInfoUtils.getPhoneMarketName());
        LogUtils.debug("FeatureTransformerWithDataUtil", "personalInfo = " + personalInfo);
        if (personalInfo != null) {
            LogUtils.debug("FeatureTransformerWithDataUtil", "person info is notNull user sex = " + personalInfo.getStatus() + " and birthday = " + personalInfo.getSummary());
            // If getStatus yields a null Integer, String.valueOf later produces "null", which
            // transformSex also puts in slot 0.
            sex = personalInfo.getStatus();
            birthday = personalInfo.getSummary();
        }
        // An unset preference yields "", which transformCity encodes in the empty slot.
        city = SettingPreferences.getInstance().getString("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY", "");
        LogUtils.debug("FeatureTransformerWithDataUtil", "address is not null and city = " + city + " ");
        try {
            // String.valueOf turns nulls into the non-empty string "null". A null phone name then
            // matches none of the tested tokens and gets all zeros, and a null city falls into the
            // other-city slot.
            float[] features = encodeFeatures(String.valueOf(birthday), String.valueOf(city), String.valueOf(phoneType), String.valueOf(sex));
            LogUtils.debug("FeatureTransformerWithDataUtil", "inputData.size = " + features.length);
            return features;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FeatureTransformerWithDataUtil", "handler error = ", e);
        }
        // An empty array signals failure; buildInputData in ShopDetailRecommendAIHelper turns it
        // into null.
        return new float[]{};
    }

    private static float[] encodeFeatures(String birthday, String city, String phoneType, String sex) {
        // Layout: birthday at 0-4, city at 5-8, phone model at 9-15 and sex at 16-18, matching the
        // 5+4+7+3 lengths returned by the transformers. If an exception escapes a transformer, the
        // remaining slots stay 0 and the partially filled array is still returned.
        float[] featureArray = new float[19];
        try {
            float[] birthdayArray = FeatureTransformerUtil.transformBirthday(birthday);
            float[] cityArray = FeatureTransformerUtil.transformCity(city);
            float[] phoneArray = FeatureTransformerUtil.transformPhoneModel(phoneType);
            float[] sexArray = FeatureTransformerUtil.transformSex(sex);

            LogUtils.debug("FeatureTransformerWithDataUtil", "birthdayArray = " + Arrays.toString(birthdayArray));
            LogUtils.debug("FeatureTransformerWithDataUtil", "cityArray = " + Arrays.toString(cityArray));
            LogUtils.debug("FeatureTransformerWithDataUtil", "phoneArray = " + Arrays.toString(phoneArray));
            LogUtils.debug("FeatureTransformerWithDataUtil", "sexArray = " + Arrays.toString(sexArray));

            // Each destination offset is the sum of the lengths already copied, e.g. the phone
            // array starts at 5 + 4 = 9 and the sex array at 9 + 7 = 16.
            System.arraycopy(birthdayArray, 0, featureArray, 0, birthdayArray.length);
            System.arraycopy(cityArray, 0, featureArray, birthdayArray.length, cityArray.length);
            System.arraycopy(phoneArray, 0, featureArray, cityArray.length + birthdayArray.length, phoneArray.length);
            System.arraycopy(sexArray, 0, featureArray, phoneArray.length + cityArray.length + birthdayArray.length, sexArray.length);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FeatureTransformerWithDataUtil", "transformFeatureToOneHotArray error = ", e);
        }
        LogUtils.debug("FeatureTransformerWithDataUtil", "featureArray = " + Arrays.toString(featureArray));
        return featureArray;
    }
}
