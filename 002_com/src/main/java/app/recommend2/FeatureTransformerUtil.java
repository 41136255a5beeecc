/*
 * Turns raw user attributes (birthday, city, phone model, sex) into one-hot vectors for a
 * recommendation model. Each per-field method returns a float array and sets at most one slot to
 * 1. Empty, unparseable or failing input falls back to slot 0. transformAll applies the same rules
 * with int arrays and joins them into one comma-separated string in the order sex, birthday, phone
 * model, city. The two static city lists are filled once at class initialisation and are read by
 * both transformCity and transformAll.
 */
package app.recommend2;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public final class FeatureTransformerUtil {
    /**
     * Checked before SECOND_TIER_CITY, so a name present in both lists, such as 宁波市 or 西安市, is
     * encoded as first tier. Matching is exact string equality, so the 市 suffix must be present.
     */
    private static final ArrayList<String> FIRST_TIER_CITY = new ArrayList<>(Arrays.asList(
            "北京市", "上海市", "广州市", "深圳市", "成都市", "重庆市",
            "杭州市", "西安市", "武汉市", "苏州市", "郑州市", "南京市", "天津市", "长沙市",
            "东莞市", "宁波市", "佛山市", "合肥市", "青岛市",
            "惠州市", "成都市"
    ));
    /**
     * Only consulted for names not found in FIRST_TIER_CITY.
     */
    private static final ArrayList<String> SECOND_TIER_CITY = new ArrayList<>(Arrays.asList(
            "石家庄市", "太原市", "呼和浩特市", "沈阳市", "大连市", "长春市", "哈尔滨市", "宁波市", "福州市",
            "厦门市", "南昌市", "济南市", "南宁市", "海口市", "贵阳市", "昆明市",
            "西安市", "兰州市", "西宁市", "银川市", "乌鲁木齐市"
    ));

    /**
     * one-hot编码，按2024年计算年龄
     *
     * @param birthday 生日，格式yyyy-MM-dd
     * @return 5位数组：无效、小于22岁、小于40岁、小于50岁、其余
     */
    public static float[] transformBirthday(String birthday) {
        float[] birthdayArray = new float[5];
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead
            // of rolling them over. parse(String) still accepts trailing text after a valid
            // yyyy-MM-dd prefix.
            formatter.setLenient(false);
            boolean isMatch = true;
            try {
                // Used only as a validity check: the parsed Date is discarded and the year is
                // re-read from the first four characters. A null birthday throws here and is
                // treated as invalid.
                formatter.parse(birthday);
            } catch (Exception e) {
                isMatch = false;
            }
            if (!isMatch) {
                birthdayArray[0] = 1;
            } else {
                String yearStr = birthday.substring(0, 4);
                int year = Integer.parseInt(yearStr);
                // Age is a plain calendar-year difference against the fixed year 2024, ignoring
                // month and day. "1990-12-31" gives 34 and lands in slot 2, and "2003-01-01" gives
                // 21 and lands in slot 1. A year after 2024 gives a negative age and also lands in
                // slot 1.
                int age = 2024 - year;
                if (age < 22) {
                    birthdayArray[1] = 1;
                } else if (age < 40) {
                    birthdayArray[2] = 1;
                } else if (age < 50) {
                    birthdayArray[3] = 1;
                } else {
                    birthdayArray[4] = 1;
                }
            }
        } catch (Exception e) {
            // Any failure outside the parse check, such as parseInt on the first four characters,
            // marks the value invalid in slot 0.
            LogUtils.debug("FeatureTransformerUtil", "transformerBirthday is error");
            birthdayArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerBirthday birthday: " + Arrays.toString(birthdayArray));
        }
        return birthdayArray;
    }

    /**
     * one-hot编码
     *
     * @param city 地址的城市
     * @return 4位数组：空、一线城市、二线城市、其他城市
     */
    public static float[] transformCity(String city) {
        float[] cityArray = new float[4];
        try {
            // Both null and "" go to slot 0. Callers that pass an unset receiver-city preference
            // (read with default "") therefore hit this branch.
            if (TextUtils.isEmpty(city)) {
                cityArray[0] = 1;
            } else {
                if (FIRST_TIER_CITY.contains(city)) {
                    cityArray[1] = 1;
                } else if (SECOND_TIER_CITY.contains(city)) {
                    cityArray[2] = 1;
                } else {
                    cityArray[3] = 1;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("FeatureTransformerUtil", "transformerCity is error");
            cityArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerCity birthday: " + Arrays.toString(cityArray));
        }
        return cityArray;
    }

    /**
     * one-hot编码
     *
     * @param phoneModel 用户正在使用的手机型号
     * @return 7位数组：空、neo、z、iqoo、y、s、x/fold/note
     */
    public static float[] transformPhoneModel(String phoneModel) {
        float[] phoneModelArray = new float[7];
        try {
            // The substring tests run in a fixed order and the first match wins. "iqoo neo9" hits
            // "neo" (slot 1), "iqoo z9" hits "z" (slot 2), and plain "iqoo 12" reaches slot 3. A
            // name matching none of the tests, e.g. "abc", leaves all seven slots 0, and the
            // method still returns normally.
            if (TextUtils.isEmpty(phoneModel)) {
                phoneModelArray[0] = 1;
            } else {
                String lowerCasePhoneModel;
                lowerCasePhoneModel = phoneModel.toLowerCase();
                if (lowerCasePhoneModel.contains("neo")) {
                    phoneModelArray[1] = 1;
                } else if (lowerCasePhoneModel.contains("z")) {
                    phoneModelArray[2] = 1;
                } else if (lowerCasePhoneModel.contains("iqoo")) {
                    phoneModelArray[3] = 1;
                } else if (lowerCasePhoneModel.contains("y")) {
                    phoneModelArray[4] = 1;
                } else if (lowerCasePhoneModel.contains("s")) {
                    phoneModelArray[5] = 1;
                } else if (lowerCasePhoneModel.contains("x") || lowerCasePhoneModel.contains("fold") || lowerCasePhoneModel.contains("note")) {
                    phoneModelArray[6] = 1;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("FeatureTransformerUtil", "transformPhoneModel is error");
            phoneModelArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformPhoneModel phoneModelArray: " + Arrays.toString(phoneModelArray));
        }

        return phoneModelArray;
    }

    /**
     * one-hot编码
     *
     * @param sex 性别
     * @return 3位数组：其他、"2"、"1"
     */
    public static float[] transformSex(String sex) {
        float[] sexArray = new float[3];
        // Only the exact strings "1" and "2" are recognised: "1" maps to the last slot and "2" to
        // the middle one. Anything else, including null or "0", sets slot 0. Putting the constant
        // first keeps null input from throwing.
        if ("1".equals(sex)) {
            sexArray[2] = 1;
        } else if ("2".equals(sex)) {
            sexArray[1] = 1;
        } else {
            sexArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerSex sex: " + Arrays.toString(sexArray));
        }
        return sexArray;
    }

    /**
     * 全部合并
     */
    public static String transformAll(String sex, String birthday, String phoneModel, String city) {
        // Rebuilds the same encodings as the per-field methods with int arrays, giving 19 values
        // ordered sex(3), birthday(5), phone(7), city(4). This differs from the float layout built
        // in FeatureTransformerWithDataUtil. Example: sex "1", invalid birthday, empty phone and
        // empty city give "0,0,1,1,0,0,0,0,1,0,0,0,0,0,0,1,0,0,0".
        StringBuilder sb = new StringBuilder();

        // 性别
        int[] sexArray = new int[3];
        if ("1".equals(sex)) {
            sexArray[2] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerSex sex: " + Arrays.toString(sexArray));
        } else if ("2".equals(sex)) {
            sexArray[1] = 1;
        } else {
            sexArray[0] = 1;
        }

        // 生日
        int[] birthdayArray = new int[5];
        // Same non-lenient parse check and 2024-based age buckets as transformBirthday; a change
        // to either rule must be made in both places for the outputs to agree.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            formatter.setLenient(false);
            boolean isMatch = true;
            try {
                formatter.parse(birthday);
            } catch (Exception e) {
                isMatch = false;
            }
            if (!isMatch) {
                birthdayArray[0] = 1;
            } else {
                String yearStr = birthday.substring(0, 4);
                int year = Integer.parseInt(yearStr);
                int age = 2024 - year;
                if (age < 22) {
                    birthdayArray[1] = 1;
                } else if (age < 40) {
                    birthdayArray[2] = 1;
                } else if (age < 50) {
                    birthdayArray[3] = 1;
                } else {
                    birthdayArray[4] = 1;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("FeatureTransformerUtil", "transformerBirthday is error");
            birthdayArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerBirthday birthday: " + Arrays.toString(birthdayArray));
        }

        // 机型
        int[] phoneModelArray = new int[7];
        // Same first-match substring order as transformPhoneModel, so a model matching none of the
        // tokens leaves all seven values 0 here as well.
        try {
            if (TextUtils.isEmpty(phoneModel)) {
                phoneModelArray[0] = 1;
            } else {
                String lowerCasePhoneModel;
                lowerCasePhoneModel = phoneModel.toLowerCase();
                if (lowerCasePhoneModel.contains("neo")) {
                    phoneModelArray[1] = 1;
                } else if (lowerCasePhoneModel.contains("z")) {
                    phoneModelArray[2] = 1;
                } else if (lowerCasePhoneModel.contains("iqoo")) {
                    phoneModelArray[3] = 1;
                } else if (lowerCasePhoneModel.contains("y")) {
                    phoneModelArray[4] = 1;
                } else if (lowerCasePhoneModel.contains("s")) {
                    phoneModelArray[5] = 1;
                } else if (lowerCasePhoneModel.contains("x") || lowerCasePhoneModel.contains("fold") || lowerCasePhoneModel.contains("note")) {
                    phoneModelArray[6] = 1;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("FeatureTransformerUtil", "transformPhoneModel is error");
            phoneModelArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformPhoneModel phoneModelArray: " + Arrays.toString(phoneModelArray));
        }

        // 城市
        int[] cityArray = new int[4];
        // Same exact-match tier lookup as transformCity, with the first-tier list taking
        // precedence for names in both lists.
        try {
            if (TextUtils.isEmpty(city)) {
                cityArray[0] = 1;
            } else {
                if (FIRST_TIER_CITY.contains(city)) {
                    cityArray[1] = 1;
                } else if (SECOND_TIER_CITY.contains(city)) {
                    cityArray[2] = 1;
                } else {
                    cityArray[3] = 1;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("FeatureTransformerUtil", "transformerCity is error");
            cityArray[0] = 1;
            LogUtils.debug("FeatureTransformerUtil", "transformerCity birthday: " + Arrays.toString(cityArray));
        }

        // Each value of the first three groups is followed by a comma, so consecutive groups join
        // without a gap or double separator.
        for (int value : sexArray) {
            sb.append(value);
            sb.append(",");
        }
        for (int value : birthdayArray) {
            sb.append(value);
            sb.append(",");
        }
        for (int value : phoneModelArray) {
            sb.append(value);
            sb.append(",");
        }
        // The last group skips the separator after its final element, so the string has no
        // trailing comma.
        for (int i = 0; i < cityArray.length; i++) {
            sb.append(cityArray[i]);
            if (i != cityArray.length - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }
}
