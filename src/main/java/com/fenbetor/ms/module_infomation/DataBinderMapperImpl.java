/*
 * Connects the data binding runtime to this module's 26 bound layouts. Given an inflated root view
 * and a layout resource id, it picks and builds the matching binding class; given a layout tag
 * string, it returns the resource id. Two static tables, filled when their classes load, drive
 * this: INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into an index from 1 to 26 that selects a
 * switch case, and InnerLayoutIdLookup.sKeys turns a tag such as "layout/activity_news_0" into a
 * resource id. A binding is built only when the layout id is known and the root view's tag equals
 * the one expected string for that layout; otherwise the call returns null or throws.
 */
package com.fenbetor.ms.module_infomation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetor.ms.module_infomation.databinding.ActivityAPennyBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityBindSocialCardBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityPayCodeBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityPayResultBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityPaymentBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityBusRecordBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityProtocolBinding;
import com.fenbetor.ms.module_infomation.databinding.ChangePayPwdBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityRideCodeBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityChangePayPasswordForBankVerifyBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityScanPaymentBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityChangePayPasswordOtherWayBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivitySetPayPasswordBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityChooseCouponBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityFinancialAccountBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityMyCouponBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityNewBusRecordBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityNewsBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityNewsDetailBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityOpenProtocolBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityTransactionDetailBinding;
import com.fenbetor.ms.module_infomation.databinding.ActivityTransactionRecordBinding;
import com.fenbetor.ms.module_infomation.databinding.FragmentFinancialBinding;
import com.fenbetor.ms.module_infomation.databinding.FragmentInfomationBinding;
import com.fenbetor.ms.module_infomation.databinding.FragmentMyCouponBinding;
import com.fenbetor.ms.module_infomation.databinding.FragmentNewsListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 26 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a
   * layout of this module". Each value must equal the case label that builds its binding.
   */
  private static final int LAYOUT_ACTIVITYAPENNY = 1;

  private static final int LAYOUT_ACTIVITYBINDSOCIALCARD = 2;

  private static final int LAYOUT_ACTIVITYBUSRECORD = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPAYPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPAYPASSWORDFORBANKVERIFY = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPAYPASSWORDOTHERWAY = 6;

  private static final int LAYOUT_ACTIVITYCHOOSECOUPON = 7;

  private static final int LAYOUT_ACTIVITYFINANCIALACCOUNT = 8;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 9;

  private static final int LAYOUT_ACTIVITYNEWBUSRECORD = 10;

  private static final int LAYOUT_ACTIVITYNEWS = 11;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 12;

  private static final int LAYOUT_ACTIVITYOPENPROTOCOL = 13;

  private static final int LAYOUT_ACTIVITYPAYCODE = 14;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 15;

  private static final int LAYOUT_ACTIVITYPAYMENT = 16;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 17;

  private static final int LAYOUT_ACTIVITYRIDECODE = 18;

  private static final int LAYOUT_ACTIVITYSCANPAYMENT = 19;

  private static final int LAYOUT_ACTIVITYSETPAYPASSWORD = 20;

  private static final int LAYOUT_ACTIVITYTRANSACTIONDETAIL = 21;

  private static final int LAYOUT_ACTIVITYTRANSACTIONRECORD = 22;

  private static final int LAYOUT_FRAGMENTFINANCIAL = 23;

  private static final int LAYOUT_FRAGMENTINFOMATION = 24;

  private static final int LAYOUT_FRAGMENTMYCOUPON = 25;

  /**
   * Highest index, equal to the entry count of both lookup tables and to their initial capacity of
   * 26. A new layout needs a constant here, a put in each table and a switch case; without them
   * getDataBinder treats it as unknown and returns null.
   */
  private static final int LAYOUT_FRAGMENTNEWSLIST = 26;

  // Maps resource layout ids to this module's local layout indices.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Keys are R.layout resource ids, whose values come from the resource build and are not fixed
    // here; each maps to the local index of the same layout. A layout left out of this block makes
    // getDataBinder return null for it, even when sKeys knows its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_a_penny, LAYOUT_ACTIVITYAPENNY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_social_card, LAYOUT_ACTIVITYBINDSOCIALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus_record, LAYOUT_ACTIVITYBUSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pay_password, LAYOUT_ACTIVITYCHANGEPAYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pay_password_for_bank_verify, LAYOUT_ACTIVITYCHANGEPAYPASSWORDFORBANKVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pay_password_other_way, LAYOUT_ACTIVITYCHANGEPAYPASSWORDOTHERWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_coupon, LAYOUT_ACTIVITYCHOOSECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_financial_account, LAYOUT_ACTIVITYFINANCIALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_bus_record, LAYOUT_ACTIVITYNEWBUSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_protocol, LAYOUT_ACTIVITYOPENPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_code, LAYOUT_ACTIVITYPAYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ride_code, LAYOUT_ACTIVITYRIDECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_payment, LAYOUT_ACTIVITYSCANPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pay_password, LAYOUT_ACTIVITYSETPAYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_detail, LAYOUT_ACTIVITYTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_record, LAYOUT_ACTIVITYTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financial, LAYOUT_FRAGMENTFINANCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infomation, LAYOUT_FRAGMENTINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_coupon, LAYOUT_FRAGMENTMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper resolves the layouts of its own module, so bindings defined there are found
    // alongside this module's. (The libraries used here have no layouts bound by data binding;
    // the app's mapper finds module_essc's by its package name.)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds exactly one entry, a new library_common mapper created on each call, which
    // matches the capacity of 1.
    result.add(new com.fenbetor.ms.library_common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in the static block, such as a layout from
    // another module, so localizedLayoutId is either 0 or a value from 1 to 26.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks; any other id skips to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and is checked below against one fixed string
      // per layout, which confirms that the view really was inflated from that layout.
      final Object tag = view.getTag();
      // A null tag throws before any case is tried, so a known layout id paired with an untagged
      // view never yields null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and the cases cover all indices 1 to
      // 26, so control never falls through to the next case or to the final null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPENNY: {
          // Calling equals on the String literal needs no cast, so a tag that is not a String, or
          // a String naming another layout, simply fails the match and leads to the
          // IllegalArgumentException below.
          if("layout/activity_a_penny_0".equals(tag)) {
            return new ActivityAPennyBinding(component, view);
          }
          // The message names the expected layout and shows the tag actually found. For example, a
          // view tagged "layout/activity_news_0" passed with the activity_a_penny id reports that
          // tag here.
          throw new IllegalArgumentException("The tag for activity_a_penny is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDSOCIALCARD: {
          if("layout/activity_bind_social_card_0".equals(tag)) {
            return new ActivityBindSocialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_social_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSRECORD: {
          if("layout/activity_bus_record_0".equals(tag)) {
            return new ActivityBusRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bus_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPAYPASSWORD: {
          if("layout/activity_change_pay_password_0".equals(tag)) {
            // This case builds ChangePayPwdBinding, whose class name does not follow its layout
            // name as the other cases do. The tag compared above still uses the layout name
            // activity_change_pay_password.
            return new ChangePayPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pay_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPAYPASSWORDFORBANKVERIFY: {
          if("layout/activity_change_pay_password_for_bank_verify_0".equals(tag)) {
            return new ActivityChangePayPasswordForBankVerifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pay_password_for_bank_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPAYPASSWORDOTHERWAY: {
          if("layout/activity_change_pay_password_other_way_0".equals(tag)) {
            return new ActivityChangePayPasswordOtherWayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pay_password_other_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSECOUPON: {
          if("layout/activity_choose_coupon_0".equals(tag)) {
            return new ActivityChooseCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINANCIALACCOUNT: {
          if("layout/activity_financial_account_0".equals(tag)) {
            return new ActivityFinancialAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_financial_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPON: {
          if("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWBUSRECORD: {
          if("layout/activity_new_bus_record_0".equals(tag)) {
            return new ActivityNewBusRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_bus_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENPROTOCOL: {
          if("layout/activity_open_protocol_0".equals(tag)) {
            return new ActivityOpenProtocolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYCODE: {
          if("layout/activity_pay_code_0".equals(tag)) {
            return new ActivityPayCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDECODE: {
          if("layout/activity_ride_code_0".equals(tag)) {
            return new ActivityRideCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ride_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANPAYMENT: {
          if("layout/activity_scan_payment_0".equals(tag)) {
            return new ActivityScanPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPAYPASSWORD: {
          if("layout/activity_set_pay_password_0".equals(tag)) {
            return new ActivitySetPayPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pay_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONDETAIL: {
          if("layout/activity_transaction_detail_0".equals(tag)) {
            return new ActivityTransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONRECORD: {
          if("layout/activity_transaction_record_0".equals(tag)) {
            return new ActivityTransactionRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCIAL: {
          if("layout/fragment_financial_0".equals(tag)) {
            return new FragmentFinancialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOMATION: {
          if("layout/fragment_infomation_0".equals(tag)) {
            return new FragmentInfomationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOUPON: {
          if("layout/fragment_my_coupon_0".equals(tag)) {
            return new FragmentMyCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_coupon is invalid. Received: " + tag);
        }
        // Index 26 is the last case; since every index from 1 to 26 has a case, the switch needs
        // no default.
        case  LAYOUT_FRAGMENTNEWSLIST: {
          if("layout/fragment_news_list_0".equals(tag)) {
            return new FragmentNewsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts whose root is several views. A null or empty array returns
    // null before any lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, giving 0 for unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for presence; on a known layout, a null tag
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for any input,
    // including a known layout whose first view is tagged; no layout here has a multi-view case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 at once. sKeys never holds a null key, so the answer would be the same
    // "not found" value either way.
    if(tag == null) {
      return 0;
    }
    // Tags are matched exactly, including the "layout/" prefix and the "_0" suffix. For example,
    // "layout/activity_news_0" gives R.layout.activity_news, which INTERNAL_LAYOUT_ID_LOOKUP then
    // maps to index 11.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gets null from the map and is returned as 0, the same "not found" value as a
    // null tag. The ternary check keeps null from being unboxed into an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // localId is passed unchanged to BR.name of the base adapters library, so names come from that
    // class's id table rather than from one specific to this module.
    return androidx.databinding.library.baseAdapters.BR.name(localId);
  }

  // Maps layout tags to resource layout ids.
  public static class InnerLayoutIdLookup {
    /**
     * Filled once when InnerLayoutIdLookup is initialized, which happens on the first read of
     * sKeys, such as getLayoutId's first non-null tag. The capacity of 26 matches the number of
     * entries below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag string must match exactly the one the corresponding switch case in getDataBinder
      // compares against, and each value must be a key of INTERNAL_LAYOUT_ID_LOOKUP. Only then can
      // a tag resolved here be turned back into a binding.
      sKeys.put("layout/activity_a_penny_0", R.layout.activity_a_penny);
      sKeys.put("layout/activity_bind_social_card_0", R.layout.activity_bind_social_card);
      sKeys.put("layout/activity_bus_record_0", R.layout.activity_bus_record);
      sKeys.put("layout/activity_change_pay_password_0", R.layout.activity_change_pay_password);
      sKeys.put("layout/activity_change_pay_password_for_bank_verify_0", R.layout.activity_change_pay_password_for_bank_verify);
      sKeys.put("layout/activity_change_pay_password_other_way_0", R.layout.activity_change_pay_password_other_way);
      sKeys.put("layout/activity_choose_coupon_0", R.layout.activity_choose_coupon);
      sKeys.put("layout/activity_financial_account_0", R.layout.activity_financial_account);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/activity_new_bus_record_0", R.layout.activity_new_bus_record);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_open_protocol_0", R.layout.activity_open_protocol);
      sKeys.put("layout/activity_pay_code_0", R.layout.activity_pay_code);
      sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
      sKeys.put("layout/activity_ride_code_0", R.layout.activity_ride_code);
      sKeys.put("layout/activity_scan_payment_0", R.layout.activity_scan_payment);
      sKeys.put("layout/activity_set_pay_password_0", R.layout.activity_set_pay_password);
      sKeys.put("layout/activity_transaction_detail_0", R.layout.activity_transaction_detail);
      sKeys.put("layout/activity_transaction_record_0", R.layout.activity_transaction_record);
      sKeys.put("layout/fragment_financial_0", R.layout.fragment_financial);
      sKeys.put("layout/fragment_infomation_0", R.layout.fragment_infomation);
      sKeys.put("layout/fragment_my_coupon_0", R.layout.fragment_my_coupon);
      // Last of the 26 entries; R.layout.fragment_news_list maps to index 26 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_news_list_0", R.layout.fragment_news_list);
    }
  }
}
