/*
 * Maps the layout resource ids and view tags of this module's twelve layouts to their binding
 * classes for the data binding library. A static table turns each R.layout id into a local id from
 * 1 to 12. getDataBinder switches on that local id and builds the matching binding only when the
 * root view's tag equals the expected "layout/<name>_0" string. getLayoutId runs the reverse path,
 * from tag string to R.layout id. Both tables are filled in static initialisers, and only the
 * single-view path can return a binding.
 */
package com.fenbetor.ms.module_service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetor.ms.module_service.databinding.ActivityBaseTeacherBinding;
import com.fenbetor.ms.module_service.databinding.ActivityBloodCardBinding;
import com.fenbetor.ms.module_service.databinding.ActivityCertificateDescBinding;
import com.fenbetor.ms.module_service.databinding.ActivityElectronicCardBinding;
import com.fenbetor.ms.module_service.databinding.ActivityRightsDetailBinding;
import com.fenbetor.ms.module_service.databinding.ActivityTalentAuthResultBinding;
import com.fenbetor.ms.module_service.databinding.ActivityTalentAuthenticationBinding;
import com.fenbetor.ms.module_service.databinding.ActivityTalentCardBinding;
import com.fenbetor.ms.module_service.databinding.ActivityTalentUseRecordBinding;
import com.fenbetor.ms.module_service.databinding.ActivityTalentVerifyRecordBinding;
import com.fenbetor.ms.module_service.databinding.ActivtyCompareCardBinding;
import com.fenbetor.ms.module_service.databinding.FragmentServiceBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, and its methods only read the static tables, so any instance gives the
 * same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as a layout that is not handled here, so no constant may be 0.
   */
  private static final int LAYOUT_ACTIVITYBASETEACHER = 1;

  private static final int LAYOUT_ACTIVITYBLOODCARD = 2;

  private static final int LAYOUT_ACTIVITYCERTIFICATEDESC = 3;

  private static final int LAYOUT_ACTIVITYELECTRONICCARD = 4;

  private static final int LAYOUT_ACTIVITYRIGHTSDETAIL = 5;

  private static final int LAYOUT_ACTIVITYTALENTAUTHRESULT = 6;

  private static final int LAYOUT_ACTIVITYTALENTAUTHENTICATION = 7;

  private static final int LAYOUT_ACTIVITYTALENTCARD = 8;

  private static final int LAYOUT_ACTIVITYTALENTUSERECORD = 9;

  private static final int LAYOUT_ACTIVITYTALENTVERIFYRECORD = 10;

  private static final int LAYOUT_ACTIVTYCOMPARECARD = 11;

  private static final int LAYOUT_FRAGMENTSERVICE = 12;

  /**
   * Keyed by R.layout id, with the local constants above as values, and sized for its twelve
   * entries. It is public and mutable, so anything that puts into it changes which layouts
   * getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_teacher, LAYOUT_ACTIVITYBASETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_card, LAYOUT_ACTIVITYBLOODCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certificate_desc, LAYOUT_ACTIVITYCERTIFICATEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electronic_card, LAYOUT_ACTIVITYELECTRONICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rights_detail, LAYOUT_ACTIVITYRIGHTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talent_auth_result, LAYOUT_ACTIVITYTALENTAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talent_authentication, LAYOUT_ACTIVITYTALENTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talent_card, LAYOUT_ACTIVITYTALENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talent_use_record, LAYOUT_ACTIVITYTALENTUSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talent_verify_record, LAYOUT_ACTIVITYTALENTVERIFYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activty_compare_card, LAYOUT_ACTIVTYCOMPARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from activity_blood_card gives R.layout.activity_blood_card, which
    // looks up 2 and reaches the LAYOUT_ACTIVITYBLOODCARD case. A layout id that is not in the
    // table looks up 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a known layout whose root view has no tag fails
      // here with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASETEACHER: {
          // Putting the literal first keeps this false, not throwing, for a tag that is not a
          // string. The expected string is the same key stored for this layout in
          // InnerLayoutIdLookup, so the two must change together.
          if ("layout/activity_base_teacher_0".equals(tag)) {
            return new ActivityBaseTeacherBinding(component, view);
          }
          // A tag that is present but different throws, while an unknown layout id returns null,
          // so the two cases can be told apart.
          throw new IllegalArgumentException("The tag for activity_base_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOODCARD: {
          if ("layout/activity_blood_card_0".equals(tag)) {
            return new ActivityBloodCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blood_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCERTIFICATEDESC: {
          if ("layout/activity_certificate_desc_0".equals(tag)) {
            return new ActivityCertificateDescBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certificate_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELECTRONICCARD: {
          if ("layout/activity_electronic_card_0".equals(tag)) {
            return new ActivityElectronicCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electronic_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIGHTSDETAIL: {
          if ("layout/activity_rights_detail_0".equals(tag)) {
            return new ActivityRightsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rights_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALENTAUTHRESULT: {
          if ("layout/activity_talent_auth_result_0".equals(tag)) {
            return new ActivityTalentAuthResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talent_auth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALENTAUTHENTICATION: {
          if ("layout/activity_talent_authentication_0".equals(tag)) {
            return new ActivityTalentAuthenticationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talent_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALENTCARD: {
          if ("layout/activity_talent_card_0".equals(tag)) {
            return new ActivityTalentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talent_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALENTUSERECORD: {
          if ("layout/activity_talent_use_record_0".equals(tag)) {
            return new ActivityTalentUseRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talent_use_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTALENTVERIFYRECORD: {
          if ("layout/activity_talent_verify_record_0".equals(tag)) {
            return new ActivityTalentVerifyRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talent_verify_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVTYCOMPARECARD: {
          if ("layout/activty_compare_card_0".equals(tag)) {
            return new ActivtyCompareCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activty_compare_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICE: {
          if ("layout/fragment_service_0".equals(tag)) {
            return new FragmentServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at the null
      // below. Only a missing tag changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_service_0" returns R.layout.fragment_service. A tag with another
    // name or suffix misses the map and gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup never receives an entry, so SparseArray.get returns null for every localId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the number of mappers added below. The other modules' mappers
    // (module_essc's too) join the app's mapper by their package names.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the library_common mapper is listed, so its layouts are resolved through it and never
    // through this class's tables.
    result.add(new com.fenbetor.ms.library_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds no names: the array is created with capacity 0 and nothing is put into it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(0);
  }

  /**
   * Public table from tag string to R.layout id, the reverse of the tag checks in getDataBinder. A
   * new layout needs an entry here and also a local constant, an INTERNAL_LAYOUT_ID_LOOKUP entry
   * and a switch case. Otherwise getLayoutId resolves its tag while getDataBinder returns null for
   * it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_base_teacher_0", R.layout.activity_base_teacher);
      sKeys.put("layout/activity_blood_card_0", R.layout.activity_blood_card);
      sKeys.put("layout/activity_certificate_desc_0", R.layout.activity_certificate_desc);
      sKeys.put("layout/activity_electronic_card_0", R.layout.activity_electronic_card);
      sKeys.put("layout/activity_rights_detail_0", R.layout.activity_rights_detail);
      sKeys.put("layout/activity_talent_auth_result_0", R.layout.activity_talent_auth_result);
      sKeys.put("layout/activity_talent_authentication_0", R.layout.activity_talent_authentication);
      sKeys.put("layout/activity_talent_card_0", R.layout.activity_talent_card);
      sKeys.put("layout/activity_talent_use_record_0", R.layout.activity_talent_use_record);
      sKeys.put("layout/activity_talent_verify_record_0", R.layout.activity_talent_verify_record);
      sKeys.put("layout/activty_compare_card_0", R.layout.activty_compare_card);
      sKeys.put("layout/fragment_service_0", R.layout.fragment_service);
    }
  }
}
