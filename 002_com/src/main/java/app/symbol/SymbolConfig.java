/*
 * Holds the settings SymbolUtils.buildSymbolParams reads to build a symbol drawable. Numeric
 * fields start at -99, which buildSymbolParams treats as unset and skips, so only values whose
 * setters were called reach the drawable.
 */
package app.symbol;

public final class SymbolConfig {
    private float fontSize = -99.0F;
    private int weight = -99;
    private int lightColor = -99;
    private int darkColor = -99;
    private int lightShade = -99;
    private int darkShade = -99;
    /**
     * Alphas are transparency percentages, used only when both colors are left at -99 and both
     * alphas are set; see SymbolUtils.toHexColorString.
     */
    private int darkAlpha = -99;
    private int lightAlpha = -99;
    /**
     * No setter exists for level; it starts at 6 and clampLevel is the only way to change it, to
     * 5.
     */
    private int level = 6;
    /**
     * Starts true, and disable is one-way: nothing sets it back to true.
     */
    private boolean enabled = true;
    
    /**
     * Hex digits of the code point, parsed with radix 16; null or empty means no code point is
     * set.
     */
    private String symbolUnicode;

    public final float getFontSize() {
        return fontSize;
    }

    public final int getWeight() {
        return weight;
    }

    public final int getLightColor() {
        return lightColor;
    }

    public final int getDarkColor() {
        return darkColor;
    }

    public final int getLightShade() {
        return lightShade;
    }

    public final int getDarkShade() {
        return darkShade;
    }

    public final int getDarkAlpha() {
        return darkAlpha;
    }

    public final int getLightAlpha() {
        return lightAlpha;
    }

    public final int getLevel() {
        return level;
    }

    public final String getSymbolUnicode() {
        return symbolUnicode;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public final void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public final void setLightShade(int lightShade) {
        this.lightShade = lightShade;
    }

    public final void setDarkShade(int darkShade) {
        this.darkShade = darkShade;
    }

    public final void setDarkAlpha(int darkAlpha) {
        this.darkAlpha = darkAlpha;
    }

    public final void setLightAlpha(int lightAlpha) {
        this.lightAlpha = lightAlpha;
    }

    public final void setSymbolUnicode(String symbolUnicode) {
        this.symbolUnicode = symbolUnicode;
    }

    public final void disable() {
        enabled = false;
    }
    
    public final void clampLevel() {
        level = 5;
    }

}
