/*
 * Answers the data binding library's layout and binding lookups for this module, but every table
 * it holds is empty, so each lookup falls through to a default. getDataBinder returns null,
 * getLayoutId returns 0 for any tag, and convertBrIdToString resolves only id 0. Real binding work
 * is left to the base adapters mapper that collectDependencies hands back.
 */
package com.vivo.space.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with no entries and never filled, so get(layoutId) returns the SparseIntArray default
   * of 0 for every id and the tag checks below are never reached.
   */
  private static final SparseIntArray bindingIds =
      new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = bindingIds.get(layoutId);
    // A positive entry would mark a known layout, and such a layout's root view must carry a tag
    // before a binding could be made.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag missing from the empty map.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0.
    String localizedId = BrIdNames.brIds.get(localId);
    return localizedId;
  }

  private static final class BrIdNames {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all".
      brIds.put(0, "_all");
    }
  }

  private static final class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
