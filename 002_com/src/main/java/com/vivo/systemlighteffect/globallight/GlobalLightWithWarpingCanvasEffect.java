/*
 * Draws a shader-filled rounded rectangle over a mesh-warped copy of a bitmap, both inside one
 * offscreen layer. The constructor adds the warp node as a child sized to the given width and
 * height, and compiles the shader from a raw resource. The first draw registers two animations:
 * one feeds its fraction into the shader time, the other is built from this effect. updateWarp
 * passes progress on to the warp node, and updateSize moves the node back to the origin and
 * resizes it.
 */
package com.vivo.systemlighteffect.globallight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RuntimeShader;

import com.torviria.core.utils.f_2;
import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.sydavan.v2.ResolutionUniforms;
import com.vivo.systemlighteffect.sydavan.v2.StartPointUniforms;
import com.vivo.systemlighteffect.sydavan.v2.TimeUniforms;
import com.vivo.systemlighteffect.meshwarp.MeshWarpingEffect;

import androidx.webkit.e_2;

import app.cymetia.ShaderFactory;
import app.display2.AssetSource;
import app.display2.FileUtils2;
import app.render2.RenderTree;
import graphics.shader.GlobalLightSizeListener;
import lighteffect.animation.AnimationConfig;

import effect.BaseAmbientEffect;

public class GlobalLightWithWarpingCanvasEffect extends BaseAmbientEffect {
	private RuntimeShader shader;
	private Paint paint;
	private boolean started = false;
	private RectF bounds;
	private int width = 0;
	private int height = 0;
	private MeshWarpingEffect.MeshWarpingNode warpEffect;

	public GlobalLightWithWarpingCanvasEffect(Context context, Bitmap bitmap, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		Paint tempPaint = new Paint();

		// The mesh data is read in full from an asset and handed to the warp node together with
		// the bitmap and a paint that only this node holds.
		this.warpEffect = new MeshWarpingEffect.MeshWarpingNode(bitmap, tempPaint, FileUtils2.readAssetBytes(new AssetSource(context, "sample/mesh_data_18x40_37_c2_le.bin")));
		warpEffect.setPosition(0f, 0f);
		warpEffect.setSize(width, height);
		warpEffect.setSizeChangedListener(new GlobalLightSizeListener(this));
		addChild(warpEffect);

		this.paint = new Paint();
		String shaderSource = FileUtils2.readRawResourceText(R.raw.global_light_with_warping_effect, context);
		f_2.a();
		this.shader = ShaderFactory.createShader(shaderSource.trim());
		this.paint.setShader(this.shader);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
		// Children, including the warp node, are drawn into the layer before the round rect is
		// painted over them.
		super.draw(canvas);
		if (!started) {
			started = true;
			// This replaces the constructor's paint, so the shader has to be set on it again,
			// which the setShader call further down does on every frame.
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);

			int stop = 1660;
			AnimationConfig config = new AnimationConfig(
					0, stop,
					fraction -> TimeUniforms.setTime(shader, fraction)
			);
			addAnimation(config);

			int start = 134;
			// The second animation spans 134 to 1794, whose difference of 1660 equals the first
			// animation's stop value.
			stop = 1794;
			AnimationConfig config2 = new AnimationConfig(start, stop, new e_2(this));
			addAnimation(config2);
		}
		// Cached from the first canvas and not updated afterwards.
		if (bounds == null) {
			bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		}

		// Uses the constructor's width and height; updateSize changes only the warp node, so this
		// resolution stays the same.
		ResolutionUniforms.setResolution(shader, width, height);
		StartPointUniforms.setStartPoint(shader);
		paint.setShader(shader);

		canvas.drawRoundRect(bounds, 100, 100, paint);
		canvas.restore();
	}

	public static void updateWarp(GlobalLightWithWarpingCanvasEffect node, float progress) {
		// The progress value is forwarded untouched to the warp node.
		node.warpEffect.setProgress(progress);
	}

	public static void updateSize(GlobalLightWithWarpingCanvasEffect node, int newWidth, int newHeight) {
		RenderTree.DrawNode warpEffect = node.warpEffect;
		warpEffect.setPosition(0f, 0f);
		warpEffect.setSize(newWidth, newHeight);
	}
}
