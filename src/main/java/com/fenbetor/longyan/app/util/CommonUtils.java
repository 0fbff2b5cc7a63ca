/*
 * Gathers shared app helpers: lookup tables that turn display choices or service codes into
 * request values, pages, icons and event names; a login gate; a geocode URL builder; a staggered
 * pop-in animation; and text builders for bus routes. The bus helpers work together:
 * getBusPathDescription formats a path's numbers through formatDuration and formatDistance. All
 * tables are mutable public static maps, filled once when the class loads, so every caller shares
 * them and can change them.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.ui.LoginActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    /**
     * Maps the gender labels male, female and unrestricted to request codes; the unrestricted
     * label maps to an empty string.
     */
    public static HashMap<String, String> genderCodes = new HashMap<String, String>() {
        {
            put("男", "1");
            put("女", "2");
            put("不限", "");
        }
    };

    /**
     * Maps insurer display names to short codes; the 全部 (all) entry maps to an empty string.
     */
    public static HashMap<String, String> insuranceTypeNames = new HashMap<String, String>() {
        {
            put("平安养老", "ping");
            put("太平洋人寿", "cpic");
            put("中国人寿", "clcc");
            put("人保寿险", "picc");
            put("新华人寿", "ncli");
            put("泰康人寿", "tkli");
            put("太平人寿", "tpli");
            put("全部", "");
        }
    };

    /**
     * Page paths keyed by the same eight codes as insuranceIcons and insuranceClickEvents, so a
     * code found here also finds its icon and event name. Each path carries the literal token
     * _idCardTest_ as its aac002 value.
     */
    public static HashMap<String, String> insurancePageUrls = new HashMap<String, String>() {
        {
            put("310", "phone/html/ZGYiBao/index.html?aac002=_idCardTest_&code100=ZGYiBao/enter");
            put("410", "phone/html/GongShang/index.html?aac002=_idCardTest_&code100=GongShang/enter");
            put("110", "phone/html/ZGYangLao/index.html?aac002=_idCardTest_&code100=ZGYangLao/enter");
            put("510", "phone/html/ShengYu/index.html?aac002=_idCardTest_&code100=ShengYu/enter");
            put("210", "phone/html/ShiYe/index.html?aac002=_idCardTest_&code100=ShiYe/enter");
            put("150", "phone/html/JMYangLao/index.html?aac002=_idCardTest_&code100=JMYangLao/enter");
            put("120", "phone/html/JGYangLao/index.html?aac002=_idCardTest_&code100=JGYangLao/enter");
            put("390", "phone/html/JMYiBao/index.html?aac002=_idCardTest_&code100=JMYiBao/enter");
        }
    };

    /**
     * Icon per code; several codes share one icon, such as 110, 150 and 120.
     */
    public static HashMap<String, Integer> insuranceIcons = new HashMap<String, Integer>() {
        {
            put("310", R.mipmap.ic_home_medical_insurance);
            put("410", R.mipmap.ic_home_employment_injury_insurance);
            put("110", R.mipmap.ic_home_endowment_insurance);
            put("510", R.mipmap.ic_home_maternity_insurance);
            put("210", R.mipmap.ic_home_unemployment_insurance);
            put("150", R.mipmap.ic_home_endowment_insurance);
            put("120", R.mipmap.ic_home_endowment_insurance);
            put("390", R.mipmap.ic_home_medical_insurance);
        }
    };

    /**
     * Click-event name per code, with a distinct name for each of the eight codes.
     */
    public static HashMap<String, String> insuranceClickEvents = new HashMap<String, String>() {
        {
            put("310", "Opt_Click_EmployeeHealthInsurance");
            put("410", "Opt_Click_InjuryInsurance");
            put("110", "Opt_Click_EmployeePensionInsurance");
            put("510", "Opt_Click_BearInsurance");
            put("210", "Opt_Click_UnEmploymentInsurance");
            put("150", "Opt_Click_ResidentPensionInsurance");
            put("120", "Opt_Click_OfficePensionInsurance");
            put("390", "Opt_Click_ResidentHealthInsurance");
        }
    };

    /**
     * Maps two-digit codes to region names; a lookup with any other key returns null.
     */
    public static Map<String, String> provinceNames = new HashMap<String, String>() {
        {
            put("11", "北京");
            put("12", "天津");
            put("13", "河北");
            put("14", "山西");
            put("15", "内蒙古");
            put("21", "辽宁");
            put("22", "吉林");
            put("23", "黑龙江");
            put("31", "上海");
            put("32", "江苏");
            put("33", "浙江");
            put("34", "安徽");
            put("35", "福建");
            put("36", "江西");
            put("37", "山东");
            put("41", "河南");
            put("42", "湖北");
            put("43", "湖南");
            put("44", "广东");
            put("45", "广西");
            put("46", "海南");
            put("50", "重庆");
            put("51", "四川");
            put("52", "贵州");
            put("53", "云南");
            put("54", "西藏");
            put("61", "陕西");
            put("62", "甘肃");
            put("63", "青海");
            put("64", "宁夏");
            put("65", "新疆");
            put("71", "台湾");
            put("81", "香港");
            put("82", "澳门");
            put("91", "国外");
        }
    };

    /**
     * Returns true when the app reports a logged-in user. Otherwise it shows a 请登录 toast, opens
     * LoginActivity from the given context and returns false, so the caller can stop.
     */
    public static boolean checkLogin(Context context) {
        if (AppContext.getInstance().isLoggedIn()) {
            return true;
        } else {
            ToastHelper.showShortToast(context, "请登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
    }

    /**
     * Reports only whether the app context holds a social-card user, not the general login state
     * that checkLogin uses.
     */
    public static boolean isLoggedIn() {
        if (AppContext.getInstance().isSocialCardUser()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The address is URL-encoded with the platform default charset before the key is appended, so
     * a space becomes + and Chinese text becomes percent escapes. The base URL and the key both
     * come from string resources.
     */
    public static String buildGeocodeUrl(String address) {
        Context context = AppContext.getAppContext();
        String params = "address=" + URLEncoder.encode(address) + "&key=" + context.getString(R.string.amap_key);
        return context.getString(R.string.amap_geocode_url) + "?" + params;
    }

    /**
     * Pops views in one after another. Each view scales from nothing to full size about its own
     * centre in 300 ms, starting 100 ms after the one before it; with four views, the last starts
     * at 300 ms and all finish by 600 ms.
     */
    public static void animateViews(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            Animation animation = new ScaleAnimation(
                    0.0f, 1.0f,
                    0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setStartOffset(i * 100);
            // Tension 1.5 makes each view grow slightly past full size before it settles back.
            animation.setInterpolator(new OvershootInterpolator(1.5f));
            views.get(i).startAnimation(animation);
        }
    }

    /** The lines a bus path rides, as "line > line". */
    public static String getBusPathTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        // Steps without a bus line, such as walking legs, are skipped, so steps walk, A, walk, B
        // give A > B. A path with no bus legs gives an empty string.
        for (BusStep step : path.getSteps()) {
            if (step.getBusLine() == null) continue;
            if (title.length() > 0) title.append(" > ");
            title.append(step.getBusLine().getBusLineName());
        }
        return title.toString();
    }

    /** A bus path's duration, distance and walk. */
    public static String getBusPathDescription(BusPath path) {
        // Each number is cast to int, which drops fractions. Example: 3700 s, 12345 m and an 850 m
        // walk give 1小时2分钟 | 12.3公里 | 步行850米.
        return formatDuration((int) path.getDuration()) + " | " + formatDistance((int) path.getDistance())
                + " | 步行" + formatDistance((int) path.getWalkDistance());
    }

    /** The icon of a driving step's action. */
    public static int getDriveActionIcon(String action) {
        // Driving actions use the same icons as walking actions.
        return getWalkActionIcon(action);
    }

    /** The icon of a walking step's action: turn left, turn right, or straight on. */
    public static int getWalkActionIcon(String action) {
        // The left check runs first, so an action that names both 左 and 右 gets the left icon. A
        // null action, or any other action, gets the straight icon.
        if (action == null) return R.mipmap.dir_straight;
        if (action.contains("左")) return R.mipmap.dir_left;
        if (action.contains("右")) return R.mipmap.dir_right;
        return R.mipmap.dir_straight;
    }

    /** Metres as "850米" or, from 1000 m, "1.2公里". */
    public static String formatDistance(int metres) {
        if (metres < 1000) return metres + "米";
        // Locale.CHINA fixes the decimal point. 1000 gives 1.0公里 and 12345 gives 12.3公里.
        return String.format(java.util.Locale.CHINA, "%.1f公里", metres / 1000f);
    }

    /** Seconds as "5分钟" or "1小时20分钟". */
    public static String formatDuration(int seconds) {
        // Rounds up to whole minutes: 61 s gives 2分钟, and 0 gives 0分钟.
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) return minutes + "分钟";
        // From 60 minutes on, hours are shown and zero minutes are dropped: 3600 s gives 1小时, and
        // 3700 s gives 1小时2分钟.
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }
}
