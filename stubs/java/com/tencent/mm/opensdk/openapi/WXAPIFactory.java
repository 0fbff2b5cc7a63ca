// Stand-in for the WeChat OpenSDK (see ConstantsAPI). WeChat returns a result by starting the
// app's WXEntryActivity with it in the intent: extras wx_command_type (ConstantsAPI), wx_err_code
// (BaseResp.ErrCode) and, for a sign-in, wx_auth_code; a request carries no command type.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (intent, handler) -> {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            int type = intent.getIntExtra("wx_command_type", 0);
            if (type == 0) {
                handler.onReq(new BaseReq());
                return true;
            }
            BaseResp resp;
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_auth_code");
                resp = auth;
            } else {
                resp = new BaseResp(type);
            }
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        };
    }
}
