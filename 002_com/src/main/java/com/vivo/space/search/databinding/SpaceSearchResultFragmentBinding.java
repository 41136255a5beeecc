/*
 * Inflates the search result page layout and looks up its load view, sort and filter panel and tab
 * strip by id, exposing them as final fields of one binding. The constructor is private, so
 * inflate is the way to get an instance. It checks each required child in turn and either builds
 * the binding or throws, so a holder never sees a null view.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.search.R;
import com.vivo.space.search.searchresult.adapter.SearchResultTabLayout;
import com.vivo.space.search.widget.SearchFilterLayout;

/**
 * Holds the views of the search result page: the root container, the tab strip, the sort and
 * filter panel over the results and the load view.
 */
public final class SpaceSearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView (see the constructor), exposed as a public field typed
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SearchFilterLayout sortLayout;

  @NonNull
  public final SearchResultTabLayout tabLayout;

  private SpaceSearchResultFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartLoadView loadView, @NonNull SearchFilterLayout sortLayout,
      @NonNull SearchResultTabLayout tabLayout) {
    this.rootView = rootView;
    this.container = rootView;
    this.loadView = loadView;
    this.sortLayout = sortLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to its own
    // hierarchy. The root is later cast to RelativeLayout, so the layout's root must be one.
    View rootView = inflater.inflate(R.layout.space_search_result_fragment, null, false);
    int id;
    // The lookups run in order, and the first missing child breaks out of the labelled block with
    // id still holding that child's resource id. For example, if tab_layout is absent, id is
    // R.id.tab_layout when the code below runs.
    missingId: {
      id = R.id.search_result_load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      SearchFilterLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SearchResultTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new SpaceSearchResultFragmentBinding((RelativeLayout) rootView, loadView, sortLayout,
          tabLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
