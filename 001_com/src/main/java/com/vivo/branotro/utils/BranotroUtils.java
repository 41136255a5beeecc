package com.vivo.branotro.utils;

import android.content.Context;
import android.provider.Settings;

import com.vivo.branotro.PopupWin;

public class BranotroUtils {

    /**
     * A name holds letters, spaces and the marks that join names ('.', '·', '-', '\'') only.
     */
    public static boolean isInvalidName(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetter(c) && c != ' ' && ".·-'".indexOf(c) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Once the saved state says registered, the reminder to register is taken down.
     */
    public static void refreshRegisterState(Context context) {
        if (Settings.System.getInt(context.getContentResolver(), "com.vivo.branotro.REGISTER", 0) == 1) {
            PopupWin.cancelNotify(context);
        }
    }
}
