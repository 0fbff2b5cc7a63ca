// Stand-in for the WeChat OpenSDK (not on a registry; a sign-in service, not rebuilt): the command
// types of the results WeChat hands back.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
