/*
 * Assembles OpenGL ES 3.00 fragment shader source text from fixed GLSL snippets held in static
 * strings. Each generator creates a builder, appends snippets into four separate sections (header,
 * declarations, helper functions, body of main) and calls getResult, which joins the sections in
 * that fixed order and wraps the body in a main function. getTextueFragmentCode samples a 2D or
 * external texture and runs the color through lookup-table grading, masking, alpha, brightness,
 * contrast, saturation and blending. getColorFragmentCode starts from an interpolated vertex color
 * and can remap it through a 3D lookup texture before the same alpha-to-blend steps. Each
 * generator call uses a new builder, so no text carries over between calls.
 */
package com.vivo.videoeditorsdk.render;

public class GLSLCodeBuilderV3 {
    /**
     * Header section: version line, extension directives and precision statement. getResult emits
     * it first, so directives placed here come before every declaration.
     */
    StringBuilder mHeaderBuilder = new StringBuilder();
    /**
     * Declarations section for uniforms, inputs, outputs, constants and the blend helpers. It is
     * emitted before the helper functions, so helpers can refer to names declared here whatever
     * order the add calls were made in.
     */
    StringBuilder mVariableBuilder = new StringBuilder();
    /**
     * Helper function section, emitted after the declarations and before main. A helper must be
     * appended after any helper it calls, because GLSL needs a declaration before use.
     */
    StringBuilder mLocalFunctionBuilder = new StringBuilder();
    /**
     * Statements of main's body, run in append order. getResult supplies the surrounding main
     * signature and braces, so snippets here must not declare main themselves.
     */
    StringBuilder mMainFunctionBuilder = new StringBuilder();

    // common variables
    static final String mCommanVariables = "" +
            "uniform float alpha;\n" +
            "uniform float saturation;\n" +
            "uniform float contrast;\n" +
            "uniform float brightness;\n" +
            "uniform bool isNeedlut;\n" +
            "uniform bool isUseMask;\n" +
            "uniform float alphaThreshold;\n" +
            "uniform int luttype;\n" +
            "uniform float lutMixLevel;\n" +
            "uniform bool haveExtraLut;\n" +
            "uniform bool haveBackgroundTexture;\n";

    /**
     * GLSL for a lookup table of 64 stacked tiles read from sLutTexture: green gives x directly,
     * blue picks two neighbouring tiles and red offsets inside a tile. With blue 0.5, blueColor is
     * 31.5, so tiles 31 and 32 are sampled and mixed with weight 0.5. y counts from the top
     * because it is 1.0 minus the tile offset. The red offset is clamped half a line in from each
     * tile edge, which keeps the sample from reaching the neighbouring tile.
     */
    static final String lutFunction1x64 = "" +
            "vec3 lutMapping1x64(vec3 color) {\n" +
            "    mediump float blueColor = color.b * 63.0;\n" +
            "    blueColor = clamp(blueColor, 0.0, 63.0);" +
            "    const highp float quadHeight = 0.015625;\n" +
            "    highp float lineHeight = 0.000244140625;\n" +
            "    highp float quadoffset = color.r * quadHeight;\n" +
            "    highp float minoffset = lineHeight / 2.0;\n" +
            "    if (quadoffset < minoffset) quadoffset = minoffset;\n" +
            "    if (quadoffset > (quadHeight - minoffset)) quadoffset = quadHeight - minoffset;\n" +
            "    highp vec2 texPos1;\n" +
            "    texPos1.x = color.g;\n" +
            "    texPos1.y = 1.0 - (floor(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color1 = texture(sLutTexture, texPos1).rgb;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = color.g;\n" +
            "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color2 = texture(sLutTexture, texPos2).rgb;\n" +
            "    vec3 newColor = mix(color1, color2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "}\n"
            ;

    /**
     * GLSL for an 8 by 8 tile lookup table passed as a sampler argument, so the same code serves
     * sLutTexture and sExtraLutTexture. Blue selects tiles row by row: blue 0.5 gives 31.5, so
     * tile 31 sits at column 7, row 3 and tile 32 at column 0, row 4. Red and green scaled by
     * quadSize give the position inside a tile, clamped half a pixelsSize from its edges.
     * fract(blueColor) then mixes the two samples.
     */
    static final String lutFunction8x8 = "" +
            "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
            "    mediump float blueColor = textureColor.b * 63.0;\n" +
            "    blueColor = clamp(blueColor, 0.0, 63.0);" +
            "    highp float pixelsSize = 0.001953125;\n" +
            "    highp float quadSize = 0.125;\n" +
            "    mediump vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
            "    mediump vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
            "    highp vec2 texPos1;\n" +
            "    float offsetx = textureColor.r * quadSize;\n" +
            "    float offsety = textureColor.g * quadSize;\n" +
            "    offsetx = clamp(offsetx, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    offsety = clamp(offsety, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    texPos1.x = (quad1.x * quadSize) + offsetx;\n" +
            "    texPos1.y = (quad1.y * quadSize) + offsety;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * quadSize) + offsetx;\n" +
            "    texPos2.y = (quad2.y * quadSize) + offsety;\n" +
            "    lowp vec3 newColor1 = texture(lutTexture, texPos1).rgb;\n" +
            "    lowp vec3 newColor2 = texture(lutTexture, texPos2).rgb;\n" +
            "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "    }\n";

    /**
     * GLSL for a per-channel curve. Each channel value is used as x at the vertical middle of
     * sLutTexture, and only the matching channel of that sample is kept. For example, red 0.2
     * becomes the red component of the texel at (0.2, 0.5).
     */
    static final String lutFunctionSoftgray = "" +
            "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
            "    lowp vec3 newColor;\n" +
            "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
            "    newColor.r = texture(sLutTexture, rpos).r;\n" +
            "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
            "    newColor.g = texture(sLutTexture, gpos).g;\n" +
            "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
            "    newColor.b = texture(sLutTexture, bpos).b;\n" +
            "    return newColor;\n" +
            "    }\n";

    /**
     * Combined LUT code that getTextueFragmentCode adds: the same three mappings followed by
     * lutMapping, which dispatches on the luttype uniform. Value 0 selects the 8x8 layout, 1 the
     * 64-tile layout and any other value the per-channel curve. Because this code reads luttype
     * and sLutTexture, both must be declared in the variables section.
     */
    static final String lutFunction = "" +
            "vec3 lutMapping1x64(vec3 color) {\n" +
            "    mediump float blueColor = color.b * 63.0;\n" +
            "    blueColor = clamp(blueColor, 0.0, 63.0);" +
            "    const highp float quadHeight = 0.015625;\n" +
            "    highp float lineHeight = 0.000244140625;\n" +
            "    highp float quadoffset = color.r * quadHeight;\n" +
            "    highp float minoffset = lineHeight / 2.0;\n" +
            "    if (quadoffset < minoffset) quadoffset = minoffset;\n" +
            "    if (quadoffset > (quadHeight - minoffset)) quadoffset = quadHeight - minoffset;\n" +
            "    highp vec2 texPos1;\n" +
            "    texPos1.x = color.g;\n" +
            "    texPos1.y = 1.0 - (floor(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color1 = texture(sLutTexture, texPos1).rgb;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = color.g;\n" +
            "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color2 = texture(sLutTexture, texPos2).rgb;\n" +
            "    vec3 newColor = mix(color1, color2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "}\n\n" +

            "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
            "    mediump float blueColor = textureColor.b * 63.0;\n" +
            "    blueColor = clamp(blueColor, 0.0, 63.0);" +
            "    highp float pixelsSize = 0.001953125;\n" +
            "    highp float quadSize = 0.125;\n" +
            "    mediump vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / 8.0);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n" +
            "    mediump vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / 8.0);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n" +
            "    highp vec2 texPos1;\n" +
            "    float offsetx = textureColor.r * quadSize;\n" +
            "    float offsety = textureColor.g * quadSize;\n" +
            "    offsetx = clamp(offsetx, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    offsety = clamp(offsety, pixelsSize / 2.0, quadSize - pixelsSize / 2.0);" +
            "    texPos1.x = (quad1.x * quadSize) + offsetx;\n" +
            "    texPos1.y = (quad1.y * quadSize) + offsety;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * quadSize) + offsetx;\n" +
            "    texPos2.y = (quad2.y * quadSize) + offsety;\n" +
            "    lowp vec3 newColor1 = texture(lutTexture, texPos1).rgb;\n" +
            "    lowp vec3 newColor2 = texture(lutTexture, texPos2).rgb;\n" +
            "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "    }\n\n" +

            "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
            "    lowp vec3 newColor;\n" +
            "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
            "    newColor.r = texture(sLutTexture, rpos).r;\n" +
            "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
            "    newColor.g = texture(sLutTexture, gpos).g;\n" +
            "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
            "    newColor.b = texture(sLutTexture, bpos).b;\n" +
            "    return newColor;\n" +
            "    }\n\n" +

            "vec3 lutMapping(in vec3 textureColor){\n" +
            "     if (luttype == 0) {\n" +
            "         return lutMapping8x8(textureColor, sLutTexture);\n" +
            "     } else if (luttype == 1) {\n" +
            "         return lutMapping1x64(textureColor);\n" +
            "     } else {\n" +
            "         return lutMappingSoftgray(textureColor);\n" +
            "     }}\n";

    // brightness
    static final String fnChangeBrightness = "" +
            "vec3 changeBrightness(vec3 color, float level) {\n" +
            "    return color * (1.0 + level);\n" +
            "}\n";
    // contrast
    static final String fnChangeContrast = "" +
            "vec3 changeContrast(vec3 color, float level) {\n" +
            "    return mix(avgLuminance, color, 1.0 + level);\n" +
            "}\n";
    // saturation
    static final String changeSaturation = "" +
            "vec3 changeSaturation(vec3 color, float level) {\n" +
            "    vec3 intensity = vec3(dot(color, lumCoeff));\n" +
            "    return mix(intensity, color, (1.0 + level));\n" +
            "}\n";
    // constant value
    static final String mConstantValue = "" +
            "const vec3 lumCoeff = vec3(0.2125, 0.7154, 0.0721);\n" +
            "const vec3 avgLuminance = vec3(0.5, 0.5, 0.5);\n";

    // texture sampler string
    static final String samplerString = "" +
            "if (haveBackgroundTexture == true && (vTextureCoord.x < 0.0 || vTextureCoord.x > 1.0 || vTextureCoord.y < 0.0 || vTextureCoord.y > 1.0)) {\n" +
            "    vec2 pos = vec2((vTextureCoord.x - vBGTextureSize.x) / vBGTextureSize.z,\n" +
            "                  (vTextureCoord.y - vBGTextureSize.y) / vBGTextureSize.w);\n" +
            "     outColor = texture(sBackgrondTexture, pos);\n" +
            "} else { " +
            "    outColor = texture(sTexture, vTextureCoord);\n" +
            "}";

    /**
     * Main-body start for external textures. Coordinates outside 0 to 1 on either axis give opaque
     * black instead of a texture sample, and there is no background-texture branch.
     */
    static final String samplerStringOES = "" +
            "if (vTextureCoord.x < 0.0 || vTextureCoord.x > 1.0 || vTextureCoord.y < 0.0 || vTextureCoord.y > 1.0) {\n" +
            "    outColor = vec4(0, 0, 0, 1);\n" +
            "} else {\n" +
            "    outColor = texture(sTexture, vTextureCoord);\n" +
            "}";

    /**
     * Grading step. When isNeedlut is set, the main table result is mixed with the unmodified
     * color by lutMixLevel, where 0 keeps the input and 1 takes the table fully. When haveExtraLut
     * is set, a second table is applied through the 8x8 layout at a fixed 0.7 weight, so it sees
     * the already graded color.
     */
    static final String useLUT = "" +
            "if (isNeedlut == true) {\n" +
            "    outColor.rgb = mix(outColor.rgb, lutMapping(outColor.rgb), lutMixLevel);\n" +
            "}\n" +
            "if (haveExtraLut == true) {" +
            "    outColor.rgb = mix(outColor.rgb, lutMapping8x8(outColor.rgb, sExtraLutTexture), 0.7);" +
            "}";

    // texture variables
    static final String mTextureVariables = "" +
            "in vec2 vTextureCoord;\n" +
            "in vec2 vMaskTextureCoord;\n" +
            "in vec2 vPosition;\n";

    /**
     * Multiplies all four channels by the alpha uniform, not only alpha, then discards fragments
     * whose resulting alpha is below alphaThreshold. With alpha 0.5 and threshold 0.3, a texel of
     * alpha 0.5 drops to 0.25 and is discarded.
     */
    static final String setAlpha = "" +
            "outColor = outColor * alpha;\n" +
            "if (outColor.a < alphaThreshold) {\n" +
            "    discard;\n" +
            "}\n";

    /**
     * Scales all four channels by the red channel of the mask texture, so a mask value of 0 gives
     * fully transparent black. It runs before setAlpha, so the threshold test sees the masked
     * alpha.
     */
    static final String setMask = "" +
            "if (isUseMask == true) {\n" +
            "  outColor = outColor * texture(sMaskTexture, vMaskTextureCoord).r;\n" +
            "}\n";

    /**
     * Brightness scales rgb by 1 + level with no clamp at this step: level -0.5 halves each
     * channel and level 0.5 multiplies it by 1.5. The zero test skips the call when no change is
     * set.
     */
    static final String useBrightNess = "" +
            "if (brightness != 0.0) {\n" +
            "    outColor.rgb = changeBrightness(outColor.rgb, brightness);\n" +
            "}\n";

    /**
     * Contrast mixes from mid grey 0.5 toward the color by 1 + level. A channel of 0.8 with level
     * 0.2 becomes 0.5 + 0.3 × 1.2 = 0.86, and level -1 flattens every channel to 0.5.
     */
    static final String useContrast = "" +
            "if (contrast != 0.0) {\n" +
            "    outColor.rgb = changeContrast(outColor.rgb, contrast);\n" +
            "}\n";

    /**
     * Saturation mixes from the lumCoeff-weighted grey toward the color by 1 + level. Level -1
     * gives pure grey, and positive levels push channels further from that grey.
     */
    static final String useSaturation = "" +
            "if (saturation != 0.0) {\n" +
            "    outColor.rgb = changeSaturation(outColor.rgb, saturation);\n" +
            "}\n";

    /**
     * Calls the dispatcher defined in mBlendVariables. The dispatcher writes outColor directly, so
     * outColor must be declared before mBlendVariables in the variables section.
     */
    static final String useBlend = "" +
            "blendFunction();\n";

    /**
     * Blends outColor over a sample of sBlendBaseTexture at vBaseTextureCoord and picks the
     * formula by blendMode: 1 multiply, 2 screen, 3 overlay, 5 lighten, 6 color dodge, 9 soft
     * light, 16 add, 100 linear dodge. Mode 0 returns before sampling and leaves outColor
     * untouched. Any other unlisted value keeps rgb but still replaces alpha with the base
     * texture's alpha.
     */
    static final String BlendFunction =
            "" +
                    "void blendFunction() {\n" +
                    "  if(blendMode == 0)" +
                    "    return;" +
                    "  vec4 baseColor = texture(sBlendBaseTexture, vBaseTextureCoord);\n" +
                    "  if (blendMode == 2) {\n" +
                    "    outColor.rgb = blendScreen(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 1) {\n" +
                    "    outColor.rgb = blendMultiply(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 3) {\n" +
                    "    outColor.rgb = blendOverlay(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 6) {\n" +
                    "    outColor.rgb = blendColorDodge(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 5) {\n" +
                    "    outColor.rgb = blendLighten(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 16) {\n" +
                    "    outColor.rgb = blendAdd(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 9) {\n" +
                    "    outColor.rgb = blendSoftLight(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  } else if (blendMode == 100) {\n" +
                    "    outColor.rgb = blendLinearDodge(baseColor.rgb, outColor.rgb, outColor.a);\n" +
                    "  }\n" +
                    "  outColor.a = baseColor.a;\n" +
                    "}\n";

    /**
     * Each blend family follows one pattern: a per-channel formula, a vec3 wrapper, and an
     * overload that mixes the result with the base by opacity, which blendFunction passes as
     * outColor.a. Screen with base 0.4 and blend 0.5 gives 0.5 + 0.4 × 0.5 = 0.7, and at opacity
     * 0.5 that becomes 0.55.
     */
    static final String BlendScreenFunction = "" +
            "float blendScreen(float base, float blend) {\n" +
            "    return blend + base*(1.0-blend);\n" +
            "}\n" +
            "vec3 blendScreen(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendScreen(base.r,blend.r),blendScreen(base.g,blend.g),blendScreen(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendScreen(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendScreen(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Multiply has no per-channel helper because vec3 multiplication is already component-wise.
     * Base 0.5 and blend 0.5 give 0.25 before the opacity mix.
     */
    static final String BlendMultiplyFunction = "" +
            "vec3 blendMultiply(vec3 base, vec3 blend) {\n" +
            "return base*blend;\n" +
            "}\n" +
            "vec3 blendMultiply(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendMultiply(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Color dodge returns 1.0 when blend is exactly 1.0, which avoids dividing by zero. Otherwise
     * base 0.3 and blend 0.5 give min(0.3 / 0.5, 1) = 0.6.
     */
    static final String BlendColorDodgeFunction = "" +
            "float blendColorDodge(float base, float blend) {\n" +
            "    return (blend==1.0) ? blend : min(base / (1.0 - blend), 1.0);\n" +
            "}\n" +
            "vec3 blendColorDodge(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendColorDodge(base.r, blend.r), blendColorDodge(base.g, blend.g), blendColorDodge(base.b, blend.b));\n" +
            "}\n" +
            "vec3 blendColorDodge(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendColorDodge(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Lighten keeps the larger of base and blend separately for each channel, so the result can
     * take channels from both colors.
     */
    static final String BlendLightenFunction = "" +
            "float blendLighten(float base, float blend) {\n" +
            "    return max(blend,base);\n" +
            "}\n" +
            "vec3 blendLighten(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendLighten(base.r,blend.r),blendLighten(base.g,blend.g),blendLighten(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendLighten(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendLighten(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Add clamps each channel's sum at 1.0: base 0.7 plus blend 0.6 gives 1.0, not 1.3.
     */
    static final String BlendAddFunction = "" +
            "float blendAdd(float base, float blend) {\n" +
            "    return min(base+blend,1.0);\n" +
            "}\n" +
            "vec3 blendAdd(vec3 base, vec3 blend) {\n" +
            "    return min(base+blend,vec3(1.0));\n" +
            "}\n" +
            "vec3 blendAdd(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendAdd(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Overlay switches on the base channel. Below 0.5 it multiplies (base 0.25 and blend 0.5 give
     * 0.25); otherwise it screens (base 0.75 and blend 0.5 give 0.75).
     */
    static final String BlendFunctionOverlay = "" +
            "float blendOverlay(float base, float blend) {\n" +
            "    return base<0.5?(2.0*base*blend):(1.0-2.0*(1.0-base)*(1.0-blend));\n" +
            "}\n" +
            "vec3 blendOverlay(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendOverlay(base.r,blend.r),blendOverlay(base.g,blend.g),blendOverlay(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendOverlay(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendOverlay(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Soft light switches on the blend channel. Below 0.5 it moves toward base squared, and
     * otherwise toward the square root of base. At blend 0.5 both branches return base unchanged.
     */
    static final String BlendSoftLightFunction = "" +
            "float blendSoftLight(float base, float blend) {\n" +
            "    return (blend<0.5)?(2.0*base*blend+base*base*(1.0-2.0*blend)):(sqrt(base)*(2.0*blend-1.0)+2.0*base*(1.0-blend));\n" +
            "}\n" +
            "vec3 blendSoftLight(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendSoftLight(base.r,blend.r),blendSoftLight(base.g,blend.g),blendSoftLight(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendSoftLight(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendSoftLight(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Same clamped sum as blendAdd, but blendFunction reaches it through blendMode 100 rather than
     * 16.
     */
    static final String BlendLinearDodgeFunction = "" +
            "float blendLinearDodge(float base, float blend) {\n" +
            "    return min(base+blend,1.0);\n" +
            "}\n" +
            "vec3 blendLinearDodge(vec3 base, vec3 blend) {\n" +
            "    return min(base+blend,vec3(1.0));\n" +
            "}\n" +
            "vec3 blendLinearDodge(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendLinearDodge(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    // blend uniforms, all blend functions and the dispatching blendFunction()
    static final String mBlendVariables = "" +
            "uniform int blendMode;\n" +
            "in vec2 vBaseTextureCoord;\n" +
            "uniform sampler2D sBlendBaseTexture;\n" +
            BlendScreenFunction +
            BlendMultiplyFunction +
            BlendColorDodgeFunction +
            BlendLightenFunction +
            BlendAddFunction +
            BlendFunctionOverlay +
            BlendSoftLightFunction +
            BlendLinearDodgeFunction +
            BlendFunction;

    /**
     * No setup is needed because the four section buffers start empty from their field
     * initializers.
     */
    public GLSLCodeBuilderV3() {
    }

    /**
     * Each add method appends a newline after the snippet, so consecutive snippets never share a
     * line even when a snippet has no trailing newline.
     */
    public void addVariables(String code) {
        mVariableBuilder.append(code + "\n");
    }

    public void addFunction(String code) {
        mLocalFunctionBuilder.append(code + "\n");
    }

    /**
     * Body snippets run in append order, and each one reads and updates the outColor left by the
     * one before it.
     */
    public void addMainFunction(String code) {
        mMainFunctionBuilder.append(code + "\n");
    }

    public void addHeader(String str) {
        mHeaderBuilder.append(str + "\n");
    }

    /**
     * Joins header, declarations, helpers and main body in that order, with a blank line between
     * sections, whatever order the add methods were called in. The buffers are not cleared, so a
     * second call returns the same text and later adds extend it.
     */
    public String getResult() {
        return mHeaderBuilder.toString() + "\n" +
                mVariableBuilder.toString() + "\n" +
                mLocalFunctionBuilder.toString() + "\n" +
                "void main() {\n" +
                mMainFunctionBuilder.toString() +
                "}\n";
    }

    /**
     * Builds the texture shader. isOES true selects a samplerExternalOES input, the extension
     * headers and the black-border sampling branch. Otherwise a sampler2D is used, with an
     * optional background texture for out-of-range coordinates.
     */
    public static String getTextueFragmentCode(boolean isOES) {
        GLSLCodeBuilderV3 builder = new GLSLCodeBuilderV3();
        // The version directive must be the first line of the shader, so it is the first header
        // appended.
        builder.addHeader("#version 300 es");
        if (isOES) {
            // The extension directives have to come before any declaration, which is why they
            // directly follow the version line. ESSL 3.00 needs the essl3 extension for
            // samplerExternalOES.
            builder.addHeader("#extension GL_OES_EGL_image_external : require\n");
            builder.addHeader("#extension GL_OES_EGL_image_external_essl3 : enable\n");
        }
        // Precision must follow the version and extension lines. Because getResult emits the
        // header first, only the order of header appends decides this.
        builder.addHeader("precision mediump float;");

        //add variable
        builder.addVariables(mCommanVariables);
        builder.addVariables(mTextureVariables);
        if (isOES) {
            // samplerExternalOES needs the extension directives added above, and the OES main body
            // reads this sampler through the same texture call.
            builder.addVariables("uniform samplerExternalOES sTexture;\n");
        } else {
            builder.addVariables("uniform sampler2D sTexture;\n");
        }
        builder.addVariables("uniform sampler2D sLutTexture;\n");
        builder.addVariables("uniform sampler2D sMaskTexture;\n");
        builder.addVariables("uniform sampler2D sExtraLutTexture;\n");
        // This name must match the sampler read in samplerString.
        builder.addVariables("uniform sampler2D sBackgrondTexture;\n");
        // lumCoeff and avgLuminance are used by the saturation and contrast helpers. Being in the
        // declarations section puts them in scope before those helpers.
        builder.addVariables(mConstantValue);
        // xy holds an offset and zw a scale that map main-texture coordinates into the background
        // texture. With (-0.5, -0.5, 2, 2), the coordinate (-0.2, 1.1) samples the background at
        // (0.15, 0.8).
        builder.addVariables("uniform vec4 vBGTextureSize;\n");

        // add local function
        builder.addFunction(fnChangeBrightness);
        builder.addFunction(fnChangeContrast);
        builder.addFunction(changeSaturation);
        // The combined LUT code reads sLutTexture and luttype, and lutMapping8x8 is also reused
        // later for the extra table.
        builder.addFunction(lutFunction);

        // Appended after the helpers in call order, but still emitted in the declarations section.
        // It must come before mBlendVariables there because blendFunction writes outColor.
        builder.addVariables("out vec4 outColor;\n");
        builder.addVariables(mBlendVariables);

        // add main function
        if (isOES) {
            builder.addMainFunction(samplerStringOES);
        } else {
            // This branch reads the background only when haveBackgroundTexture is true. Otherwise
            // out-of-range coordinates are sampled from sTexture itself.
            builder.addMainFunction(samplerString);
        }

        // Grading runs on the raw sample before mask and alpha, so the tables see colors that have
        // not been scaled by alpha.
        builder.addMainFunction(useLUT);
        builder.addMainFunction(setMask);
        // The alpha test runs before brightness, contrast and saturation, so discarding depends
        // only on the texture, the mask and the alpha uniform.
        builder.addMainFunction(setAlpha);
        builder.addMainFunction(useBrightNess);
        builder.addMainFunction(useContrast);
        builder.addMainFunction(useSaturation);
        // Blending runs last, so it works on the fully adjusted color and then replaces its alpha.
        builder.addMainFunction(useBlend);
        return builder.getResult();
    }

    /**
     * Builds the flat-color shader. The interpolated vertex color is the starting value, and an
     * optional 3D table can remap it. The same alpha, adjustment and blend steps as the texture
     * shader follow, with no 2D lookup tables, mask or background sampling.
     */
    public static String getColorFragmentCode() {
        GLSLCodeBuilderV3 builder = new GLSLCodeBuilderV3();
        builder.addHeader("" +
                "#version 300 es");
        builder.addHeader("" +
                "precision mediump float;\n");

        //add variable
        builder.addVariables(mCommanVariables);
        builder.addVariables("" +
                "in vec4 vfragColor;\n" +
                "in vec2 vPosition;\n");
        builder.addVariables("" +
                "out vec4 outColor;");

        // The 3D lookup texture is sampled with the color itself as the coordinate. LUT_SIZE must
        // equal its edge length in texels for the remapping in main to land on texel centres.
        builder.addVariables("" +
                "uniform mediump sampler3D lut3dtex;\n");

        builder.addVariables("" +
                "uniform float LUT_SIZE;\n");

        builder.addVariables("" +
                "uniform int ENABLE_USE_3D_LUT;\n");

        builder.addVariables(mConstantValue);

        // Blend declarations come after the outColor declaration above, so blendFunction can write
        // it.
        builder.addVariables(mBlendVariables);

        // add local function
        builder.addFunction(fnChangeBrightness);
        builder.addFunction(fnChangeContrast);
        builder.addFunction(changeSaturation);

        // add main function
        builder.addMainFunction("" +
                "outColor = vfragColor;\n");

        // Rescales each channel from 0..1 onto texel centres before sampling. With LUT_SIZE 33, 0
        // maps to 0.5/33 and 1 maps to 32.5/33, the centres of the first and last texels, so edge
        // colors are not filtered against the border. This runs only when ENABLE_USE_3D_LUT is
        // exactly 1.
        builder.addMainFunction("" +
                "if(ENABLE_USE_3D_LUT == 1) {\n" +
                "   vec3 scale  = vec3((LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE, (LUT_SIZE-1.0f)/LUT_SIZE);\n" +
                "   vec3 offset = vec3(0.5/LUT_SIZE, 0.5/LUT_SIZE, 0.5/LUT_SIZE);\n" +
                "   outColor.rgb *= scale;\n" +
                "   outColor.rgb += offset;\n" +
                "   outColor.rgb = texture(lut3dtex, outColor.rgb).rgb;\n" +
                "}\n");

        // From here the order matches the texture shader: the alpha test first, then the color
        // adjustments, and blending last.
        builder.addMainFunction(setAlpha);
        builder.addMainFunction(useBrightNess);
        builder.addMainFunction(useContrast);
        builder.addMainFunction(useSaturation);
        builder.addMainFunction(useBlend);
        return builder.getResult();
    }

}
