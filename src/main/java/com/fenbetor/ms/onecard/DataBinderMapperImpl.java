/*
 * Resolves data-binding objects for this module's nineteen layouts in two steps.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a small private constant, then
 * the switch in getDataBinder checks the root view's tag and builds the matching binding class.
 * getLayoutId works in the reverse direction, from a tag string back to a resource id, through
 * TagLookup. Both static tables are filled once during class initialisation and only read
 * afterwards. A layout id or tag the tables do not know yields null or 0 rather than an error,
 * while a known layout with a missing or mismatched tag throws.
 */
package com.fenbetor.ms.onecard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.fenbetor.longyan.R;

import com.fenbetor.ms.onecard.databinding.ActivityCitySelectBinding;
import com.fenbetor.ms.onecard.databinding.ActivityConvenienceListBinding;
import com.fenbetor.ms.onecard.databinding.ActivityElderHotBinding;
import com.fenbetor.ms.onecard.databinding.ActivityElderSearchBinding;
import com.fenbetor.ms.onecard.databinding.ActivityElderZoneBinding;
import com.fenbetor.ms.onecard.databinding.ActivityMainBinding;
import com.fenbetor.ms.onecard.databinding.ActivityMainElderBinding;
import com.fenbetor.ms.onecard.databinding.ActivityMsgCenterBinding;
import com.fenbetor.ms.onecard.databinding.ActivitySearchBinding;
import com.fenbetor.ms.onecard.databinding.ActivityServiceBinding;
import com.fenbetor.ms.onecard.databinding.ActivitySplashBinding;
import com.fenbetor.ms.onecard.databinding.ActivityWelcomeBinding;
import com.fenbetor.ms.onecard.databinding.FragmentElderBinding;
import com.fenbetor.ms.onecard.databinding.FragmentElderNewBinding;
import com.fenbetor.ms.onecard.databinding.FragmentHomeBinding;
import com.fenbetor.ms.onecard.databinding.FragmentHomeElderBinding;
import com.fenbetor.ms.onecard.databinding.FragmentMeBinding;
import com.fenbetor.ms.onecard.databinding.FragmentMeElderBinding;
import com.fenbetor.ms.onecard.databinding.FragmentNearbyListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for this module. It turns a layout resource id plus its root view's tag into
 * the matching generated binding. Through collectDependencies it lists the mappers of the
 * libraries it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats any value above 0 as one of this module's layouts, so a constant of 0
   * would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYCITYSELECT = 1;

  private static final int LAYOUT_ACTIVITYCONVENIENCELIST = 2;

  private static final int LAYOUT_ACTIVITYELDERHOT = 3;

  private static final int LAYOUT_ACTIVITYELDERSEARCH = 4;

  private static final int LAYOUT_ACTIVITYELDERZONE = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMAINELDER = 7;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYSERVICE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYWELCOME = 12;

  private static final int LAYOUT_FRAGMENTELDER = 13;

  private static final int LAYOUT_FRAGMENTELDERNEW = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOMEELDER = 16;

  private static final int LAYOUT_FRAGMENTME = 17;

  private static final int LAYOUT_FRAGMENTMEELDER = 18;

  /**
   * Nineteen is the highest constant and equals the size given to both lookup tables; these
   * private numbers serve only as switch labels inside this class.
   */
  private static final int LAYOUT_FRAGMENTNEARBYLIST = 19;

  /**
   * Keyed by R.layout id, with capacity 19 matching the entry count. Adding a layout needs four
   * changes kept in step: a new constant, an entry here, a case in getDataBinder and a tag in
   * TagLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each R.layout id maps to exactly one local constant, and the switch in getDataBinder must
    // have a case for every value stored here; the order of the puts does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_select, LAYOUT_ACTIVITYCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convenience_list, LAYOUT_ACTIVITYCONVENIENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_hot, LAYOUT_ACTIVITYELDERHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_search, LAYOUT_ACTIVITYELDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_zone, LAYOUT_ACTIVITYELDERZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_elder, LAYOUT_ACTIVITYMAINELDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_elder, LAYOUT_FRAGMENTELDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_elder_new, LAYOUT_FRAGMENTELDERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_elder, LAYOUT_FRAGMENTHOMEELDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_elder, LAYOUT_FRAGMENTMEELDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby_list, LAYOUT_FRAGMENTNEARBYLIST);
  }

  /**
   * Builds a binding around an already-inflated single root view: the layout id selects the
   * binding class and the tag confirms the view came from that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home maps to 15 and reaches the FragmentHomeBinding case,
    // while a layout id not in the table gets 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these nineteen, so an unknown
      // layout without a tag still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with a literal of the form layout/<name>_0 and either
      // constructs the binding from the existing view or throws; no case falls through, so a known
      // layout never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCITYSELECT: {
          // equals is called on the literal, so a tag of another type, such as an Integer, simply
          // fails the match and reaches the throw below.
          if ("layout/activity_city_select_0".equals(tag)) {
            return new ActivityCitySelectBinding(component, view);
          }
          // The received tag goes into the message so a mismatch can be traced, e.g. a
          // fragment_home id paired with a view tagged layout/fragment_me_0.
          throw new IllegalArgumentException("The tag for activity_city_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVENIENCELIST: {
          if ("layout/activity_convenience_list_0".equals(tag)) {
            return new ActivityConvenienceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convenience_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELDERHOT: {
          if ("layout/activity_elder_hot_0".equals(tag)) {
            return new ActivityElderHotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_elder_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELDERSEARCH: {
          if ("layout/activity_elder_search_0".equals(tag)) {
            return new ActivityElderSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_elder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELDERZONE: {
          if ("layout/activity_elder_zone_0".equals(tag)) {
            return new ActivityElderZoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_elder_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINELDER: {
          if ("layout/activity_main_elder_0".equals(tag)) {
            return new ActivityMainElderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_elder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGCENTER: {
          if ("layout/activity_msg_center_0".equals(tag)) {
            return new ActivityMsgCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICE: {
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELDER: {
          if ("layout/fragment_elder_0".equals(tag)) {
            return new FragmentElderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELDERNEW: {
          if ("layout/fragment_elder_new_0".equals(tag)) {
            return new FragmentElderNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elder_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEELDER: {
          if ("layout/fragment_home_elder_0".equals(tag)) {
            return new FragmentHomeElderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_elder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEELDER: {
          if ("layout/fragment_me_elder_0".equals(tag)) {
            return new FragmentMeElderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_elder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEARBYLIST: {
          if ("layout/fragment_nearby_list_0".equals(tag)) {
            return new FragmentNearbyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nearby_list is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id, so a caller combining several
    // mappers can ask the next one.
    return null;
  }

  /**
   * The variant that receives several root views builds no binding for any of this module's
   * layouts: it only checks that the first view of a known layout is tagged, then returns null in
   * every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses getDataBinder's lookup: a tag such as layout/activity_main_0 maps to
   * R.layout.activity_main, and an unknown tag maps to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so null is handled here explicitly and returns 0 without a
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLookup.tagToLayoutId.get(tag);
    // The Integer is unboxed only when non-null. 0 is the shared not-found value, matching the 0
    // that INTERNAL_LAYOUT_ID_LOOKUP yields for a missing layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binding-variable ids are named through the BR class of
   * androidx.databinding.library.baseAdapters, the one imported above.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BR.name(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the libraries this module depends on (the modules' own mappers join
    // through androidx.databinding.DataBinderMapperImpl; the libraries the build does not use
    // have no mapper).
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the common library's mapper is listed; bindings for that library's layouts come from
    // this instance, not from the switch above.
    result.add(new com.fenbetor.ms.library_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-layout table behind getLayoutId. Its keys must equal the tag literals in getDataBinder's
   * cases, or a view carrying that tag would not map back to its layout.
   */
  public static class TagLookup {
    /**
     * Holds the same nineteen layouts as INTERNAL_LAYOUT_ID_LOOKUP. A layout present in one table
     * and absent from the other would bind without its tag resolving, or resolve its tag without
     * binding.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(19);

    static {
      // Every tag ends in _0, the same suffix the switch literals use, so a tag check passes only
      // when both places spell it identically.
      tagToLayoutId.put("layout/activity_city_select_0", R.layout.activity_city_select);
      tagToLayoutId.put("layout/activity_convenience_list_0", R.layout.activity_convenience_list);
      tagToLayoutId.put("layout/activity_elder_hot_0", R.layout.activity_elder_hot);
      tagToLayoutId.put("layout/activity_elder_search_0", R.layout.activity_elder_search);
      tagToLayoutId.put("layout/activity_elder_zone_0", R.layout.activity_elder_zone);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_main_elder_0", R.layout.activity_main_elder);
      tagToLayoutId.put("layout/activity_msg_center_0", R.layout.activity_msg_center);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_service_0", R.layout.activity_service);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_welcome_0", R.layout.activity_welcome);
      tagToLayoutId.put("layout/fragment_elder_0", R.layout.fragment_elder);
      tagToLayoutId.put("layout/fragment_elder_new_0", R.layout.fragment_elder_new);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_home_elder_0", R.layout.fragment_home_elder);
      tagToLayoutId.put("layout/fragment_me_0", R.layout.fragment_me);
      tagToLayoutId.put("layout/fragment_me_elder_0", R.layout.fragment_me_elder);
      tagToLayoutId.put("layout/fragment_nearby_list_0", R.layout.fragment_nearby_list);
    }
  }
}
