/*
 * Assembles GLSL ES fragment shader source from fixed text snippets held in static string
 * constants. An instance collects text in four buffers (header, declarations, helper functions,
 * main body); each add call appends a snippet, and getResult joins the buffers in that fixed order
 * inside a void main() wrapper, so declarations always come before the code that uses them,
 * whatever order the add methods were called in. Two static factories build the concrete shaders.
 * The color shader starts from an interpolated per-vertex color. The texture shader reads a
 * sampler2D or external OES texture, then applies LUT, mask, alpha with a discard threshold,
 * brightness, contrast and saturation, and finally blends against a base texture.
 */
package com.vivo.videoeditorsdk.render;

public class GLSLCodeBuilder {

    /**
     * Shared GLSL constants: lumCoeff weights RGB into one intensity for saturation, and
     * avgLuminance is the mid-gray point that contrast scales toward or away from.
     */
    static final String mConstantValue = "const vec3 lumCoeff = vec3(0.2125, 0.7154, 0.0721);\n" +
            "const vec3 avgLuminance = vec3(0.5, 0.5, 0.5);\n";

    /**
     * Uniform declarations read by the main-body snippets. Both factories add this block, so both
     * shaders declare every one of these names, even though the color shader's main body never
     * reads the LUT or mask switches.
     */
    static final String mCommanVariables =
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
     * Interpolated inputs for the texture shader. vTextureCoord may fall outside 0..1, and the
     * sampler snippets treat that range as out of frame; vMaskTextureCoord addresses the mask
     * texture.
     */
    static final String mTextureVariables =
                    "varying vec2 vTextureCoord;\n" +
                    "varying vec2 vMaskTextureCoord;\n" +
                    "varying vec2 vPosition;\n";

    /**
     * Mixes the current fragment over the base texture sampled at vBaseTextureCoord. Mode 0
     * returns early and leaves the fragment untouched. Each listed mode uses gl_FragColor.a as
     * opacity, so a fragment alpha of 0.25 keeps 75% of the base color. For every nonzero mode,
     * including a value with no branch such as 4, alpha is then replaced by the base alpha.
     */
    static final String BlendFunction = "void blendFunction() {\n" +
            "  if(blendMode == 0)" +
            "    return;" +
            "  vec4 baseColor = texture2D(sBlendBaseTexture, vBaseTextureCoord);\n" +
            "  if (blendMode == 2) {\n" +
            "    gl_FragColor.rgb = blendScreen(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 1) {\n" +
            "    gl_FragColor.rgb = blendMultiply(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 3) {\n" +
            "    gl_FragColor.rgb = blendOverlay(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 6) {\n" +
            "    gl_FragColor.rgb = blendColorDodge(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 5) {\n" +
            "    gl_FragColor.rgb = blendLighten(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 16) {\n" +
            "    gl_FragColor.rgb = blendAdd(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 9) {\n" +
            "    gl_FragColor.rgb = blendSoftLight(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  } else if (blendMode == 100) {\n" +
            "    gl_FragColor.rgb = blendLinearDodge(baseColor.rgb, gl_FragColor.rgb, gl_FragColor.a);\n" +
            "  }\n" +
            "  gl_FragColor.a = baseColor.a;\n" +
            "}\n";

    /**
     * Skipped at 0, where changeContrast would return the color unchanged.
     */
    static final String useContrast = "if (contrast != 0.0) {\n" +
            "    gl_FragColor.rgb = changeContrast(gl_FragColor.rgb, contrast);\n" +
            "}\n";

    /**
     * mix(avg, color, 1 + level) equals avg + (color - avg) * (1 + level). With level 0.5, a
     * channel of 0.8 becomes 0.5 + 0.3 * 1.5 = 0.95; level -1 flattens every channel to 0.5. The
     * result is not clamped here.
     */
    static final String fnChangeContrast =
            "vec3 changeContrast(vec3 color, float level) {\n" +
                    "    return mix(avgLuminance, color, 1.0 + level);\n" +
                    "}\n";

    static final String useBrightNess = "if (brightness != 0.0) {\n" +
            "    gl_FragColor.rgb = changeBrightness(gl_FragColor.rgb, brightness);\n" +
            "}\n";

    /**
     * Scales each channel by 1 + level: level 0.5 turns 0.4 into 0.6, and level -1 gives black.
     */
    static final String fnChangeBrightness =
            "vec3 changeBrightness(vec3 color, float level) {\n" +
                    "    return color * (1.0 + level);\n" +
                    "}\n";

    /**
     * Blends in the primary LUT chosen by luttype by lutMixLevel, where 0 keeps the input and 1
     * uses the mapped color. An optional 8x8 LUT from sExtraLutTexture is then blended at a fixed
     * 0.7 on top of that result. Needs lutFunction and the LUT samplers declared.
     */
    static final String useLUT = "if (isNeedlut == true) {\n" +
            "    gl_FragColor.rgb = mix(gl_FragColor.rgb, lutMapping(gl_FragColor.rgb), lutMixLevel);\n" +
            "}\n" +
            "if (haveExtraLut == true) {" +
            "    gl_FragColor.rgb = mix(gl_FragColor.rgb, lutMapping8x8(gl_FragColor.rgb, sExtraLutTexture), 0.7);" +
            "}";

    /**
     * Maps a color through a LUT of 64 horizontal strips stacked vertically, each 0.015625 (1/64)
     * of the height. Blue picks the strip, red the row inside it, and green the x position. Blue
     * 0.5 gives 31.5, so strips 31 and 32 are sampled and mixed half and half by fract. The red
     * offset is clamped half a line from each strip edge so samples stay inside the strip, and y
     * is flipped by 1.0 minus the offset.
     */
    static final String lutFunction1x64 = "vec3 lutMapping1x64(vec3 color) {\n" +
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
            "    vec3 color1 = texture2D(sLutTexture, texPos1).rgb;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = color.g;\n" +
            "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color2 = texture2D(sLutTexture, texPos2).rgb;\n" +
            "    vec3 newColor = mix(color1, color2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "}\n";


    /**
     * Maps a color through 64 tiles laid out 8 by 8, each 0.125 of the texture per side. For blue
     * 31.5, floor 31 gives row floor(31/8)=3 and column 31-24=7, while ceil 32 gives row 4, column
     * 0; the two samples are mixed by fract(blue). Red and green place the sample inside the tile,
     * clamped half a texel (pixelsSize / 2) from the tile edges.
     */
    static final String lutFunction8x8 = "vec3 lutMapping8x8(in vec3 textureColor, sampler2D lutTexture){\n" +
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
            "    lowp vec3 newColor1 = texture2D(lutTexture, texPos1).rgb;\n" +
            "    lowp vec3 newColor2 = texture2D(lutTexture, texPos2).rgb;\n" +
            "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "    }\n";


    /**
     * Per-channel curve LUT: each channel indexes x along the texture's middle row (y 0.5) and
     * reads back only that same channel. Red 0.2, for example, becomes the red value stored at x
     * 0.2.
     */
    static final String lutFunctionSoftgray =
            "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
            "    lowp vec3 newColor;\n" +
            "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
            "    newColor.r = texture2D(sLutTexture, rpos).r;\n" +
            "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
            "    newColor.g = texture2D(sLutTexture, gpos).g;\n" +
            "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
            "    newColor.b = texture2D(sLutTexture, bpos).b;\n" +
            "    return newColor;\n" +
            "    }\n";

    /**
     * The LUT source that getTextueFragmentCode adds: the three mappings above plus lutMapping,
     * which dispatches on luttype. 0 selects the 8x8 layout on sLutTexture, 1 the strip layout,
     * and any other value the per-channel curve. lutMapping8x8 takes its sampler as a parameter so
     * useLUT can also run it on sExtraLutTexture.
     */
    static final String lutFunction = "vec3 lutMapping1x64(vec3 color) {\n" +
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
            "    vec3 color1 = texture2D(sLutTexture, texPos1).rgb;\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = color.g;\n" +
            "    texPos2.y = 1.0 - (ceil(blueColor) * quadHeight + quadoffset);\n" +
            "    vec3 color2 = texture2D(sLutTexture, texPos2).rgb;\n" +
            "    vec3 newColor = mix(color1, color2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "}\n" +
            "\n" +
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
            "    lowp vec3 newColor1 = texture2D(lutTexture, texPos1).rgb;\n" +
            "    lowp vec3 newColor2 = texture2D(lutTexture, texPos2).rgb;\n" +
            "    lowp vec3 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "    }\n" +
            "\n" +
            "vec3 lutMappingSoftgray(in vec3 textureColor){\n" +
            "    lowp vec3 newColor;\n" +
            "    highp vec2 rpos = vec2(textureColor.r, 0.5);\n" +
            "    newColor.r = texture2D(sLutTexture, rpos).r;\n" +
            "    highp vec2 gpos = vec2(textureColor.g, 0.5);\n" +
            "    newColor.g = texture2D(sLutTexture, gpos).g;\n" +
            "    highp vec2 bpos = vec2(textureColor.b, 0.5);\n" +
            "    newColor.b = texture2D(sLutTexture, bpos).b;\n" +
            "    return newColor;\n" +
            "    }\n" +
            "\n" +
            "vec3 lutMapping(in vec3 textureColor){\n" +
            "     if (luttype == 0) {\n" +
            "         return lutMapping8x8(textureColor, sLutTexture);\n" +
            "     } else if (luttype == 1) {\n" +
            "         return lutMapping1x64(textureColor);\n" +
            "     } else {\n" +
            "         return lutMappingSoftgray(textureColor);\n" +
            "     }" +
            "}\n";
    /**
     * Runs the blend step; blendFunction itself comes from mBlendVariables, which both factories
     * add.
     */
    static final String useBlend = "blendFunction();\n";

    /**
     * Screen: blend + base * (1 - blend), so base 0.4 with blend 0.5 gives 0.7. This
     * three-argument overload, like those of every mode below, weighs the blended result by
     * opacity against the unchanged base, so opacity 0 returns the base.
     */
    static final String BlendScreenFunction = "float blendScreen(float base, float blend) {\n" +
            "    return blend + base*(1.0-blend);\n" +
            "}\n" +
            "vec3 blendScreen(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendScreen(base.r,blend.r),blendScreen(base.g,blend.g),blendScreen(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendScreen(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendScreen(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";


    /**
     * Multiply: base * blend per channel, which darkens inputs in 0..1; 0.5 over 0.8 gives 0.4.
     */
    static final String BlendMultiplyFunction = "vec3 blendMultiply(vec3 base, vec3 blend) {\n" +
            "return base*blend;\n" +
            "}\n" +
            "vec3 blendMultiply(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendMultiply(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Color dodge: base / (1 - blend), capped at 1, so base 0.3 with blend 0.5 gives 0.6. A blend
     * of exactly 1.0 is returned directly, which avoids dividing by zero.
     */
    static final String BlendColorDodgeFunction = "float blendColorDodge(float base, float blend) {\n" +
            "    return (blend==1.0) ? blend : min(base / (1.0 - blend), 1.0);\n" +
            "}\n" +
            "vec3 blendColorDodge(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendColorDodge(base.r, blend.r), blendColorDodge(base.g, blend.g), blendColorDodge(base.b, blend.b));\n" +
            "}\n" +
            "vec3 blendColorDodge(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendColorDodge(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Lighten: per-channel maximum of base and blend.
     */
    static final String BlendLightenFunction = "float blendLighten(float base, float blend) {\n" +
            "    return max(blend,base);\n" +
            "}\n" +
            "vec3 blendLighten(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendLighten(base.r,blend.r),blendLighten(base.g,blend.g),blendLighten(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendLighten(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendLighten(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Add, selected by mode 16: per-channel sum capped at 1, so 0.7 + 0.6 gives 1.0. Mode 100's
     * blendLinearDodge computes the same sum.
     */
    static final String BlendAddFunction = "float blendAdd(float base, float blend) {\n" +
            "    return min(base+blend,1.0);\n" +
            "}\n" +
            "vec3 blendAdd(vec3 base, vec3 blend) {\n" +
            "    return min(base+blend,vec3(1.0));\n" +
            "}\n" +
            "vec3 blendAdd(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendAdd(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Overlay branches on the base channel: below 0.5 it multiplies, otherwise it screens. Base
     * 0.25 with blend 0.6 gives 0.3; base 0.75 with blend 0.6 gives 1 - 2*0.25*0.4 = 0.8.
     */
    static final String BlendFunctionOverlay = "float blendOverlay(float base, float blend) {\n" +
            "    return base<0.5?(2.0*base*blend):(1.0-2.0*(1.0-base)*(1.0-blend));\n" +
            "}\n" +
            "vec3 blendOverlay(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendOverlay(base.r,blend.r),blendOverlay(base.g,blend.g),blendOverlay(base.b,blend.b));\n" +
            "}\n" +
            "vec3 blendOverlay(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendOverlay(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Soft light branches on the blend channel: below 0.5 it pulls toward base squared, otherwise
     * toward sqrt(base). A blend of 0.5 takes the second branch and gives 2 * base * 0.5, which is
     * the base itself.
     */
    static final String BlendSoftLightFunction = "float blendSoftLight(float base, float blend) {\n" +
            "    return (blend<0.5)?(2.0*base*blend+base*base*(1.0-2.0*blend)):(sqrt(base)*(2.0*blend-1.0)+2.0*base*(1.0-blend));\n" +
            "}\n" +

            "vec3 blendSoftLight(vec3 base, vec3 blend) {\n" +
            "    return vec3(blendSoftLight(base.r,blend.r),blendSoftLight(base.g,blend.g),blendSoftLight(base.b,blend.b));\n" +
            "}\n" +

            "vec3 blendSoftLight(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendSoftLight(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    /**
     * Linear dodge, selected by mode 100: clamped per-channel sum, so 0.4 + 0.3 gives 0.7 and 0.8
     * + 0.5 gives 1.0.
     */
    static final String BlendLinearDodgeFunction = "float blendLinearDodge(float base, float blend) {\n" +
            "    return min(base+blend,1.0);\n" +
            "}\n" +

            "vec3 blendLinearDodge(vec3 base, vec3 blend) {\n" +
            "    return min(base+blend,vec3(1.0));\n" +
            "}\n" +

            "vec3 blendLinearDodge(vec3 base, vec3 blend, float opacity) {\n" +
            "    return (blendLinearDodge(base, blend) * opacity + base * (1.0 - opacity));\n" +
            "}\n";

    // Blend uniforms followed by every blend helper and blendFunction() itself
    static final String mBlendVariables = "uniform int blendMode;\n" +
            "varying vec2 vBaseTextureCoord;\n" +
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
     * Sampling step for sampler2D input. Inside 0..1 it reads sTexture. Outside, and only when
     * haveBackgroundTexture is set, it reads sBackgrondTexture, subtracting vBGTextureSize.xy as
     * an origin and dividing by zw as a size. Coordinate (-0.1, 0.5) with (-0.2, 0, 1.4, 1)
     * samples (0.0714, 0.5). Without a background, out-of-range coordinates still read sTexture
     * under its wrap mode.
     */
    static final String samplerString = "if (haveBackgroundTexture == true && " +
            "(vTextureCoord.x < 0.0 || vTextureCoord.x > 1.0 || vTextureCoord.y < 0.0 || vTextureCoord.y > 1.0)) {\n" +
            "    vec2 pos = vec2((vTextureCoord.x - vBGTextureSize.x) / vBGTextureSize.z,\n" +
            "                  (vTextureCoord.y - vBGTextureSize.y) / vBGTextureSize.w);\n" +
            "     gl_FragColor = texture2D(sBackgrondTexture, pos);\n" +
            "} else { " +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}";

    // OES input: coordinates outside the texture render opaque black
    static final String samplerStringOES = "if (vTextureCoord.x < 0.0 || vTextureCoord.x > 1.0 || " +
            "vTextureCoord.y < 0.0 || vTextureCoord.y > 1.0) {\n" +
            "    gl_FragColor = vec4(0, 0, 0, 1);\n" +
            "} else {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}";

    /**
     * Multiplies all four channels by the mask's red channel. Red 0 makes the fragment fully
     * transparent black; red 1 leaves it as is.
     */
    static final String setMask = "if (isUseMask == true) {\n" +
            "  gl_FragColor = gl_FragColor * texture2D(sMaskTexture, vMaskTextureCoord).r;\n" +
            "}\n";

    /**
     * Skipped at 0, where changeSaturation would return the input.
     */
    static final String useSaturation = "if (saturation != 0.0) {\n" +
            "    gl_FragColor.rgb = changeSaturation(gl_FragColor.rgb, saturation);\n" +
            "}\n";

    /**
     * Moves each channel relative to its gray intensity dot(color, lumCoeff). Level -1 gives pure
     * gray, level 0 the input, and positive levels push colors beyond the input.
     */
    static final String changeSaturation =
            "vec3 changeSaturation(vec3 color, float level) {\n" +
                    "    vec3 intensity = vec3(dot(color, lumCoeff));\n" +
                    "    return mix(intensity, color, (1.0 + level));\n" +
                    "}\n";

    /**
     * Scales the whole color, alpha included, by the alpha uniform, then discards fragments whose
     * alpha falls below alphaThreshold. Alpha 0.5 on an opaque pixel gives 0.5, which is dropped
     * if the threshold is 0.6. A discarded fragment writes nothing, so no later step runs for it.
     */
    static final String setAlpha = "gl_FragColor = gl_FragColor * alpha;\n" +
            "if (gl_FragColor.a < alphaThreshold) {\n" +
            "    discard;\n" +
            "}\n";

    /**
     * Separate sections of the generated source, kept apart so getResult can emit them in a fixed
     * order.
     */
    StringBuilder mHeaderBuilder;
    StringBuilder mVariableBuilder;
    StringBuilder mLocalFunctionBuilder;
    StringBuilder mMainFunctionBuilder;

    public GLSLCodeBuilder() {
        mHeaderBuilder = new StringBuilder();
        mVariableBuilder = new StringBuilder();
        mLocalFunctionBuilder = new StringBuilder();
        mMainFunctionBuilder = new StringBuilder();
    }

    /**
     * Every add method appends a trailing newline, so snippets that already end in one leave blank
     * lines; GLSL ignores them.
     */
    public void addVariables(String str) {
        mVariableBuilder.append(str + "\n");
    }

    /**
     * Header text goes first in the output, ahead of all declarations.
     */
    public void addHeader(String str) {
        mHeaderBuilder.append(str + "\n");
    }

    public void addFunction(String str) {
        mLocalFunctionBuilder.append(str + "\n");
    }

    /**
     * Takes bare statements; getResult supplies the void main() wrapper around them.
     */
    public void addMainFunction(String str) {
        mMainFunctionBuilder.append(str + "\n");
    }

    /**
     * The builder is never cleared, so a second call returns the same text plus anything added
     * since.
     */
    public String getResult() {

        String str = mHeaderBuilder.toString() + "\n" +
                mVariableBuilder.toString() + "\n" +
                mLocalFunctionBuilder.toString() + "\n" +
                "void main() {\n" + mMainFunctionBuilder.toString() + "}\n";

        return str;
    }

    /**
     * Shader for flat-colored geometry. It starts from vfragColor and applies alpha with discard,
     * brightness, contrast, saturation and blend. It declares no LUT or mask sampler, so those
     * steps are not added.
     */
    public static String getColorFragmentCode() {
        GLSLCodeBuilder glslCodeBuilder = new GLSLCodeBuilder();
        glslCodeBuilder.addHeader("precision mediump float;\n");

        glslCodeBuilder.addVariables(mCommanVariables);
        glslCodeBuilder.addVariables("varying vec4 vfragColor;\n" +
                "varying vec2 vPosition;\n");

        glslCodeBuilder.addVariables(mConstantValue);
        glslCodeBuilder.addVariables(mBlendVariables);
        glslCodeBuilder.addFunction(fnChangeBrightness);
        glslCodeBuilder.addFunction(fnChangeContrast);
        glslCodeBuilder.addFunction(changeSaturation);

        glslCodeBuilder.addMainFunction("\tgl_FragColor = vfragColor;\n");
        // Alpha and discard come first here, before any color adjustment.
        glslCodeBuilder.addMainFunction(setAlpha);
        glslCodeBuilder.addMainFunction(useBrightNess);
        glslCodeBuilder.addMainFunction(useContrast);
        glslCodeBuilder.addMainFunction(useSaturation);
        // Blend runs last, so it mixes the fully adjusted color with the base texture and then
        // takes the base alpha.
        glslCodeBuilder.addMainFunction(useBlend);
        return glslCodeBuilder.getResult();
    }

    /**
     * Shader for textured quads. oes switches to a samplerExternalOES input, adds the matching
     * extension directive, and uses the sampling step that paints out-of-range coordinates black
     * instead of reading the background.
     */
    public static String getTextueFragmentCode(boolean oes) {
        GLSLCodeBuilder glslCodeBuilder = new GLSLCodeBuilder();

        if (oes) {
            // GLSL ES requires the extension directive to precede other code, so it is added to
            // the header before the precision line.
            glslCodeBuilder.addHeader("#extension GL_OES_EGL_image_external : require\n");
        }
        glslCodeBuilder.addHeader("precision mediump float;");
        glslCodeBuilder.addVariables(mCommanVariables);
        glslCodeBuilder.addVariables(mTextureVariables);

        if (oes) {
            glslCodeBuilder.addVariables("uniform samplerExternalOES sTexture;\n");
        } else {
            glslCodeBuilder.addVariables("uniform sampler2D sTexture;\n");
        }
        // The LUT, mask, extra-LUT and background samplers are always declared; the bool uniforms
        // decide at run time whether each is read.
        glslCodeBuilder.addVariables("uniform sampler2D sLutTexture;\n");
        // add Mask texture.
        glslCodeBuilder.addVariables("uniform sampler2D sMaskTexture;\n");
        glslCodeBuilder.addVariables("uniform sampler2D sExtraLutTexture;\n");
        glslCodeBuilder.addVariables("uniform sampler2D sBackgrondTexture;\n");

        glslCodeBuilder.addVariables(mConstantValue);
        glslCodeBuilder.addVariables("uniform vec4 vBGTextureSize;\n");

        glslCodeBuilder.addFunction(fnChangeBrightness);
        glslCodeBuilder.addFunction(fnChangeContrast);
        glslCodeBuilder.addFunction(changeSaturation);

        // The LUT source reads luttype and sLutTexture, which land in the variables section
        // emitted before the functions.
        glslCodeBuilder.addFunction(lutFunction);

        // Added after the functions, but it still comes out ahead of them because it goes into the
        // variables buffer.
        glslCodeBuilder.addVariables(mBlendVariables);

        String banniSampler = "";

        if (oes) {
            banniSampler = samplerStringOES;
        } else {
            banniSampler = samplerString;
        }

        // Main-body order: sample, LUT, mask, alpha with discard, brightness, contrast,
        // saturation, blend. Each step rewrites gl_FragColor, so reordering changes what later
        // steps see; for example, the mask scales the already LUT-mapped color.
        glslCodeBuilder.addMainFunction(banniSampler);
        glslCodeBuilder.addMainFunction(useLUT);
        glslCodeBuilder.addMainFunction(setMask);
        glslCodeBuilder.addMainFunction(setAlpha);
        glslCodeBuilder.addMainFunction(useBrightNess);
        glslCodeBuilder.addMainFunction(useContrast);
        glslCodeBuilder.addMainFunction(useSaturation);
        glslCodeBuilder.addMainFunction(useBlend);
        return glslCodeBuilder.getResult();
    }
}
