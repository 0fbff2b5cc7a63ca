// Stand-in for the WeChat OpenSDK (see ConstantsAPI): a request WeChat sends to the app.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
