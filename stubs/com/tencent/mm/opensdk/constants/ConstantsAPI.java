// Plain stand-in for the WeChat OpenSDK (sign-in and payment are not rebuilt): request and response types.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
