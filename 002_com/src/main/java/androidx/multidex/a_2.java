/*
 * Static helpers for building log text and checking whether a string is empty.
 */
package androidx.multidex;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 共用的字符串拼接与判空辅助方法
 */
public final class a_2 {
    public static String a(int value, String first, String second) {
        // The order is first, second, then value: (7, "a=", "b") gives "a=b7".
        return first + second + value;
    }

    // 打印 prefix + value，并返回 text 是否为空
    public static boolean b(String prefix, String value, String tag, String text) {
        LogUtils.debug(tag, prefix + value);
        return TextUtils.isEmpty(text);
    }
}
