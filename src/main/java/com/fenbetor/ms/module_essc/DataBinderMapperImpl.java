/*
 * Resolves inflated views of this module's three data-bound layouts to their binding classes, and
 * maps root tags back to layout ids. getDataBinder turns the resource id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching
 * binding. getLayoutId uses LayoutIdLookup for the reverse direction. collectDependencies hands
 * the framework the mapper of library_common so its layouts are resolved as well.
 */
package com.fenbetor.ms.module_essc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.BR;

import com.fenbetor.ms.module_essc.databinding.ActivityApplySocialCardBinding;
import com.fenbetor.ms.module_essc.databinding.ActivitySocialCardBinding;
import com.fenbetor.ms.module_essc.databinding.ActivityVerifySuccBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * > 0 checks treat as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYAPPLYSOCIALCARD = 1;

  private static final int LAYOUT_ACTIVITYSOCIALCARD = 2;

  private static final int LAYOUT_ACTIVITYVERIFYSUCC = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_social_card, LAYOUT_ACTIVITYAPPLYSOCIALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_card, LAYOUT_ACTIVITYSOCIALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_succ, LAYOUT_ACTIVITYVERIFYSUCC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact layout/<name>_0 string. A missing tag throws
      // RuntimeException, and any other tag throws IllegalArgumentException naming what was
      // received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLYSOCIALCARD: {
          if ("layout/activity_apply_social_card_0".equals(tag)) {
            return new ActivityApplySocialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_social_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCIALCARD: {
          if ("layout/activity_social_card_0".equals(tag)) {
            return new ActivitySocialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYSUCC: {
          if ("layout/activity_verify_succ_0".equals(tag)) {
            return new ActivityVerifySuccBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_succ is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form every path returns null: a null or empty array returns at once, and a
    // known layout only has its first view checked for a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BR.name(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The libraries used here have no layouts bound by data binding.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.fenbetor.ms.library_common.DataBinderMapperImpl());
    return result;
  }

  public static class LayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same root tags that getDataBinder checks;
     * both tables must list the same three layouts.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/activity_apply_social_card_0", com.fenbetor.ms.module_essc.R.layout.activity_apply_social_card);
      tagToLayoutId.put("layout/activity_social_card_0", com.fenbetor.ms.module_essc.R.layout.activity_social_card);
      tagToLayoutId.put("layout/activity_verify_succ_0", com.fenbetor.ms.module_essc.R.layout.activity_verify_succ);
    }
  }
}
