/*
 * Renders Compose text in a device font picked from a TypeFaceCompose level, and lets drawing code
 * switch off a canvas night-mode setting by reflection. ComCompleteText maps the enum to one Font,
 * wraps it in a FontFamily and hands every other argument unchanged to Material Text. Levels 30 to
 * 60 read their family name from string resources, while 65 to 75 name sans-serif directly and
 * differ by weight. closeNightMode is an extension on DrawScope, so it can only be called inside a
 * drawing block whose drawContext supplies the canvas.
 */
package com.vivo.space.component.compose

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.vivo.space.lib.R
import logging.AppLog
import device.DeviceUtils as DeviceCapability

/**
 * Takes the same parameters as Material Text except fontFamily, which is always built from
 * typeFaceCompose; a fontWeight given here is still passed to Text alongside the font's own
 * weight.
 */
@Composable
fun ComCompleteText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    typeFaceCompose: TypeFaceCompose
) {
    // The when has no else branch and covers every enum constant, so adding a TypeFaceCompose
    // constant will not compile until it gets a branch here.
    val font =
        when (typeFaceCompose) {
            // stringResource is itself composable, so the family name is looked up during
            // composition from the current configuration's resources.
            TypeFaceCompose.TypeFace30 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_30),
                    ),
                )

            TypeFaceCompose.TypeFace35 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_35),
                    ),
                )

            TypeFaceCompose.TypeFace40 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_40),
                    ),
                )

            TypeFaceCompose.TypeFace45 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_45),
                    ),
                )

            TypeFaceCompose.TypeFace50 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_50),
                    ),
                )

            TypeFaceCompose.TypeFace60 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName(
                        stringResource(R.string.space_lib_text_font_sans_serif_60),
                    ),
                )

            // Level 65 always asks sans-serif for FontWeight.Bold with no version check, so it
            // matches the fallback used by levels 70 and 75.
            TypeFaceCompose.TypeFace65 ->
                androidx.compose.ui.text.font.Font(
                    DeviceFontFamilyName("sans-serif"),
                    weight = FontWeight.Bold,
                )

            // Use the variable weight axis where available, else fall back to bold
            TypeFaceCompose.TypeFace70 ->
                if (SDK_INT >= Build.VERSION_CODES.O && DeviceCapability.getOsVersion() >= 13F) {
                    // The variation path needs both conditions: SDK at least O (API 26) and
                    // getOsVersion returning 13 or more; failing either selects the bold font
                    // below. The value 700 equals FontWeight.Bold's numeric weight.
                    androidx.compose.ui.text.font.Font(
                        DeviceFontFamilyName("sans-serif"),
                        variationSettings =
                            FontVariation.Settings(
                                FontVariation.Setting("wght", 700F),
                            ),
                    )
                } else {
                    androidx.compose.ui.text.font.Font(
                        DeviceFontFamilyName("sans-serif"),
                        weight = FontWeight.Bold,
                    )
                }

            TypeFaceCompose.TypeFace75 ->
                if (SDK_INT >= Build.VERSION_CODES.O && DeviceCapability.getOsVersion() >= 13F) {
                    // 750 lies between Bold (700) and ExtraBold (800). Only the variation setting
                    // can express it, so the else branch rounds it to Bold.
                    androidx.compose.ui.text.font.Font(
                        DeviceFontFamilyName("sans-serif"),
                        variationSettings =
                            FontVariation.Settings(
                                FontVariation.Setting("wght", 750F),
                            ),
                    )
                } else {
                    androidx.compose.ui.text.font.Font(
                        DeviceFontFamilyName("sans-serif"),
                        weight = FontWeight.Bold,
                    )
                }
        }
    // The arguments go straight through to Text; the explicit fontFamily takes precedence over any
    // font family carried in style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = FontFamily(font),
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

fun DrawScope.closeNightMode() {
    try {
        // setNightMode is the ROM's own Canvas method, absent from the SDK, so it is looked up at
        // run time.
        val canvas = drawContext.canvas.nativeCanvas
        // Passes 0 as the single int argument; getMethod matches only a method declared with a
        // primitive int parameter, so a boxed Integer signature would not be found.
        canvas.javaClass.getMethod("setNightMode", Int::class.javaPrimitiveType).invoke(canvas, 0)
    } catch (e: Throwable) {
        // Catching Throwable covers both a missing method on other canvases and errors raised
        // inside the invoked method, so drawing carries on after the log.
        AppLog.logError("compose", "closeNightMode throwable", e)
    }
}
