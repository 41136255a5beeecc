/*
 * Same three-ring effect as ImageLoadingEffect, built with its own size listener and update
 * callback types. Each ring is a blurred round-rect stroke added as a child. setupSweep stores the
 * inset half-size in offsetX/offsetY, and both the inline shrink callbacks and updateStroke scale
 * from those values. The −30° ring is handled by separate callbacks constructed with the node
 * itself.
 */
package com.vivo.systemlighteffect.image;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;

import com.google.android.exoplayer2.analytics.q_2;
import com.vivo.space.forum.activity.fragment.EffectUpdateListener;
import app.render2.RenderTree;
import lighteffect.animation.AnimationConfig;
import imageloadinghelper.ImageLoading2SizeListener;

import effect.BaseAmbientEffect;
import effect.callback.AnimationCallback;

public class ImageLoadingEffect2 extends BaseAmbientEffect {
	/**
	 * Written only by setupSweep and read by every shrink. The values stay at zero until that
	 * call, so shrinking before sizing collapses the radii to zero.
	 */
	private float offsetX = 0f;
	private float offsetY = 0f;

	/**
	 * Same three-ring layout as ImageLoadingEffect: the tilted rings turn back from their tilt over
	 * the first 2 s, as there, then shrink with updateStroke.
	 */
	public ImageLoadingEffect2(Context context) {
		super(context);

		// Colours at alpha 0x40, with matching ends so the sweep closes without a seam.
		RenderTree.RoundRectNode stroke = createGradientStroke(new int[]{Color.parseColor("#40ff0000"), Color.parseColor("#4000ff00"), Color.parseColor("#400000ff"), Color.parseColor("#40ff0000")});
		long start = 2000L;
		long stop = 2000L;
		AnimationConfig config = new AnimationConfig(
				(int) start, (int) stop,
				fraction -> {
					// Example: with offsetX 340 and fraction 0.25 the x radius is 255, the blur is
					// 25.5 and the stroke width is 43.75.
					float x = this.offsetX * (1f - fraction);
					float y = this.offsetY * (1f - fraction);
					stroke.setRadii(x, y);
					// Keeping the factor above fraction's maximum of 1 leaves the blur radius
					// positive, as BlurMaskFilter requires.
					BlurMaskFilter filter = new BlurMaskFilter(30f * (1.1f - fraction), BlurMaskFilter.Blur.NORMAL);
					stroke.getPaint().setMaskFilter(filter);
					stroke.getPaint().setStrokeWidth(50f * (1f - fraction * 0.5f));
				}
		);
		addAnimation(config);
		RenderTree.DrawNode drawNode = createGradientStroke(new int[]{Color.parseColor("#804B0082"), Color.parseColor("#80ff0000"), Color.parseColor("#80ffa500"), Color.parseColor("#804B0082")});
		// This ring and the next are tilted in opposite directions, -30° here and +30° below.
		drawNode.setRotation(-30f);
		start = 0L;
		stop = 2000L;
		AnimationConfig config1 = new AnimationConfig((int) start, (int) stop, new q_2(drawNode, 3));
		addAnimation(config1);
		start = 2000L;
		stop = 2000L;
		// Receives both this effect and the ring, so the callback can reach offsetX/offsetY for
		// the tilted ring.
		AnimationConfig config2 = new AnimationConfig((int) start, (int) stop, new EffectUpdateListener(this, drawNode));
		addAnimation(config2);
		RenderTree.RoundRectNode drawNode1 = createGradientStroke(new int[]{Color.parseColor("#804Bff82"), Color.parseColor("#80ff0012"), Color.parseColor("#80ffa8a1"), Color.parseColor("#804Bff82")});
		drawNode1.setRotation(30f);
		start = 0L;
		stop = 2000L;
		AnimationConfig config3 = new AnimationConfig((int) start, (int) stop, new AnimationCallback(drawNode1, 1));
		addAnimation(config3);
		start = 2000L;
		stop = 2000L;
		// The same shrink runs on the +30° ring over the same span as the untilted ring's shrink.
		AnimationConfig config4 = new AnimationConfig((int) start, (int) stop, fraction -> {
					float x = this.offsetX * (1f - fraction);
					float y = this.offsetY * (1f - fraction);
					drawNode1.setRadii(x, y);
					BlurMaskFilter filter = new BlurMaskFilter(30f * (1.1f - fraction), BlurMaskFilter.Blur.NORMAL);
					drawNode1.getPaint().setMaskFilter(filter);
					drawNode1.getPaint().setStrokeWidth(50f * (1f - fraction * 0.5f));
				}
		);
		addAnimation(config4);
	}

	public static void setupSweep(ImageLoadingEffect2 node, int[] colors, Paint paint, RenderTree.RoundRectNode stroke, int w, int h) {
		// Subtracting 200 and 140 insets the ring from the view edges; w=720 and h=1600 give
		// offsetX 160, offsetY 660 and a position of (200, 140).
		node.offsetX = w / 2f - 200;
		node.offsetY = h / 2f - 140;
		SweepGradient shader =
				new SweepGradient(node.offsetX, node.offsetY, colors, new float[]{0f, 0.33f, 0.66f, 1.0f});
		paint.setShader(shader);

		stroke.setPosition(w / 2f - node.offsetX, h / 2f - node.offsetY);
		stroke.setSize(node.offsetX * 2f, node.offsetY * 2f);
		// Starting radii equal the half-size, so each corner curve spans half the ring and the
		// outline becomes an ellipse.
		stroke.setRadii(node.offsetX, node.offsetY);
	}

	public static void updateStroke(ImageLoadingEffect2 node, RenderTree.RoundRectNode stroke, float fraction) {
		float x = node.offsetX * (1f - fraction);
		float y = node.offsetY * (1f - fraction);
		stroke.setRadii(x, y);
		BlurMaskFilter filter = new BlurMaskFilter(30f * (1.1f - fraction), BlurMaskFilter.Blur.NORMAL);
		stroke.getPaint().setMaskFilter(filter);
		// Width falls linearly from 50 to 25 as fraction goes from 0 to 1.
		stroke.getPaint().setStrokeWidth(50f * (1f - fraction * 0.5f));
	}

	private RenderTree.RoundRectNode createGradientStroke(int[] colors) {
		Paint paint = new Paint();
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30f, BlurMaskFilter.Blur.NORMAL);
		paint.setMaskFilter(blurMaskFilter);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(50f);

		RenderTree.RoundRectNode stroke = new RenderTree.RoundRectNode(paint);
		// The listener holds the colours and paint because the paint gets no gradient at creation.
		stroke.setSizeChangedListener(new ImageLoading2SizeListener(this, colors, paint, stroke));
		addChild(stroke);

		return stroke;
	}
}
