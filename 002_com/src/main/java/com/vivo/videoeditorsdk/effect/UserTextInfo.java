/*
 * Holds the layout and styling settings of one user text: area size, font size, alignment words,
 * style name, and colors kept as hex strings. The color getters parse those strings into ARGB
 * ints, mostly forcing full alpha, and return a default when a color is unset. The shadow offset
 * is read from one "x y" string. The numeric-alignment constructor maps codes to the alignment
 * words that the string getters return.
 */
package com.vivo.videoeditorsdk.effect;

import com.vivo.videoeditorsdk.utils.Logger;

public class UserTextInfo {
    static final String TextStyle_Bold = "bold";
    static final String TextStyle_BoldItalic = "bold_italic";
    static final String TextStyle_Italic = "italic";
    static final String TextStyle_Normal = "normal";
    /**
     * Horizontal and vertical codes reuse numbers (1 is left or top, 2 is right or bottom, 0 is
     * center), so a code only has meaning together with its axis.
     */
    public static final int AlignBottom = 2;
    public static final String AlignBottomString = "bottom";
    public static final int AlignCenter = 0;
    public static final String AlignCenterString = "center";
    public static final int AlignLeft = 1;
    public static final String AlignLeftString = "left";
    public static final int AlignRight = 2;
    public static final String AlignRightString = "right";
    public static final int AlignTop = 1;
    public static final String AlignTopString = "top";
    int TextSizeLimit;
    String TAG = "UserTextInfo";
    boolean autosize;
    String backgroundColor;
    boolean fill;
    String fillcolor;
    int height;
    float letterspacing;
    /**
     * 0 until setTextScale is called.
     */
    float mTextScale = 0.0f;
    boolean isBackgroundColor = false;
    boolean shadow;
    String shadowcolor;
    /**
     * Two integers separated by one space, x then y, as the offset getters parse it.
     */
    String shadowoffset;
    int shadowradius;
    boolean singleline;
    boolean stroke;
    String strokecolor;
    String texthalign;
    int textsize;
    int textstrokewidth;
    String textstyle;
    String textureid;
    String textvalign;
    String typeface;
    String usertext;
    boolean verticaldisplay;
    int width;

    public boolean getIsBackgroundColor() {
        return this.isBackgroundColor;
    }

    public String getTextHAlign() {
        return this.texthalign;
    }

    public int getTextSize() {
        return this.textsize;
    }

    public String getTextVAlign() {
        return this.textvalign;
    }

    public String getUserText() {
        return this.usertext;
    }

    public String getUserTextID() {
        return this.textureid;
    }

    public boolean isAutoSize() {
        return this.autosize;
    }

    public boolean isEnableShadow() {
        return this.shadow;
    }

    public boolean isEnableStroke() {
        return this.stroke;
    }

    public boolean isFill() {
        return this.fill;
    }

    public boolean isSingleLine() {
        return this.singleline;
    }

    public void setAutoSize(boolean autoSize) {
        this.autosize = autoSize;
    }

    public void setTextHAlign(String txtHAlign) {
        this.texthalign = txtHAlign;
    }

    public void setTextSize(int size) {
        this.textsize = size;
    }

    public void setTextVAlign(String txtVAlign) {
        this.textvalign = txtVAlign;
    }

    public void setUserText(String userText) {
        this.usertext = userText;
    }

    public void setUserTextID(String id) {
        this.textureid = id;
    }

    /**
     * Stores the color as "0X" plus uppercase hex, padded to at least six characters. Negative
     * ints print in their unsigned 32-bit form, so 0xFF102030 becomes "0XFF102030" and parses back
     * unchanged.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.isBackgroundColor = true;
        this.backgroundColor = String.format("%#06X", Integer.valueOf(backgroundColor));
        Logger.d(this.TAG, "backgroundColor is " + this.backgroundColor + " color " + backgroundColor);
    }

    public int getBackgroundColor() {
        if (this.backgroundColor != null) {
            try {
                // Example: 0x102030 falls in the no-alpha range and returns 0xFF102030, while
                // 0x80102030 is negative and is returned as is; a parse failure returns 0.
                int color = HexString2Int(this.backgroundColor);
                // colors without an alpha part become opaque
                return (color >= 0 && color <= 16777215) ? color | 0xff000000 : color;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Unset returns -1, which as ARGB is opaque white. Unlike the other color getters, a malformed
     * string is not caught, and the parse exception reaches the caller.
     */
    public int getFillColor() {
        if (this.fillcolor == null) {
            return -1;
        }
        return HexString2Int(this.fillcolor) | 0xff000000;
    }

    public float getLetterSpacing() {
        return this.letterspacing;
    }

    /**
     * Always forces full alpha; unset or unparsable gives 0.
     */
    public int getShadowColor() {
        if (this.shadowcolor != null) {
            try {
                return 0xff000000 | HexString2Int(this.shadowcolor);
            } catch (Exception unused) {
            }
        }
        return 0;
    }

    /**
     * Needs exactly two parts from a single-space split: "3 -2" gives 3 here and -2 for Y, while
     * "3  -2" splits into three parts and gives 0. A non-numeric part also gives 0.
     */
    public int getShadowOffsetX() {
        if (this.shadowoffset != null) {
            try {
                String[] split = this.shadowoffset.split(" ");
                if (split != null && split.length == 2) {
                    return Integer.valueOf(split[0]).intValue();
                }
            } catch (Exception unused) {
            }
        }
        return 0;
    }

    public int getShadowOffsetY() {
        if (this.shadowoffset != null) {
            try {
                String[] split = this.shadowoffset.split(" ");
                if (split != null && split.length == 2) {
                    return Integer.valueOf(split[1]).intValue();
                }
            } catch (Exception unused) {
            }
        }
        return 0;
    }

    public int getShadowRadius() {
        return this.shadowradius;
    }

    /**
     * Same rule as getShadowColor: full alpha, or 0 when unset or unparsable.
     */
    public int getStrokeColor() {
        if (this.strokecolor != null) {
            try {
                return 0xff000000 | HexString2Int(this.strokecolor);
            } catch (Exception unused) {
            }
        }
        return 0;
    }

    public int getStrokeWidth() {
        return this.textstrokewidth;
    }

    public int getTextAreaHeight() {
        return this.height;
    }

    public int getTextAreaWidth() {
        return this.width;
    }

    public float getTextScale() {
        return this.mTextScale;
    }

    public int getTextSizeLimit() {
        return this.TextSizeLimit;
    }

    /**
     * Matches the stored name by hash, then confirms it with equals; 65535 marks no match. bold
     * gives 1, italic 2 and bold_italic 3, the two combined; null, "normal" and any other name
     * give 0.
     */
    public int getTextStyle() {
        String str = this.textstyle;
        if (str != null) {
            char c = 65535;
            switch (str.hashCode()) {
                case -1178781136:
                    if (str.equals("italic")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3029637:
                    if (str.equals("bold")) {
                        c = 0;
                        break;
                    }
                    break;
                case 1734741290:
                    if (str.equals(TextStyle_BoldItalic)) {
                        c = 1;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                return 1;
            }
            if (c == 1) {
                return 3;
            }
            if (c == 2) {
                return 2;
            }
        }
        return 0;
    }

    public void setTextSizeLimit(int textSizeLimit) {
        this.TextSizeLimit = textSizeLimit;
        Logger.e(this.TAG, "setTextSizeLimit" + this.TextSizeLimit);
    }

    public void setTextScale(float scale) {
        this.mTextScale = scale;
    }

    public void setTextAreaHeight(int textAreaHeight) {
        this.height = textAreaHeight;
    }

    public void setTextAreaWidth(int textAreaWidth) {
        this.width = textAreaWidth;
    }

    /**
     * Accepts a "0x" or "0X" prefix, a "#" prefix or bare hex digits. Parsing as long lets
     * eight-digit values above Integer.MAX_VALUE through, and the cast keeps the low 32 bits:
     * "#FF102030" gives 0xFF102030, while "#102030" gives 0x00102030 with no alpha. Non-hex text
     * throws NumberFormatException, and null throws NullPointerException.
     */
    public static int HexString2Int(String strHex) {
        if (strHex.toLowerCase().startsWith("0x")) {
            return (int) Long.parseLong(strHex.substring(2), 16);
        }
        if (strHex.toLowerCase().startsWith("#")) {
            return (int) Long.parseLong(strHex.substring(1), 16);
        }
        return (int) Long.parseLong(strHex, 16);
    }

    /**
     * Horizontal: 0 is center, 2 is right and anything else is left. Vertical: 1 is top, 2 is
     * bottom and anything else is center, so the two axes have different fallbacks.
     */
    public UserTextInfo(int txtAreaWidth, int txtAreaHeight, int txtSize, int txtAlignH, int txtAlignV) {
        this.width = txtAreaWidth;
        this.height = txtAreaHeight;
        this.textsize = txtSize;
        int i = AlignCenter;
        if (txtAlignH == i) {
            this.texthalign = AlignCenterString;
        } else if (txtAlignH == 2) {
            this.texthalign = AlignRightString;
        } else {
            this.texthalign = AlignLeftString;
        }
        if (txtAlignV == 1) {
            this.textvalign = AlignTopString;
        } else if (txtAlignV == 2) {
            this.textvalign = AlignBottomString;
        } else {
            this.textvalign = AlignCenterString;
        }
    }

    /**
     * Stores the alignment words as given, without checking them against the known values.
     */
    public UserTextInfo(int txtAreaWidth, int txtAreaHeight, int txtSize, String txtAlignH, String txtAlignV) {
        this.width = txtAreaWidth;
        this.height = txtAreaHeight;
        this.textsize = txtSize;
        this.texthalign = txtAlignH;
        this.textvalign = txtAlignV;
    }
}
