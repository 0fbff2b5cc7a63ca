// Stand-in for the WeChat app (com.tencent.mm), which the served OpenSDK talks to and which cannot
// run here: it answers with the intent the real app starts the requesting app's
// <package>.wxapi.WXEntryActivity with, in the form the OpenSDK's handleIntent reads (the result's
// bundle, the WeChat token and the message checksum made by the SDK itself).
package com.tencent.mm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    /** The user of this WeChat account agreed to sign in: the auth code names the account. */
    public static Intent signIn(Context app, String wechatUser) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = wechatUser + "." + UUID.randomUUID();
        resp.state = "login";
        return result(app, resp);
    }

    /** The intent that hands a result to the app's WXEntryActivity. */
    public static Intent result(Context app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + app.getPackageName();
        return new Intent()
                .setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, PACKAGE));
    }
}
