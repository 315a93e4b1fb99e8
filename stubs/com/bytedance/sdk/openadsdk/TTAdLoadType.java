// Plain stand-in for the Pangle ad SDK (ads are not rebuilt): whether a request loads now or preloads.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
