// Stand-in for the WeChat OpenSDK (see ConstantsAPI): a result WeChat hands back, its command type
// and error code.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
