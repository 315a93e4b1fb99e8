// Plain stand-in for UMeng analytics (see UMConfigure): the signed-in account is kept in memory, nothing is reported.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
        Log.i("MobclickAgent", "onProfileSignIn " + id);
    }

    public static void onProfileSignOff() {
        Log.i("MobclickAgent", "onProfileSignOff " + profileId);
        profileId = null;
    }
}
