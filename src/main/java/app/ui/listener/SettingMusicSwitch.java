/*
 * Sends the game-music switch state to the server. It refills the activity's shared extras map
 * with userId, userCode and userGameMusic and calls updateUserInfo. The SettingChangeCallback it
 * passes is given 1 and the new checked state.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.ui.activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

public final class SettingMusicSwitch implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SettingMusicSwitch(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity activity = this.activity;
        int initialState = SettingActivity.initialState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The shared map is cleared first so keys left from an earlier request are not sent along
        // with this one.
        activity.getExtras().clear();
        HashMap<String, Serializable> hashMap = activity.getExtras();
        LoginInfo loginInfo = activity.getLoginInfo();
        // A null LoginInfo throws NullPointerException here, before any request is made; the map
        // has already been cleared by then.
        Intrinsics.checkNotNull(loginInfo);
        String userId = loginInfo.getUserInfo().getUserId();
        Intrinsics.checkNotNullExpressionValue(userId, "mLoginInfo!!.userInfo.userId");
        hashMap.put("userId", userId);
        Intrinsics.checkNotNull(loginInfo);
        hashMap.put("userCode", loginInfo.getUserInfo().getUserCode());
        // The flag is sent as a string: "1" when checked, "0" when not.
        hashMap.put("userGameMusic", isChecked ? "1" : "0");
        activity.getApiService().updateUserInfo(hashMap, new SettingChangeCallback(activity, 1, isChecked));
    }
}
