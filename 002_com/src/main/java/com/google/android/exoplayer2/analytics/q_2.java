/*
 * Holds a target s and an integer type r for three callbacks. A permission result goes to the
 * experience store fragment, a pre-draw passes the canvas to the path effect's clipToPath, and an
 * animation value is routed by r.
 */
package com.google.android.exoplayer2.analytics;

import android.graphics.Canvas;

import com.vivo.space.shop.experiencestore.ExperienceStoreFragment;
import com.vivo.systemlighteffect.ambientlight.MusicRhythmCardAmbientEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowPathEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import lighteffect.animation.AnimationConfig;
import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;
import app.render2.RenderTree;

public final class q_2 implements RenderTree.PreDrawListener, AnimationConfig.ValueListener, PermissionCallback {


  /**
   * Only onValueChanged2 reads this; the other two callbacks ignore it.
   */
  public final int r;
  public final Object s;


  public q_2(Object target, int type) {
    this.r = type;
    this.s = target;
  }

  // PermissionCallback
  @Override
  public final void onResult(PermissionResult result) {
    ExperienceStoreFragment.onPermissionResult((ExperienceStoreFragment) s, result);
  }

  // RenderTree.PreDrawListener
  @Override
  public void onPreDraw(Canvas canvas) {
    FullFlowOuterGrowPathEffect.clipToPath((FullFlowOuterGrowPathEffect) s, canvas);
  }

  @Override
  public final void onValueChanged2(float f) {
    switch (r) {
      // Maps f linearly to a rotation from -30 at f = 0 to 0 at f = 1; for example, f = 0.5 gives
      // -15.
      case 3:
        ((RenderTree.RoundRectNode) s).setRotation((f * 30.0f) + (-30.0f));
        break;
      case 4:
        WavesNoBoundScanLightEffect.updateScanScale((WavesNoBoundScanLightEffect) s, f);
        break;
      // Every type other than 3 and 4 lands here.
      default:
        MusicRhythmCardAmbientEffect.advancePhase((MusicRhythmCardAmbientEffect) s, f);
        break;
    }
  }
}
