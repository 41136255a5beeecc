package com.vivo.branotro.utils;

import android.content.Context;

public class SystemUtils {

    /**
     * Thai years are counted in the Buddhist era, 543 years ahead.
     */
    public static boolean usesBuddhistEra(Context context) {
        return "th".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
