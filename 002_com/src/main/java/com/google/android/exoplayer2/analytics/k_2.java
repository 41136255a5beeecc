/*
 * One owner reference serves three listener roles, and each role casts r to its own type. A
 * load-more request fetches the shopping bag fragment's next page, and a size change forwards only
 * the new width and height to the scan light effect.
 */
package com.google.android.exoplayer2.analytics;

import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import lighteffect.animation.AnimationConfig;
import app.render2.RenderTree;

public final class k_2 implements ForumLoadMoreFooter.OnLoadMoreListener, AnimationConfig.EndListener, RenderTree.SizeChangedListener {


  /**
   * The casts are unchecked, so calling a role whose type does not match the stored owner throws
   * ClassCastException.
   */
  public final Object r;


  public k_2(Object owner) {
    this.r = owner;
  }

  // ForumLoadMoreFooter.OnLoadMoreListener
  @Override
  public void onLoadMore() {
    ShoppingBagFragment.loadNextPage((ShoppingBagFragment) this.r);
  }

  @Override
  public final void onEnd() {
    int GRADIENT_FLOW_MODE = FullFlowOuterGrowGradientEffect.baseFlags;
    FullFlowOuterGrowGradientEffect gradientEffect = (FullFlowOuterGrowGradientEffect) r;
    gradientEffect.getClass();
  }

  // RenderTree.SizeChangedListener
  @Override
  public void onSizeChanged(int width, int height, int oldw, int oldh) {
    WavesNoBoundScanLightEffect.onScanSizeChanged((WavesNoBoundScanLightEffect) r, width, height);
  }
}
