/*
 * An image view that shows a font symbol: code point, size, weight, light and dark colors,
 * fallback resources, font limit and fixed-size flag come from XML attributes or a SymbolConfig,
 * are copied into one reusable SymbolDrawableParams and handed to SymbolDrawableFactory. The value
 * -99 marks a setting that was not supplied, and applySymbolDrawable skips those. Colors and
 * fallback resources are picked for the current night mode at apply time, and a UI-mode change
 * re-applies. Exceptions during setup or apply are caught and logged.
 */
package com.vivo.space.lib.widget.torviria.symbols;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import app.cashier.ErrorLogUtil;

import symbol.SymbolDrawableFactory;
import symbol.SymbolDrawableFactory.SymbolDrawableParams;

import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;

/**
 * 通过 symbolUnicode 等属性展示符号图标的 ImageView。
 */
public class SpaceSymImageView extends SpaceImageView {

    private static final String TAG = "SpaceSymImageView";

    /**
     * 配置：icon unicode（十六进制）
     */
    private String symbolUnicode;

    /**
     * 配置：icon大小
     */
    private float symbolSize;

    /**
     * 配置：icon粗细
     */
    private int symbolWeight;

    /**
     * 配置：亮色模式下的icon颜色
     */
    private int normalColor;

    /**
     * 配置：暗色模式下的icon颜色
     */
    private int darkColor;

    /**
     * 配置：亮色模式下的默认资源
     */
    private int defaultNormalResId;

    /**
     * 配置：暗色模式下的默认资源
     */
    private int defaultDarkResId;

    /**
     * 配置：字体限制
     */
    private int fontLimit = 6;

    private boolean fixedDrawableSize = true;

    /**
     * 当前UI模式，据此判断配置变更
     */
    private int uiMode;

    public SpaceSymImageView(@NonNull Context context) {
        this(context, null);
    }

    public SpaceSymImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceSymImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            Configuration configuration = getResources().getConfiguration();
            // Stored so onConfigurationChanged can tell whether the UI mode really changed.
            uiMode = configuration.uiMode;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpaceSymbolsStyle);
            symbolUnicode = typedArray.getString(R.styleable.SpaceSymbolsStyle_symbolUnicode);

            // -99 is the default for every optional attribute here and acts as the not-set marker
            // checked in applySymbolDrawable.
            symbolSize = typedArray.getDimensionPixelSize(R.styleable.SpaceSymbolsStyle_symbolSize, -99);
            fontLimit = typedArray.getInt(R.styleable.SpaceSymbolsStyle_symbolFontLimit, 6);
            symbolWeight = typedArray.getInt(R.styleable.SpaceSymbolsStyle_symbolWeight, -99);
            normalColor = typedArray.getColor(R.styleable.SpaceSymbolsStyle_symbolNormalColor, -99);
            darkColor = typedArray.getColor(R.styleable.SpaceSymbolsStyle_symbolDarkColor, -99);

            int normalAlpha = typedArray.getColor(R.styleable.SpaceSymbolsStyle_symbolNormalColorAlpha, -99);
            int darkAlpha = typedArray.getColor(R.styleable.SpaceSymbolsStyle_symbolDarkColorAlpha, -99);
            // Alphas are only a fallback, converted when neither color was given and both alphas
            // were; e.g. giving only a dark alpha leaves both colors at -99.
            if (normalColor == -99 && darkColor == -99 && normalAlpha != -99 && darkAlpha != -99) {
                normalColor = Color.parseColor(SymbolUtils.toHexColorString(normalAlpha, true));
                darkColor = Color.parseColor(SymbolUtils.toHexColorString(darkAlpha, false));
            }
            defaultNormalResId = typedArray.getResourceId(R.styleable.SpaceSymbolsStyle_symbolDefaultNormalResId, -99);
            defaultDarkResId = typedArray.getResourceId(R.styleable.SpaceSymbolsStyle_symbolDefaultDarkResId, -99);

            fixedDrawableSize = typedArray.getBoolean(R.styleable.SpaceSymbolsStyle_symbolIsFixedDrawableSize, true);

            typedArray.recycle();

            LibExtendHelper.setViewNightMode(Configuration.UI_MODE_NIGHT_UNDEFINED, this);

            // Draws the configured symbol once; any exception above or in here ends in the catch
            // below and is only logged.
            applySymbolDrawable();

        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("init error = "), TAG);
        }
    }

    /**
     * Declared after the constructors, but field initializers run right after super returns, so it
     * exists when the constructor calls applySymbolDrawable. It is reused across applies, so a
     * setter skipped for a -99 value leaves the value from an earlier apply in place.
     */
    private final SymbolDrawableParams symbolStyleBuilder = new SymbolDrawableParams();

    /**
     * 设置symbol drawable
     */
    public final void applySymbolDrawable() {
        boolean isFixedSize = fixedDrawableSize;
        try {
            if (!TextUtils.isEmpty(symbolUnicode)) {
                // The attribute is a hex string: "e6a1" parses to 59041. A non-hex string throws
                // here, the catch logs it and no drawable is set.
                symbolStyleBuilder.setUnicode(Integer.parseInt(symbolUnicode, 16));
            }

            if (symbolWeight != -99) {
                symbolStyleBuilder.setWeight(symbolWeight);
            }

            if (symbolSize != -99) {
                symbolStyleBuilder.setSize((int) symbolSize);
            }

            // The light and dark branches test opposite results of the night-mode check, so only
            // one color and one fallback resource match the current theme.
            if (normalColor != -99 && !LibExtendHelper.isContextNightMode(getContext())) {
                symbolStyleBuilder.setColor(normalColor);
            }

            if (darkColor != -99 && LibExtendHelper.isContextNightMode(getContext())) {
                symbolStyleBuilder.setColor(darkColor);
            }

            if (defaultNormalResId != -99 && !LibExtendHelper.isContextNightMode(getContext())) {
                symbolStyleBuilder.setDefaultResId(defaultNormalResId);
            }

            if (defaultDarkResId != -99 && LibExtendHelper.isContextNightMode(getContext())) {
                symbolStyleBuilder.setDefaultResId(defaultDarkResId);
            }

            symbolStyleBuilder.setFontLimit(fontLimit);
            symbolStyleBuilder.setFixedDrawableSize(isFixedSize);
            LogUtils.debug(TAG, "mSymbolUnicode = " + symbolUnicode + " mSymbolWeight = " + symbolWeight + " mSymbolSize = " + symbolSize + " mSymbolNormalColor = " + normalColor + " mSymbolDarkColor = " + darkColor + " mSymbolDefNormalResId = " + defaultNormalResId + " mSymbolDefDarkResId = " + defaultDarkResId + " mFontLimit = " + fontLimit + " mIsFixedDrawableSize = " + isFixedSize);
            // Without a code point nothing reaches the factory and the current image stays.
            if (!TextUtils.isEmpty(symbolUnicode)) {
                SymbolDrawableFactory.getInstance().setSymbolDrawable(this,
                        symbolStyleBuilder);
            }

        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("setFontSymbolDrawable error = "), TAG);
        }
    }

    /**
     * 将symbol相关属性重置为默认值
     */
    public final void resetSymbolAttrs() {
        // Only clears the fields; it neither calls applySymbolDrawable nor resets
        // fixedDrawableSize, and the shared params keep their earlier values until a later apply
        // overwrites them.
        symbolUnicode = "";
        symbolSize = -99;
        symbolWeight = -99;

        normalColor = -99;
        darkColor = -99;

        defaultNormalResId = -99;
        defaultDarkResId = -99;

        fontLimit = 6;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // uiMode holds both the night bits and the UI type, so any change to it re-applies, not
        // only a light/dark switch.
        int curUiMode = newConfig.uiMode;
        android.support.v4.media.a_2.b(android.support.v4.media.a_2.a(curUiMode, "onConfigurationChanged uiMode = ",
                " mUiMode = "), uiMode, TAG);
        // 仅在UI模式变化时重新设置symbol drawable
        if (uiMode != curUiMode) {
            applySymbolDrawable();
            // Updated even if the apply failed, since applySymbolDrawable catches its own
            // exceptions.
            uiMode = curUiMode;
        }
    }

    /**
     * 设置symbol 样式
     */
    public final void setSymbolStyle(SymbolConfig symbolConfig) {
        // A null config leaves every setting and the drawable unchanged.
        if (symbolConfig == null) {
            return;
        }

        symbolUnicode = symbolConfig.getSymbolUnicode();
        symbolSize = symbolConfig.getFontSize();
        symbolWeight = symbolConfig.getWeight();

        normalColor = symbolConfig.getLightColor();
        darkColor = symbolConfig.getDarkColor();

        defaultNormalResId = symbolConfig.getLightShade();
        defaultDarkResId = symbolConfig.getDarkShade();

        int normalAlpha = symbolConfig.getLightAlpha();
        int darkAlpha = symbolConfig.getDarkAlpha();
        // Unlike the constructor, each color falls back to its own alpha independently, e.g. a
        // light color with no dark color still builds the dark one from the dark alpha.
        if (normalColor == -99) {
            normalColor = Color.parseColor(SymbolUtils.toHexColorString(normalAlpha, true));
        }
        if (darkColor == -99) {
            darkColor = Color.parseColor(SymbolUtils.toHexColorString(darkAlpha, false));
        }
        int fontLevel = symbolConfig.getLevel();
        // Levels outside -1 to 7 are ignored, so fontLimit keeps its previous value, 6 unless
        // changed earlier.
        if (fontLevel >= -1 && fontLevel <= 7) {
            fontLimit = fontLevel;
        }

        applySymbolDrawable();
    }
}
