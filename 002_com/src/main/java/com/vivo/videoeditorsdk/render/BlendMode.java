package com.vivo.videoeditorsdk.render;

import java.util.Locale;

/**
 * The compound (blend) modes a theme layer can name, with the codes the blend shader knows:
 * 0 none, 1 multiply, 2 screen, 3 overlay, 5 lighten, 6 color dodge, 9 soft light, 16 add,
 * 100 linear dodge.
 */
public final class BlendMode {
    public static final int NONE = 0;
    public static final int MULTIPLY = 1;
    public static final int SCREEN = 2;
    public static final int OVERLAY = 3;
    public static final int LIGHTEN = 5;
    public static final int COLOR_DODGE = 6;
    public static final int SOFT_LIGHT = 9;
    public static final int ADD = 16;
    public static final int LINEAR_DODGE = 100;

    private BlendMode() {
    }

    /** The code of a mode name (case, blanks, '-' and '_' ignored); 0 for an unknown name. */
    public static int getBlendModeID(String name) {
        if (name == null) {
            return NONE;
        }
        switch (name.trim().toLowerCase(Locale.ROOT).replace("_", "").replace("-", "")
                .replace(" ", "")) {
            case "multiply":
                return MULTIPLY;
            case "screen":
                return SCREEN;
            case "overlay":
                return OVERLAY;
            case "lighten":
                return LIGHTEN;
            case "colordodge":
                return COLOR_DODGE;
            case "softlight":
                return SOFT_LIGHT;
            case "add":
                return ADD;
            case "lineardodge":
                return LINEAR_DODGE;
            default:
                return NONE;
        }
    }

    /**
     * Whether the mode is drawn by the blend shader (which needs a copy of the frame buffer);
     * multiply and screen are done by glBlendFunc alone.
     */
    public static boolean isShaderBlendMode(int mode) {
        return mode != NONE && mode != MULTIPLY && mode != SCREEN;
    }
}
