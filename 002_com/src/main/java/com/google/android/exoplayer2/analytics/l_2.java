package com.google.android.exoplayer2.analytics;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.search.SearchBar;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowPathEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import app.render2.RenderTree;

/**
 * A single owner is shared by five callbacks, and each casts r to a different type. The type of r
 * decides which callback can be used.
 */
public final class l_2 implements AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        OnApplyWindowInsetsListener, ForumLoadMoreFooter.OnLoadMoreListener, BaseLightEffect.RedrawListener, RenderTree.SizeChangedListener {


  public final Object r;


  public l_2(Object owner) {
    this.r = owner;
  }

  // OnApplyWindowInsetsListener
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat compat) {
    // r is the view passed along with v, and applyBottomInsets decides which insets are returned.
    return BaseActivity.applyBottomInsets((View) this.r, v, compat);
  }

  // ForumLoadMoreFooter.OnLoadMoreListener
  @Override
  public void onLoadMore() {
    ShoppingBagFragment.loadMoreSearch((ShoppingBagFragment) this.r);
  }

  // BaseLightEffect.RedrawListener
  @Override
  public final void onBoundsChanged() {
    FullFlowOuterGrowPathEffect.updatePaths((FullFlowOuterGrowPathEffect) r);
  }

  // RenderTree.SizeChangedListener
  @Override
  public void onSizeChanged(int width, int height, int oldw, int oldh) {
    // Only the new size is passed on; the old size is dropped.
    WavesNoBoundScanLightEffect.onBlurSizeChanged((WavesNoBoundScanLightEffect) r, width, height);
  }

  // AccessibilityManagerCompat.TouchExplorationStateChangeListener
  @Override
  public final void onTouchExplorationStateChanged(boolean enabled) {
    // SearchBar's own listener: it is focusable in touch mode while touch exploration is on.
    ((SearchBar) r).setFocusableInTouchMode(enabled);
  }
}
