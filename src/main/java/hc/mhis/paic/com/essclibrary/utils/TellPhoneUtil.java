/*
 * Opens the phone dialer with a number cut from the end of a string, taken either as a complete
 * URI or with a "tel:" scheme added.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import essclib.pingan.ai.request.biap.log.LogUtil;

public class TellPhoneUtil {


    /**
     * 打开拨号界面
     * @param content 取最后一个 "/" 之后的部分作为号码
     * @param flag "1" 时直接使用该部分，否则加上 "tel:" 前缀
     */
    public static void toTell(Context context,String content,String flag){
        try {
            String mobileNo;
            if ("1".equals(flag)){
                // lastIndexOf returns -1 when there is no "/", so +1 keeps the whole string;
                // "call/12345" gives "12345". With flag "1" the extracted part is parsed as it is.
                mobileNo = content.substring(content.lastIndexOf("/") + 1);
            }else {
                mobileNo = "tel:" + content.substring(content.lastIndexOf("/") + 1);
            }
            LogUtil.log("mobile----------->",mobileNo);
            Uri uri = Uri.parse(mobileNo); // 创建Uri对象
            // ACTION_DIAL only fills in the dialer, so no call is placed and no call permission is
            // needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            context.startActivity(intent);
        }catch (Exception e){
            LogUtil.log("phoneError",e.toString());
        }
    }
}
