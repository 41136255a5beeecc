/*
 * Resolves data-binding layout ids, binders and BR names, and adds the base adapters mapper as its
 * one dependency through collectDependencies. Its private tables are effectively empty:
 * tagRequiredLayouts and LayoutIdMap hold nothing, and BrIdMap holds only id 0. So getLayoutId
 * yields 0 for every tag, and both getDataBinder overloads return null after a tag check.
 */
package com.vivo.space.forum;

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
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Because the table is empty, this check never
    // throws.
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Guards the unboxing: a tag that is not in the map gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns early, so view[0] below is never read out of bounds.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id except 0, which maps to "_all".
    return BrIdMap.brIdNames.get(localId);
  }

  private static final class BrIdMap {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  private static final class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
