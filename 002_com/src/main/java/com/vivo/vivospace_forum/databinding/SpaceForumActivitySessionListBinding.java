/*
 * Binds a session list screen made of a title bar, a load view and a RecyclerView. inflate creates
 * the layout with no parent and finds each child by id, in order. It throws on the first id it
 * cannot find, and otherwise passes the views to the private constructor. The caller attaches the
 * RelativeLayout root returned by getRoot.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.vivospace_forum.R;

public final class SpaceForumActivitySessionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final RecyclerView sessionList;

  @NonNull
  public final SimpleTitleBar simpleTitleBar;

  /**
   * divider is required by inflate but stored nowhere, so it only has to exist in the layout.
   */
  private SpaceForumActivitySessionListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View divider, @NonNull SmartLoadView loadView,
      @NonNull RecyclerView sessionList, @NonNull SimpleTitleBar simpleTitleBar) {
    this.rootLayout = rootLayout;
    this.loadView = loadView;
    this.sessionList = sessionList;
    this.simpleTitleBar = simpleTitleBar;
  }

  @NonNull
  public static SpaceForumActivitySessionListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.space_forum_activity_session_list, null, false);
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // id is updated before each lookup; if, say, divider is found but load_view is not, the break
    // leaves id at load_view and the message names it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.session_list;
      RecyclerView sessionList = ViewBindings.findChildViewById(rootView, id);
      if (sessionList == null) {
        break missingId;
      }

      id = R.id.simple_title_bar;
      SimpleTitleBar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new SpaceForumActivitySessionListBinding((RelativeLayout) rootView, divider, loadView,
          sessionList, simpleTitleBar);
    }
    // getResourceName gives the package:id/name text for the id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
