/*
 * Draws a full-canvas rounded rectangle filled by a runtime shader, blended with SRC_ATOP over
 * what the parent effect draws into the same offscreen layer. The shader is fed a bitmap, five
 * gradient colours with three stop values each, and a base colour. The constructor builds the
 * bitmap shader, compiles the shader source read from a raw resource and prepares an HDR paint.
 * The first draw fills the colour buffers and registers one long animation, and every draw then
 * pushes all uniforms again before painting. updateProgress advances the shader time and the two
 * phase values that draw passes on.
 */
package com.vivo.systemlighteffect.globallight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.f_2;
import com.vivo.space.service.settings.viewholder.PagLoadListener;
import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.sydavan.v2.AmplitudeUniforms;
import com.vivo.systemlighteffect.sydavan.v2.BitmapSizeUniforms;
import com.vivo.systemlighteffect.sydavan.v2.BlurUniforms;
import com.vivo.systemlighteffect.sydavan.v2.BreathingUniforms;
import com.vivo.systemlighteffect.sydavan.v2.DiffusionUniforms;
import com.vivo.systemlighteffect.sydavan.v2.ResolutionUniforms;
import com.vivo.systemlighteffect.sydavan.v2.SaturationUniforms;
import com.vivo.systemlighteffect.sydavan.v2.StartPointUniforms;
import com.vivo.systemlighteffect.sydavan.v2.TimeUniforms;

import androidx.core.os.a_2;

import app.cymetia.ShaderFactory;
import app.display2.FileUtils2;
import app.util2.HdrUtils;
import lighteffect.animation.AnimationConfig;
import graphics.shader.BitmapShaderHelper;
import graphics.shader.RuntimeShaderBackColor;
import graphics.shader.RuntimeShaderColors;
import graphics.shader.RuntimeShaderPositions;
import log.util.FreLog;

import effect.BaseAmbientEffect;

public class GlobalLightCanvasEffect extends BaseAmbientEffect {
	private RuntimeShader shader;
	private Paint paint;
	private Bitmap bitmap;
	private BitmapShader bitmapShader;
	private boolean started = false;
	private RectF bounds;
	private int width = 0;
	private int height = 0;
	private float scale = 1f;
	private float phaseA = 0;
	private float phaseB = 0;
	private float lastTime = 0f;
	private float speedX = 1f;
	private float speedY = 1f;
	private float[] stopPositions = new float[15];
	private float[] colorBuffer = new float[20]; // 5 colors × 4 channels (RGBA)
	private float[] baseColor = new float[4];
	/**
	 * Packed ARGB ints, unpacked channel by channel on the first draw. Only the first five entries
	 * are read, and with fewer than five colorBuffer keeps its zero values and only an error is
	 * logged.
	 */
	private int[] gradientColors = {
			-11575302,
			-10429441,
			-11575302,
			-1086872,
			-1395858
	};

	/**
	 * Three floats for each of the five colours, handed to the shader's positions uniform
	 * unchanged.
	 */
	private float[] gradientStops = {
			0.85f, 0.8f, 0.4f,
			0.1f, 0.8f, 1f,
			0.6f, 0.0f, 0.9f,
			0.9f, 0.5f, 0.9f,
			1f, 0.2f, 0.7f,
	};

	private int defaultColor = -8030980;

	public GlobalLightCanvasEffect(Context context, Bitmap bitmap, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		this.bitmap = bitmap;

		// CLAMP on both axes repeats the edge pixels whenever the shader samples outside the
		// bitmap.
		this.bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		BitmapShaderHelper.applyFilterMode(this.bitmapShader);

		String shaderSource = FileUtils2.readRawResourceText(R.raw.global_light_effect, context);
		f_2.a();
		this.shader = ShaderFactory.createShader(shaderSource.trim());

		this.paint = new Paint();
		HdrUtils.setPaintHdrInfo(this.paint, true, 1.0f);
		this.paint.setShader(this.shader);
		// SRC_ATOP keeps the shader output only where the layer already holds pixels from
		// super.draw, and leaves the layer's alpha as it was.
		this.paint.setBlendMode(BlendMode.SRC_ATOP);
	}

	@Override
	public final void draw(Canvas canvas) {
		// The offscreen layer limits SRC_ATOP to what is drawn in this call; the restore at the
		// end pops it again.
		canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		// One-time setup on the first frame rather than in the constructor; started is never
		// reset, so the animation is added once.
		if (!started) {
			started = true;
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);

			if (gradientColors != null && gradientColors.length >= 5) {
				for (int i = 0; i < 5; i++) {
					// Each channel divided by 255 gives a value from 0 to 1, so 255 becomes 1.0
					// and 128 about 0.502. Colour i starts at index i*4, so colour 2's red lands
					// at index 8.
					colorBuffer[i * 4] = Color.red(gradientColors[i]) / 255f;
					colorBuffer[i * 4 + 1] = Color.green(gradientColors[i]) / 255f;
					colorBuffer[i * 4 + 2] = Color.blue(gradientColors[i]) / 255f;
					colorBuffer[i * 4 + 3] = Color.alpha(gradientColors[i]) / 255f;
				}
			} else {
				FreLog.logError("GlobalLightCanvasEffect", "colors length is not enough");
			}
			// Shares the gradientStops array instead of copying it.
			stopPositions = gradientStops;
			baseColor = new float[]{
					Color.red(defaultColor) / 255f,
					Color.green(defaultColor) / 255f,
					Color.blue(defaultColor) / 255f,
					Color.alpha(defaultColor) / 255f
			};

			PathInterpolator interpolator = new PathInterpolator(0f, 0f, 1f, 1f);
			long startDelay = 0L;
			// The same 6,000,000 is the multiplier in updateProgress, so a progress of 1 maps back
			// to this value.
			long duration = 6000_000L;
			AnimationConfig animationConfig = new AnimationConfig((int) startDelay, (int) duration,
					interpolator, new PagLoadListener(this), null);
			addAnimation(animationConfig);
		}
		// Bounds come from the first canvas only, and later canvas size changes do not resize the
		// rectangle.
		if (bounds == null) {
			bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		}

		// Every uniform is set again on each frame, so values changed by updateProgress reach the
		// shader on the next draw.
		DiffusionUniforms.setInputSrc(shader, bitmapShader);
		ResolutionUniforms.setResolution(shader, width, height);
		BitmapSizeUniforms.setBitmapSizeSrc(shader, bitmap.getWidth(), bitmap.getHeight());
		StartPointUniforms.setStartPoint(shader);
		AmplitudeUniforms.resetAmplitude(shader);
		a_2.a(shader, phaseB);
		RuntimeShaderColors.setColors(shader, colorBuffer);
		RuntimeShaderPositions.setPositions(shader, stopPositions);
		RuntimeShaderBackColor.setBackColor(shader, baseColor);
		BreathingUniforms.setBreathingRate(shader, phaseA);
		SaturationUniforms.setSaturation(shader, speedY);
		BlurUniforms.setBlurRadiusFactor(shader, speedX);

		paint.setShader(shader);

		canvas.drawRoundRect(bounds, 100, 100, paint);
		canvas.restore();
	}

	/**
	 * Takes the change in progress since the previous call and stores progress in lastTime for the
	 * next call. For example, progress 0.5 sets the time to 3,000,000, and a following call at
	 * 0.51 gives a deltaTime of 0.01.
	 */
	public static void updateProgress(GlobalLightCanvasEffect node, float progress) {
		TimeUniforms.setTime(node.shader, progress * 6000000f);

		// Calculate speed coefficients based on progress changes
		float deltaTime = progress - node.lastTime;
		float speedCoefficient = 0f * node.scale;
		// With coefficient c, the increments come to c*deltaTime*4800 for phaseA and
		// c*deltaTime*3600 for phaseB.
		node.phaseA += (speedCoefficient * 4f * deltaTime * 6000000f / 1000f) / (float) 5;
		node.phaseB += (speedCoefficient * 3f * deltaTime * 6000000f / 1000f) / (float) 5;

		node.lastTime = progress;
	}
}
