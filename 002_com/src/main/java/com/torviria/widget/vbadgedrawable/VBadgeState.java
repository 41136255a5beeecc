/*
 * Resolves the look and placement of a badge from an optional <VBadge> XML resource, styled
 * attributes and built-in dimension and color defaults, and keeps the result in a resolved State
 * that the getters read. A second State records values given through setters, and most setters
 * write both copies, so the override copy holds what was set explicitly. The constructor parses
 * the XML, checks the text-appearance theme rule, then fills most resolved fields from the
 * override first, then the attribute, then a default. Offsets and insets switch between plain and
 * with-text variants through hasNumber, which treats the string "-2" as no number. State is
 * Parcelable, and its parcel constructor and writeToParcel share one fixed field order.
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.XmlRes;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Restricted to the library group; package code creates instances through the package-private
 * constructor and reads them through mostly package-private accessors.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class VBadgeState {

    /**
     * Element name the badge XML must start with; any other first element makes the constructor
     * throw.
     */
    private static final String BADGE_TAG_NAME = "VBadge";

    // Resolved values actually used for drawing.
    private final State state = new State();
    // Values set explicitly through the setters; they take precedence over XML attributes.
    private final State overrideState;


    /**
     * Throws Resources.NotFoundException when badgeResId is nonzero but its XML cannot be read,
     * has no element or starts with another element. Throws IllegalArgumentException when the
     * theme enforces a text appearance that is not set. overrideState is created here, so every
     * override check below sees State defaults: alpha resolves to 255 and visible to true, while
     * colors, gravity and offsets come from XML or built-in values.
     */
    VBadgeState(@NonNull Context context, @XmlRes int badgeResId, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {

        overrideState = new State();
        // Zero means no XML resource; then resId stays 0 in both states and attrs stays null.
        if (badgeResId != 0) {
            overrideState.resId = badgeResId;
        }

        state.resId = badgeResId;
        // Read once here and passed to BaseChainHandler below for the default colors.
        romVersion = VRomVersionUtils.getMergedRomVersion(context);

        AttributeSet attrs = null;
        int styleAttribute = 0;
        XmlPullParser parser = null;
        if (state.resId != 0) {

            try {
                parser = context.getResources().getXml(state.resId);
                int type;
                // Skips leading events such as the document start until the first element or the
                // end of the document.
                do {
                    type = parser.next();
                } while (
                        type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
                // Reaching the end without any element means the resource holds no badge.
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }
                if (!TextUtils.equals(parser.getName(), BADGE_TAG_NAME)) {
                    throw new XmlPullParserException("Must have a <" + BADGE_TAG_NAME + "> start tag");
                }
                // The attribute set exposes the attributes of the <VBadge> element the parser now
                // stands on.
                attrs = Xml.asAttributeSet(parser);

                styleAttribute = attrs.getStyleAttribute();
            } catch (XmlPullParserException | IOException e) {
                // Parse and read failures both surface as a resource error that carries the id in
                // hex and keeps the original exception as its cause.
                Resources.NotFoundException exception =
                        new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(state.resId));
                exception.initCause(e);
                throw exception;
            }
        }

        // A style attribute on the <VBadge> element takes precedence over the defStyleRes passed
        // in.
        if (styleAttribute != 0) {
            defStyleRes = styleAttribute;
        }

        // With attrs null, only defStyleAttr, defStyleRes and the theme supply values.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.VThemeEnforcement,
                defStyleAttr,
                defStyleRes);
        // The array is recycled on each path before any exception can be thrown.
        if (!a.getBoolean(R.styleable.VThemeEnforcement_venforceTextAppearance, false)) {
            a.recycle();
        } else {
            // A missing textAppearance resolves to the fallback -1, which marks it as absent.
            boolean hasTextAppearance = a.getResourceId(R.styleable.VThemeEnforcement_android_textAppearance, -1) != -1;
            a.recycle();
            if (!hasTextAppearance) {
                throw new IllegalArgumentException("This component requires that you specify a valid VTextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
            }
        }

        a = context.obtainStyledAttributes(attrs,
                R.styleable.VBadge,
                defStyleAttr,
                defStyleRes);

        final Resources res = context.getResources();

        // These sizes come from the attribute or from the rom13_5 dimension defaults; they have no
        // override, so no setter can change them.
        state.radius = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeRadius, res.getDimensionPixelSize(R.dimen.torviria_vbadge_radius_default_rom13_5));
        state.widePadding = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeWidePadding, res.getDimensionPixelSize(R.dimen.torviria_vbadge_long_text_horizontal_padding_default_rom13_5));
        state.withTextRadius = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeWithTextRadius, res.getDimensionPixelSize(R.dimen.torviria_vbadge_with_text_radius_default_rom13_5));
        state.inset = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeInset, res.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_rom13_5));
        state.textInset = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeTextInset, res.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_text_rom13_5));

        // Attribute value 1 turns the flag on; any other value, or no value, leaves it off.
        state.outerAnchorView = a.getInt(R.styleable.VBadge_vbadgeOuterAnchorView,0) == 1;
        state.alpha = (overrideState.alpha != -2) ? overrideState.alpha : 255;
        state.visible = ((overrideState.visible == null) || overrideState.visible);

        // -2 marks maxCharacterCount as unset in the override, so the attribute is used, with 4 as
        // its default.
        state.maxCharacterCount = overrideState.maxCharacterCount != -2 ? overrideState.maxCharacterCount : a.getInt(R.styleable.VBadge_vbadgeMaxCharacterCount, 4);

        // The override number wins unless equalNoNull matches it to the sentinel "-2". An integer
        // attribute is stored as its decimal text, so 7 becomes "7". With neither, the sentinel
        // "-2" stays, and hasNumber reads that as no number.
        if (!VStringUtils.equalNoNull(overrideState.number, String.valueOf(-2))) {
            state.number = overrideState.number;
        } else if (a.hasValue(
                R.styleable.VBadge_vbadgeNumber)) {
            state.number = String.valueOf(a.getInt(
                    R.styleable.VBadge_vbadgeNumber, 0));
        } else {
            state.number = "-2";
        }

        // When neither the override nor the attribute gives a color, colors[0] supplies the
        // background and colors[1] the text color; a null array falls through to the color
        // resources.
        int[] colors = BaseChainHandler.getBadgeColors(context, romVersion, badgeResId);
        if (overrideState.backgroundColor != null) {
            state.backgroundColor = overrideState.backgroundColor;
        } else if (a.hasValue(R.styleable.VBadge_vbadgeBackgroundColor)) {
            state.backgroundColor = a.getColor(R.styleable.VBadge_vbadgeBackgroundColor, VResUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5));
        } else if (colors != null) {
            state.backgroundColor = colors[0];
        } else {
            state.backgroundColor = VResUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5);
        }

        if (overrideState.textColor != null) {
            state.textColor = overrideState.textColor;
        } else if (a.hasValue(R.styleable.VBadge_vbadgeTextColor)) {
            state.textColor = a.getColor(R.styleable.VBadge_vbadgeTextColor, VResUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5));
        } else if (colors != null) {
            state.textColor = colors[1];
        } else {
            state.textColor = VResUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5);
        }

        // The default gravity is the top end corner.
        state.gravity = overrideState.gravity != null ? overrideState.gravity : a.getInt(R.styleable.VBadge_vbadgeGravity, Gravity.TOP | Gravity.END);

        state.horizontalOffset = overrideState.horizontalOffset != null ? overrideState.horizontalOffset : a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffset, 0);
        state.verticalOffset = overrideState.verticalOffset != null ? overrideState.verticalOffset : a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffset, 0);

        // The with-text offsets default to the plain offsets resolved just above, so those lines
        // must run first. For example, horizontalOffset 4 with no with-text attribute gives
        // horizontalOffsetWithText 4.
        state.horizontalOffsetWithText = overrideState.horizontalOffsetWithText != null ? overrideState.horizontalOffsetWithText : a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffsetWithText, state.horizontalOffset);
        state.verticalOffsetWithText = overrideState.verticalOffsetWithText != null ? overrideState.verticalOffsetWithText : a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffsetWithText, state.verticalOffset);

        // Padding has no attribute and comes from the override or from 0.
        state.horizontalPadding = overrideState.horizontalPadding != null ? overrideState.horizontalPadding : 0;
        state.verticalPadding = overrideState.verticalPadding != null ? overrideState.verticalPadding : 0;

        a.recycle();
        // Without an override, the default locale of the FORMAT category is used.
        if (overrideState.locale == null) {
            state.locale = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            state.locale = overrideState.locale;
        }
    }



    public final float getRadius() {
        return state.radius;
    }


    public final float getWidePadding() {
        return state.widePadding;
    }


    public final float getWithTextRadius() {
        return state.withTextRadius;
    }





    int getAlpha() {
        return state.alpha;
    }


    /**
     * Like most setters below, this writes both copies so the value counts as explicitly set.
     */
    void setAlpha(int backgroundAlpha) {
        overrideState.alpha = backgroundAlpha;
        state.alpha = backgroundAlpha;
    }

    @ColorInt
    int getBackgroundColor() {
        return state.backgroundColor;
    }


    void setBackgroundColor(@ColorInt int backgroundColor) {
        overrideState.backgroundColor = backgroundColor;
        state.backgroundColor = backgroundColor;
    }

    @ColorInt
    int getTextColor() {
        return state.textColor;
    }


    void setTextColor(@ColorInt int textColor) {
        overrideState.textColor = textColor;
        state.textColor = textColor;
    }

    int getBadgeMode() {
        return state.badgeMode;
    }


    /**
     * Unlike the other setters, this changes only the resolved state; the override keeps its
     * default mode of 1.
     */
    void setBadgeMode(int mode) {
        state.badgeMode = mode;
    }

    int getGravity() {
        // Passes the top end corner as the fallback to safeUnboxInteger.
        return VStringUtils.safeUnboxInteger(state.gravity, Gravity.TOP | Gravity.END);
    }


    void setDefaultGravity() {
        overrideState.gravity = Gravity.TOP | Gravity.END;
        state.gravity = Gravity.TOP | Gravity.END;
    }

    @Dimension(unit = Dimension.PX)
    int getHorizontalOffset() {
        return state.horizontalOffset;
    }


    void setHorizontalOffsetWithText(@Dimension(unit = Dimension.PX) int horizontalOffsetWithText) {
        overrideState.horizontalOffsetWithText = horizontalOffsetWithText;
        state.horizontalOffsetWithText = horizontalOffsetWithText;
    }

    void setHorizontalOffset(@Dimension(unit = Dimension.PX) int horizontalOffset) {
        overrideState.horizontalOffset = horizontalOffset;
        state.horizontalOffset = horizontalOffset;
    }

    int getHorizontalInset() {
        // Returns textInset when a number is set and inset otherwise. The float is cast to int,
        // but both values come from whole pixel sizes.
        return (int) (hasNumber() ? state.textInset : state.inset);
    }


    int getMaxCharacterCount() {
        return state.maxCharacterCount;
    }


    void setMaxCharacterCount(int maxBadgeNumber) {
        overrideState.maxCharacterCount = maxBadgeNumber;
        state.maxCharacterCount = maxBadgeNumber;
    }

    String getNumber() {
        return state.number;
    }

    void setNumber(String number) {
        overrideState.number = number;
        state.number = number;
    }

    Locale getLocale() {
        return state.locale;
    }

    /**
     * Starts at -1, but the constructor body overwrites it with the merged ROM version, because
     * field initializers run before that body.
     */
    private float romVersion = -1.0F;

    public final float getRomVersion() {
        return romVersion;
    }


    public final int getBadgeResId() {
        return state.resId;
    }


    float getScale() {
        return state.scale;
    }


    void setScale(float scaleFraction) {
        overrideState.scale = scaleFraction;
        state.scale = scaleFraction;
    }

    @Dimension(unit = Dimension.PX)
    int getVerticalOffset() {
        return state.verticalOffset;
    }


    void setVerticalOffsetWithText(@Dimension(unit = Dimension.PX) int verticalOffsetWithText) {
        overrideState.verticalOffsetWithText = verticalOffsetWithText;
        state.verticalOffsetWithText = verticalOffsetWithText;
    }

    void setVerticalOffset(@Dimension(unit = Dimension.PX) int verticalOffset) {
        overrideState.verticalOffset = verticalOffset;
        state.verticalOffset = verticalOffset;
    }

    /**
     * True unless equalNoNull matches the number to the sentinel "-2", so numeric and non-numeric
     * text both count as a number.
     */
    boolean hasNumber() {
        return !VStringUtils.equalNoNull(state.number, "-2");
    }

    @Dimension(unit = Dimension.PX)
    int getVerticalPadding() {
        return state.verticalPadding;
    }

    /**
     * With a number, this adds horizontalOffsetWithText to horizontalPadding; otherwise it adds
     * horizontalOffset. With a with-text offset of 6, a plain offset of 4 and padding 0, "3" gives
     * 6 and no number gives 4.
     */
    int getTotalHorizontalOffset() {
        return (hasNumber() ? state.horizontalOffsetWithText : getHorizontalOffset())
                + state.horizontalPadding ;
    }

    /**
     * Mirrors the horizontal total, using the vertical with-text or plain offset plus the vertical
     * padding.
     */
    int getTotalVerticalOffset() {
        return (hasNumber() ? state.verticalOffsetWithText : state.verticalOffset)
                + getVerticalPadding();
    }

    /**
     * Reads the resolved flag, which comes from the XML attribute or from enableOuterAnchorView.
     */
    boolean isOuterAnchorView() {
        return state.outerAnchorView;
    }

    void enableOuterAnchorView() {
        overrideState.outerAnchorView = true;
        state.outerAnchorView = true;
    }

    /**
     * The no-number sentinel counts as numeric. Otherwise the text must parse as an int, so "42"
     * gives true. "99+", null or a value beyond the int range gives false, because parseInt
     * throws.
     */
    boolean isNumeric() {
        if (VStringUtils.equalNoNull(state.number, "-2")) {
            return true;
        }

        try {
            Integer.parseInt(state.number);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    boolean isVisible() {
        return state.visible;
    }

    void setVisible(boolean visible) {
        overrideState.visible = visible;
        state.visible = visible;
    }

    /**
     * Plain holder used both for resolved values and for overrides. Boxed fields stay null until
     * set, and the constructor reads null as unset.
     */
    public static final class State implements Parcelable {
        /**
         * Rebuilds a State through the parcel constructor.
         */
        public static final Creator<State> CREATOR =
                new Creator<State>() {
                    @NonNull
                    @Override
                    public State createFromParcel(@NonNull Parcel in) {
                        return new State(in);
                    }

                    @NonNull
                    @Override
                    public State[] newArray(int size) {
                        return new State[size];
                    }
                };
        @XmlRes private int resId;
        @ColorInt private Integer backgroundColor;
        @ColorInt private Integer textColor;
        private float scale = 1.0F;
        private int alpha = 255;
        private boolean outerAnchorView = false;
        /**
         * Sentinel for no number; hasNumber and isNumeric test for this exact string.
         */
        private String number = "-2";
        /**
         * -2 marks the count as unset, so the constructor takes the XML attribute instead.
         */
        private int maxCharacterCount = -2;
        private int badgeMode = 1;
        /**
         * Null until resolved; getGravity falls back to the top end corner for null.
         */
        private Integer gravity;
        @Dimension(unit = Dimension.PX)
        private Integer horizontalOffset;
        @Dimension(unit = Dimension.PX)
        private Integer verticalOffset;
        @Dimension(unit = Dimension.PX)
        private Integer horizontalOffsetWithText;
        @Dimension(unit = Dimension.PX)
        private Integer verticalOffsetWithText;
        @Dimension(unit = Dimension.PX)
        private Integer horizontalPadding;
        @Dimension(unit = Dimension.PX)
        private Integer verticalPadding;
        /**
         * Starts as TRUE, so a fresh override copy resolves visible to true.
         */
        private Boolean visible = Boolean.TRUE;
        private Locale locale;

        public State() {}

        /**
         * Written only by the constructor from attributes and dimension defaults; no setter
         * changes these.
         */
        private float radius;
        private float widePadding;
        private float withTextRadius;
        private float inset;
        private float textInset;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other misreads every later field.
         */
        State(@NonNull Parcel in) {
            resId = in.readInt();
            backgroundColor = (Integer) in.readSerializable();
            textColor = (Integer) in.readSerializable();
            alpha = in.readInt();
            number = in.readString();
            maxCharacterCount = in.readInt();
            badgeMode = in.readInt();
            gravity = (Integer) in.readSerializable();
            horizontalOffset = (Integer) in.readSerializable();
            verticalOffset = (Integer) in.readSerializable();
            horizontalOffsetWithText = (Integer) in.readSerializable();
            verticalOffsetWithText = (Integer) in.readSerializable();
            horizontalPadding = (Integer) in.readSerializable();
            verticalPadding = (Integer) in.readSerializable();
            visible = (Boolean) in.readSerializable();
            locale = (Locale) in.readSerializable();
            // The flag is written as a Boolean, so it is cast back here and auto-unboxed into the
            // primitive field.
            outerAnchorView = (Boolean) in.readSerializable();
            radius = in.readFloat();
            withTextRadius = in.readFloat();
            widePadding = in.readFloat();
            inset = in.readFloat();
            textInset = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Boxed fields go through writeSerializable, so a null value survives the round trip
            // and still means unset.
            dest.writeInt(resId);
            dest.writeSerializable(backgroundColor);
            dest.writeSerializable(textColor);
            dest.writeInt(alpha);
            dest.writeString(number);
            dest.writeInt(maxCharacterCount);
            dest.writeInt(badgeMode);
            dest.writeSerializable(gravity);
            dest.writeSerializable(horizontalOffset);
            dest.writeSerializable(verticalOffset);
            dest.writeSerializable(horizontalOffsetWithText);
            dest.writeSerializable(verticalOffsetWithText);
            dest.writeSerializable(horizontalPadding);
            dest.writeSerializable(verticalPadding);
            dest.writeSerializable(visible);
            dest.writeSerializable(locale);
            dest.writeSerializable(outerAnchorView);
            // The floats follow the same order the parcel constructor reads them in: radius,
            // withTextRadius, widePadding, inset, textInset.
            dest.writeFloat(radius);
            dest.writeFloat(withTextRadius);
            dest.writeFloat(widePadding);
            dest.writeFloat(inset);
            dest.writeFloat(textInset);
        }
    }
}
