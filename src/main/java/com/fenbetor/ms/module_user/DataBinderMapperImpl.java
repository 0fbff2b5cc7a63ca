/*
 * Maps Android layout resource ids and root-view tags to binding classes for one module. The
 * static layoutIds table turns a resource id into a small local index. getDataBinder switches on
 * that index, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching binding. LayoutTagMap holds the reverse path, from tag string to
 * resource id, which getLayoutId reads. The two tables and the switch must stay in step: each
 * layout appears once in each, with the same index in layoutIds as in its case label and the same
 * tag text in the map as in its case. Ids missing from these tables give null or 0 rather than an
 * exception.
 */
package com.fenbetor.ms.module_user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.fenbetor.ms.module_user.databinding.ActivityAboutBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangeSuccBinding;
import com.fenbetor.ms.module_user.databinding.ActivityOtherLoginBinding;
import com.fenbetor.ms.module_user.databinding.DialogShareBinding;
import com.fenbetor.ms.module_user.databinding.ActivityDeleteVerificationBinding;
import com.fenbetor.ms.module_user.databinding.ActivityRealNameBinding;
import com.fenbetor.ms.module_user.databinding.DialogUpdateBinding;
import com.fenbetor.ms.module_user.databinding.ActivityAccountDeleteBinding;
import com.fenbetor.ms.module_user.databinding.ActivityDeviceVerifyByFaceBinding;
import com.fenbetor.ms.module_user.databinding.ActivityRegistBinding;
import com.fenbetor.ms.module_user.databinding.ActivityAccountDeleteSecondBinding;
import com.fenbetor.ms.module_user.databinding.ActivityFeedbackBinding;
import com.fenbetor.ms.module_user.databinding.ActivityRegisterSuccBinding;
import com.fenbetor.ms.module_user.databinding.ActivityAccountInfoVerifyBinding;
import com.fenbetor.ms.module_user.databinding.ActivityFingerprintLoginBinding;
import com.fenbetor.ms.module_user.databinding.ActivityResetPwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivityAccountSecurityBinding;
import com.fenbetor.ms.module_user.databinding.ActivityForgetPwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySafetyVerificationBinding;
import com.fenbetor.ms.module_user.databinding.ActivityBindMobileBinding;
import com.fenbetor.ms.module_user.databinding.ActivityGestureLoginBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySetGesturePwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivityBindWechatBinding;
import com.fenbetor.ms.module_user.databinding.ActivityBoundDeviceBinding;
import com.fenbetor.ms.module_user.databinding.ActivityCertiCenterBinding;
import com.fenbetor.ms.module_user.databinding.ActivityLoginBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySettingBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileBinding;
import com.fenbetor.ms.module_user.databinding.ActivityLoginManageBinding;
import com.fenbetor.ms.module_user.databinding.ActivityUserBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileSecondBinding;
import com.fenbetor.ms.module_user.databinding.ActivityMobileLoginBinding;
import com.fenbetor.ms.module_user.databinding.DialogChangeMobileBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileSuccBinding;
import com.fenbetor.ms.module_user.databinding.ActivityMyCardBinding;
import com.fenbetor.ms.module_user.databinding.DialogChooseLoginTypeBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangePwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivityNameChangeBinding;
import com.fenbetor.ms.module_user.databinding.DialogFingerPrintBinding;
import com.fenbetor.ms.module_user.databinding.ActivityChangePwdSuccBinding;
import com.fenbetor.ms.module_user.databinding.ActivityNameChangeSecondBinding;
import com.fenbetor.ms.module_user.databinding.ActivityIdCardChangeBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySelfServiceCollectPhotoBinding;
import com.fenbetor.ms.module_user.databinding.DialogSetFontSizeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's 44 layouts to their binding classes, either by layout resource id or by
 * the tag on a root view. Layouts from other libraries are left to the mappers listed in
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the indices used in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(44);

  static {
    // Indices 1-41 follow the alphabetical order of the layout names; later layouts are appended.
    // What matters is only that each is unique, above 0, and equal to its case label.
    layoutIds.put(R.layout.activity_about, 1);
    // Keys are R.layout resource ids and values are local indices. The table is filled once, when
    // the class is first loaded. Only these 44 keys map to a non-zero index.
    layoutIds.put(R.layout.activity_account_delete, 2);
    layoutIds.put(R.layout.activity_account_delete_second, 3);
    layoutIds.put(R.layout.activity_account_info_verify, 4);
    layoutIds.put(R.layout.activity_account_security, 5);
    layoutIds.put(R.layout.activity_bind_mobile, 6);
    layoutIds.put(R.layout.activity_bind_wechat, 7);
    // activity_bound_device sits in name order here but takes index 44. Its case in getDataBinder
    // is also labelled 44, so where this put call sits has no effect on lookup.
    layoutIds.put(R.layout.activity_bound_device, 44);
    layoutIds.put(R.layout.activity_certi_center, 8);
    layoutIds.put(R.layout.activity_change_mobile, 9);
    layoutIds.put(R.layout.activity_change_mobile_second, 10);
    layoutIds.put(R.layout.activity_change_mobile_succ, 11);
    layoutIds.put(R.layout.activity_change_pwd, 12);
    layoutIds.put(R.layout.activity_change_pwd_succ, 13);
    layoutIds.put(R.layout.activity_change_succ, 14);
    layoutIds.put(R.layout.activity_delete_verification, 15);
    layoutIds.put(R.layout.activity_device_verify_by_face, 16);
    layoutIds.put(R.layout.activity_feedback, 17);
    layoutIds.put(R.layout.activity_fingerprint_login, 18);
    layoutIds.put(R.layout.activity_forget_pwd, 19);
    layoutIds.put(R.layout.activity_gesture_login, 20);
    layoutIds.put(R.layout.activity_login, 21);
    layoutIds.put(R.layout.activity_login_manage, 22);
    layoutIds.put(R.layout.activity_mobile_login, 23);
    layoutIds.put(R.layout.activity_my_card, 24);
    layoutIds.put(R.layout.activity_name_change, 25);
    layoutIds.put(R.layout.activity_name_change_second, 26);
    layoutIds.put(R.layout.activity_other_login, 27);
    layoutIds.put(R.layout.activity_real_name, 28);
    layoutIds.put(R.layout.activity_regist, 29);
    layoutIds.put(R.layout.activity_register_succ, 30);
    layoutIds.put(R.layout.activity_reset_pwd, 31);
    layoutIds.put(R.layout.activity_safety_verification, 32);
    layoutIds.put(R.layout.activity_set_gesture_pwd, 33);
    layoutIds.put(R.layout.activity_setting, 34);
    layoutIds.put(R.layout.activity_user, 35);
    layoutIds.put(R.layout.dialog_change_mobile, 36);
    layoutIds.put(R.layout.dialog_choose_login_type, 37);
    layoutIds.put(R.layout.dialog_finger_print, 38);
    layoutIds.put(R.layout.dialog_set_font_size, 39);
    layoutIds.put(R.layout.dialog_share, 40);
    layoutIds.put(R.layout.dialog_update, 41);
    // Indices 42 and 43 continue after the dialog layouts. A new layout needs the next free index,
    // 45, put here, used as a case label and given a tag key; otherwise SparseIntArray.get returns
    // 0 for its id.
    layoutIds.put(R.layout.activity_id_card_change, 42);
    layoutIds.put(R.layout.activity_self_service_collect_photo, 43);
  }

  /**
   * Turns a binding variable id into its name by delegating to the BR class imported from
   * androidx.databinding.library.baseAdapters, so the names come from that class rather than from
   * a BR in this package.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BR.name(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper covers the layouts of its own module, so this class only has to know its own
    // 44. (The libraries the build does not use have no mapper here.)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The three dependency mappers are constructed in this order, and new instances are built on
    // each call of collectDependencies.
    result.add(new com.fenbetor.ms.library_common.DataBinderMapperImpl());
    result.add(new com.fenbetor.ms.library_framework.DataBinderMapperImpl());
    result.add(new com.fenbetor.ms.module_essc.DataBinderMapperImpl());
    // The caller gets a new ArrayList each time; its initial capacity of 3 matches the three adds,
    // so it never has to grow.
    return result;
  }

  /**
   * Single-root lookup, where layoutId is a resource id and not a local index. Example:
   * R.layout.dialog_update gives index 41 from layoutIds, so case 41 runs. If the view's tag
   * equals "layout/dialog_update_0", a DialogUpdateBinding is built around that view; otherwise an
   * IllegalArgumentException names the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no layout here is stored under 0, so 0
    // means the id is not one of this module's 44.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For ids outside this module the tag is never read, so a view without a tag is not an error
    // there and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so only this module's layouts are required to
      // carry one. The same tag object is then compared in whichever case runs.
      final Object tag = view.getTag();
      // A missing tag is caught before the switch, so it fails with a RuntimeException for any of
      // this module's layouts. A wrong but non-null tag fails later, with an
      // IllegalArgumentException from the specific case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case labels are local indices in the same order as the puts, so 44 sits between 7 and 8.
      // The order of cases does not affect which one matches.
      switch(localizedLayoutId) {
        // Index 1 is activity_about. No case uses 0, because 0 is the absent-key default of
        // layoutIds.
        case  1: {
          // equals is called on the string constant, so any tag object can be passed in. A tag
          // that is not a String, or a String with different text, fails the test and reaches the
          // throw below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(component, view);
          }
          // Each case either returns or throws, so no case falls through to the next one or to the
          // return null at the end.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_account_delete_0".equals(tag)) {
            return new ActivityAccountDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_account_delete_second_0".equals(tag)) {
            return new ActivityAccountDeleteSecondBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete_second is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_account_info_verify_0".equals(tag)) {
            return new ActivityAccountInfoVerifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info_verify is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_bind_wechat_0".equals(tag)) {
            return new ActivityBindWechatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_wechat is invalid. Received: " + tag);
        }
        // Index 44 belongs to activity_bound_device. It must equal the value put into layoutIds;
        // otherwise that layout would reach no case and the method would return null.
        case 44: {
          if ("layout/activity_bound_device_0".equals(tag)) {
            return new ActivityBoundDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bound_device is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_certi_center_0".equals(tag)) {
            return new ActivityCertiCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certi_center is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_change_mobile_0".equals(tag)) {
            return new ActivityChangeMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_change_mobile_second_0".equals(tag)) {
            return new ActivityChangeMobileSecondBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_second is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_change_mobile_succ_0".equals(tag)) {
            return new ActivityChangeMobileSuccBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_succ is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_change_pwd_succ_0".equals(tag)) {
            return new ActivityChangePwdSuccBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd_succ is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_change_succ_0".equals(tag)) {
            return new ActivityChangeSuccBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_succ is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_delete_verification_0".equals(tag)) {
            return new ActivityDeleteVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_verification is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_device_verify_by_face_0".equals(tag)) {
            return new ActivityDeviceVerifyByFaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_verify_by_face is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_fingerprint_login_0".equals(tag)) {
            return new ActivityFingerprintLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fingerprint_login is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_gesture_login_0".equals(tag)) {
            return new ActivityGestureLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gesture_login is invalid. Received: " + tag);
        }
        // activity_login (21) and activity_login_manage (22) are separate layouts whose tags share
        // a prefix. equals compares the whole string, so "layout/activity_login_manage_0" never
        // passes case 21.
        case  21: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_login_manage_0".equals(tag)) {
            return new ActivityLoginManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_manage is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_mobile_login_0".equals(tag)) {
            return new ActivityMobileLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_login is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_my_card_0".equals(tag)) {
            return new ActivityMyCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_card is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_name_change_0".equals(tag)) {
            return new ActivityNameChangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_name_change is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_name_change_second_0".equals(tag)) {
            return new ActivityNameChangeSecondBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_name_change_second is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_other_login_0".equals(tag)) {
            return new ActivityOtherLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_login is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new ActivityRegistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_register_succ_0".equals(tag)) {
            return new ActivityRegisterSuccBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_succ is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_reset_pwd_0".equals(tag)) {
            return new ActivityResetPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_safety_verification_0".equals(tag)) {
            return new ActivitySafetyVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safety_verification is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_set_gesture_pwd_0".equals(tag)) {
            return new ActivitySetGesturePwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_gesture_pwd is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/dialog_change_mobile_0".equals(tag)) {
            return new DialogChangeMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_mobile is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/dialog_choose_login_type_0".equals(tag)) {
            return new DialogChooseLoginTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_login_type is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/dialog_finger_print_0".equals(tag)) {
            return new DialogFingerPrintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finger_print is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/dialog_set_font_size_0".equals(tag)) {
            return new DialogSetFontSizeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_font_size is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        // Cases 42 and 43 follow the dialog cases, matching their place in the static block of
        // layoutIds.
        case  42: {
          if ("layout/activity_id_card_change_0".equals(tag)) {
            return new ActivityIdCardChangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_change is invalid. Received: " + tag);
        }
        // This is the last case. An index held in layoutIds but given no label here would leave
        // the switch without a match and return null.
        case  43: {
          if ("layout/activity_self_service_collect_photo_0".equals(tag)) {
            return new ActivitySelfServiceCollectPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_service_collect_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds, because each case ends in a return or a
    // throw. A null here tells the caller the layout is not one of this module's.
    return null;
  }

  /**
   * Multi-root variant. It returns null at once for a null or empty array, and for this module's
   * layouts it checks only the first view's tag. No case here builds a binding from several views,
   * so it returns null whenever that tag is present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] below, which would throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Same guard as in the single-view method: ids not in layoutIds skip the tag check entirely.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. A null element at index 0 would throw a NullPointerException
      // here, while the other elements are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for ids from other modules and for this module's ids whose first view has a
    // tag, so a null result alone does not tell which case applied.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a resource id. Example: "layout/activity_setting_0"
   * gives R.layout.activity_setting, which getDataBinder then maps to index 34 and
   * ActivitySettingBinding; an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The map holds no null key, so this returns the same 0 that the lookup would, without
    // performing it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    // The map stores boxed Integers. The null test must come before unboxing, since unboxing a
    // missing entry would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The static block of this nested class runs only when LayoutTagMap is first used, which in this
   * file happens in getLayoutId. So the 44 tag entries are not built when only layoutIds is
   * needed.
   */
  public static class LayoutTagMap {
    /**
     * The capacity matches the 44 tags put below. Each key is the exact string the matching case
     * in getDataBinder compares against. A key that differs would send getLayoutId to a layout
     * whose binding then rejects the tag.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(44);
    static {
      // Values are resource ids, not the local indices of layoutIds. getLayoutId returns them
      // unchanged, and getDataBinder converts them to indices itself.
      layoutIdByTag.put("layout/activity_about_0", R.layout.activity_about);
      layoutIdByTag.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      layoutIdByTag.put("layout/activity_account_delete_second_0", R.layout.activity_account_delete_second);
      layoutIdByTag.put("layout/activity_account_info_verify_0", R.layout.activity_account_info_verify);
      layoutIdByTag.put("layout/activity_account_security_0", R.layout.activity_account_security);
      layoutIdByTag.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      layoutIdByTag.put("layout/activity_bind_wechat_0", R.layout.activity_bind_wechat);
      // This entry sits in name order, like its put in layoutIds. Insertion order in a HashMap has
      // no bearing on lookup.
      layoutIdByTag.put("layout/activity_bound_device_0", R.layout.activity_bound_device);
      layoutIdByTag.put("layout/activity_certi_center_0", R.layout.activity_certi_center);
      layoutIdByTag.put("layout/activity_change_mobile_0", R.layout.activity_change_mobile);
      layoutIdByTag.put("layout/activity_change_mobile_second_0", R.layout.activity_change_mobile_second);
      layoutIdByTag.put("layout/activity_change_mobile_succ_0", R.layout.activity_change_mobile_succ);
      layoutIdByTag.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      layoutIdByTag.put("layout/activity_change_pwd_succ_0", R.layout.activity_change_pwd_succ);
      layoutIdByTag.put("layout/activity_change_succ_0", R.layout.activity_change_succ);
      layoutIdByTag.put("layout/activity_delete_verification_0", R.layout.activity_delete_verification);
      layoutIdByTag.put("layout/activity_device_verify_by_face_0", R.layout.activity_device_verify_by_face);
      layoutIdByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutIdByTag.put("layout/activity_fingerprint_login_0", R.layout.activity_fingerprint_login);
      layoutIdByTag.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      layoutIdByTag.put("layout/activity_gesture_login_0", R.layout.activity_gesture_login);
      layoutIdByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdByTag.put("layout/activity_login_manage_0", R.layout.activity_login_manage);
      layoutIdByTag.put("layout/activity_mobile_login_0", R.layout.activity_mobile_login);
      layoutIdByTag.put("layout/activity_my_card_0", R.layout.activity_my_card);
      layoutIdByTag.put("layout/activity_name_change_0", R.layout.activity_name_change);
      layoutIdByTag.put("layout/activity_name_change_second_0", R.layout.activity_name_change_second);
      layoutIdByTag.put("layout/activity_other_login_0", R.layout.activity_other_login);
      layoutIdByTag.put("layout/activity_real_name_0", R.layout.activity_real_name);
      layoutIdByTag.put("layout/activity_regist_0", R.layout.activity_regist);
      layoutIdByTag.put("layout/activity_register_succ_0", R.layout.activity_register_succ);
      layoutIdByTag.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      layoutIdByTag.put("layout/activity_safety_verification_0", R.layout.activity_safety_verification);
      layoutIdByTag.put("layout/activity_set_gesture_pwd_0", R.layout.activity_set_gesture_pwd);
      layoutIdByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdByTag.put("layout/activity_user_0", R.layout.activity_user);
      layoutIdByTag.put("layout/dialog_change_mobile_0", R.layout.dialog_change_mobile);
      layoutIdByTag.put("layout/dialog_choose_login_type_0", R.layout.dialog_choose_login_type);
      layoutIdByTag.put("layout/dialog_finger_print_0", R.layout.dialog_finger_print);
      layoutIdByTag.put("layout/dialog_set_font_size_0", R.layout.dialog_set_font_size);
      layoutIdByTag.put("layout/dialog_share_0", R.layout.dialog_share);
      layoutIdByTag.put("layout/dialog_update_0", R.layout.dialog_update);
      // These two entries close the map, as indices 42 and 43 close layoutIds. A layout added to
      // that table and to the switch needs a key here too, or getLayoutId returns 0 for its tag.
      layoutIdByTag.put("layout/activity_id_card_change_0", R.layout.activity_id_card_change);
      layoutIdByTag.put("layout/activity_self_service_collect_photo_0", R.layout.activity_self_service_collect_photo);
    }
  }
}
