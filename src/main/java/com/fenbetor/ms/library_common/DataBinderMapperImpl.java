/*
 * Resolves this module's two data-bound layouts to their generated binding classes for the
 * data-binding runtime. getLayoutId turns a root-view tag string into a layout resource id.
 * getDataBinder turns that layout id into a small local index through LAYOUT_IDS and checks the
 * view's tag before it builds a binding. collectDependencies gives the runtime the framework
 * module's mapper as well. Both lookup tables are filled in static initializers and must stay in
 * step: each tag in sKeys must match the string that getDataBinder compares for the same layout.
 */
package com.fenbetor.ms.library_common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.BR;

import com.fenbetor.ms.library_common.databinding.ActivityShortcutBinding;
import com.fenbetor.ms.library_common.databinding.ActivityShortcutGuideBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the binding index used in getDataBinder.
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(R.layout.activity_shortcut, 1);
    LAYOUT_IDS.put(R.layout.activity_shortcut_guide, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // (The libraries the build does not use, and those without bound layouts, have no mapper.)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.fenbetor.ms.library_framework.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the indexes here start at 1, so a layout
    // id from another module skips the whole block and the method returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must equal the exact string, so a view from one layout that carries the other
      // layout's tag throws IllegalArgumentException instead of getting the wrong binding class.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_shortcut_0".equals(tag)) {
            return new ActivityShortcutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shortcut is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_shortcut_guide_0".equals(tag)) {
            return new ActivityShortcutGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shortcut_guide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once; otherwise only the first view's tag is checked,
    // and the method returns null after that check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag that is not in sKeys.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR.name(localId);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_shortcut_0", R.layout.activity_shortcut);
      sKeys.put("layout/activity_shortcut_guide_0", R.layout.activity_shortcut_guide);
    }
  }
}
