/*
 * Binds the subscription-notification settings screen, whose root is a ConstraintLayout. inflate
 * creates the layout detached, then requires, in order, the follow-message row, the live-message
 * row, the notify container, the toolbar and the status-bar background. It stores the first four
 * as public final fields. Callers set up each message row and the toolbar through these fields and
 * attach getRoot(). If any child is absent, the method throws instead of returning, and the
 * message names the first one missing.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceSubscribeNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpaceVListContent followMsgLayout;

  @NonNull
  public final SpaceVListContent liveMsgLayout;

  @NonNull
  public final SpaceLinearLayout notifyLayout;

  @NonNull
  public final SpaceVToolbar toolbar;

  private SpaceServiceSubscribeNotifyLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpaceVListContent followMsgLayout, @NonNull SpaceVListContent liveMsgLayout,
      @NonNull SpaceLinearLayout notifyLayout, @NonNull SpaceVToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.followMsgLayout = followMsgLayout;
    this.liveMsgLayout = liveMsgLayout;
    this.notifyLayout = notifyLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SpaceServiceSubscribeNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_service_subscribe_notify_layout, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.follow_msg_layout;
      // Both message rows share the SpaceVListContent type, so they differ only by id; swapping
      // the two ids in the layout would swap the fields without any error.
      SpaceVListContent followMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (followMsgLayout == null) {
        break missingId;
      }

      id = R.id.live_msg_layout;
      SpaceVListContent liveMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveMsgLayout == null) {
        break missingId;
      }

      id = R.id.notify_layout;
      SpaceLinearLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // Must exist for inflate to succeed, but the binding keeps no field for it.
      VStatusBar titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SpaceServiceSubscribeNotifyLayoutBinding((ConstraintLayout) rootView,
          followMsgLayout, liveMsgLayout, notifyLayout, toolbar);
    }
    // Example: if every child except notify_layout is present, id holds R.id.notify_layout here,
    // and the exception text ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
