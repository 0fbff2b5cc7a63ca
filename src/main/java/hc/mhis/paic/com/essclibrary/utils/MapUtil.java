/*
 * Checks which of two map apps are installed and starts navigation to an address in either one
 * through its URI scheme. mapAppList reports the installed apps as the short codes "gd" and "bd",
 * which a caller can use to choose between openGaoDeMap and openBaiDuMap.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import essclib.pingan.ai.request.biap.log.LogUtil;

import java.util.ArrayList;

public class MapUtil {

    private static String GAODE_MAP_APP = "com.autonavi.minimap";
    private static String BAIDU_MAP_APP = "com.baidu.BaiduMap";

    /**
     * 获取已安装的地图app
     */
    public static ArrayList<String> mapAppList(Context context){
        // The order is fixed, "gd" before "bd", and an empty list means neither package was found.
        ArrayList<String> appList = new ArrayList<>();
        appList.clear();
        if (checkMap(context,GAODE_MAP_APP)){
            LogUtil.log("map","have gaode");
            appList.add("gd");
        }
        if (checkMap(context,BAIDU_MAP_APP)){
            LogUtil.log("map","have baidu");
            appList.add("bd");
        }
        return appList;
    }

    /**
     * 检查地图app
     */
    private static boolean checkMap(Context context, String mapApp){
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and any exception
            // is treated as not installed.
            packageInfo = context.getPackageManager().getPackageInfo(mapApp,0);
        }catch (Exception e){
            packageInfo=null;
            LogUtil.log("map","check "+mapApp +" error");
        }
        return packageInfo==null?false:true;
    }

    /**
     * 获取百度地图uri
     */
    private static String getBaiduMapUri(String mapAddress){
        // Uri.encode percent-escapes the address, so spaces or '&' in it cannot break the query
        // string.
        String  baiduUri = "baidumap://map/direction?destination="+Uri.encode(mapAddress)+"&coord_type=bd09ll&src=andr.examplecorp.esscard";
        return  baiduUri;
    }

    /**
     * 获取高德地图uri地址
     */
    private static String  getGdMapUri(String mapAddress){
        String gaodeUri = "androidamap://keywordNavi?sourceApplication=softname&keyword="+Uri.encode(mapAddress)+"&style=2";
        return  gaodeUri;
    }

    /**
     * 打开百度地图
     */
    public static void openBaiDuMap(String mapAddress, Context context){
        // No package or action is set, so the system resolves the intent from the URI alone, and
        // exceptions from startActivity are not caught here.
        String baiDuUri = getBaiduMapUri(mapAddress);
        Intent intent = new Intent();
        intent.setData(Uri.parse(baiDuUri));
        context.startActivity(intent); //启动调用
    }

    /**
     * 打开高德地图
     */
    public static void openGaoDeMap(String mapAddress,Context context){
        try{
            String gaoDeUri = getGdMapUri(mapAddress);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Setting the package sends the intent only to that app; if it is not installed,
            // startActivity throws and the catch only logs.
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse( gaoDeUri));
            context.startActivity(intent); //启动调用
        }catch (Exception e){
            LogUtil.log("maperror", e.toString());
        }
    }

}
