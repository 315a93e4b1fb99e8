/*
 * Persists login state, user identifiers, policy consent, room edits, configuration JSON and a
 * downloaded APK path in Android SharedPreferences. Each call opens its preferences file by name
 * in private mode (0) and writes synchronously with commit(). Most user and login keys share the
 * "loginResponse" file, while room info, default config and the APK path each have their own file.
 * Getters return the stored string or decode it with a new Gson. Savers take JSON that the caller
 * has already serialized, except RoomLocalInfo, which is serialized here.
 */
package com.melvilia.toparcade.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.DefaultConfigData;
import com.melvilia.toparcade.data.bean.FunctionConfig;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.RoomLocalInfo;
import com.melvilia.toparcade.data.bean.WxUserInfo;

/**
 * 保存数据的类
 */
public class SPUtil {

    /**
     * 保存登陆信息
     */
    public static void saveLoginInfo(Context context, String loginInfo){
        // The caller passes JSON that is already serialized; it is stored as is and parsed only
        // when getLoginInfo reads it back.
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0); // 存在则打开它，否则创建新的Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("LoginInfo", loginInfo);
        // commit() writes synchronously, so a read made right after this call sees the new value.
        editor.commit();
    }

    /**
     * 获取登陆信息
     */
    public static LoginInfo getLoginInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // With nothing stored, or after clearLoginInfo, the string is empty and Gson returns null
        // for empty input, so callers must handle a null LoginInfo.
        String loginInfo = sharedPreferences.getString("LoginInfo", "");
        return new Gson().fromJson(loginInfo, LoginInfo.class);
    }

    /**
     * 保存用户微信登陆信息
     */
    public static void saveWXLoginInfo(Context context, String wxLoginInfo){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0); // 存在则打开它，否则创建新的Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("wxLoginInfo", wxLoginInfo);
        editor.commit();
    }

    /**
     * 获取微信登陆信息
     */
    public static WxUserInfo getWxLoginInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // An empty string is both the default and the cleared value, and Gson decodes it to null,
        // so null is the result when no WeChat login is stored.
        String wxLoginInfo = sharedPreferences.getString("wxLoginInfo", "");
        if (wxLoginInfo == null){
            return null;
        }
        return new Gson().fromJson(wxLoginInfo, WxUserInfo.class);
    }


    /**
     * 保存用户openid
     */
    public static void saveUserWXopenId(Context context, String userWXopenId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0); // 存在则打开它，否则创建新的Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("user_wx_open_id", userWXopenId);
        editor.commit();
    }
    /**
     * 读取用户openid
     */
    public static String getUserWXopenId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // Returns "" when no openid was saved or after clearLoginInfo.
        String useropenId = sharedPreferences.getString("user_wx_open_id", "");
        return useropenId;
    }

    /**
     * 保存用户ID
     */
    public static void saveUserId(Context context, String userId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0); // 存在则打开它，否则创建新的Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("user_id", userId);
        editor.commit();
    }

    /**
     * 读取用户id
     */
    public static String getUserId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // An empty string means no user is stored; UpdateManager.checkUpdate sends this value as
        // userId even when it is empty.
        String userId = sharedPreferences.getString("user_id", "");
        return userId;
    }

    /**
     * 保存用户code
     */
    public static void saveUserCode(Context context, String userCode){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("user_code", userCode);
        editor.commit();
    }

    /**
     * 读取用户code
     */
    public static String getUserCode(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        String userCode = sharedPreferences.getString("user_code", "");
        return userCode;
    }

    /**
     * 保存用户token
     */
    public static void saveUserToken(Context context, String userToken){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();    // 让setting处于编辑状态
        //存放数据
        editor.putString("user_token", userToken);
        editor.commit();
    }

    /**
     * 读取用户token
     */
    public static String getUserToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // Empty before any save and after clearLoginInfo.
        String userToken = sharedPreferences.getString("user_token", "");
        return userToken;
    }

    /**
     * 保存用户编辑的房间信息（本地信息）
     */
    public static void saveRoomLocalInfo(Context context, RoomLocalInfo roomLocalInfo){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RoomLocalInfo", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Serialized here with Gson, unlike the other savers, which take JSON from the caller.
        editor.putString("RoomLocalInfo_data", new Gson().toJson(roomLocalInfo));
        editor.commit();
    }
    
    /**
     * 获取用户编辑的房间信息（本地信息）
     */
    public static RoomLocalInfo getRoomLocalInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("RoomLocalInfo", 0);
        // The default is the JSON of a fresh RoomLocalInfo, so a first read yields a newly built
        // object rather than null.
        String data = sharedPreferences.getString("RoomLocalInfo_data", new Gson().toJson(new RoomLocalInfo()));
        RoomLocalInfo roomLocalInfo = new Gson().fromJson(data, RoomLocalInfo.class);
        return roomLocalInfo;
    }

    /**
     * 保存默认配置信息
     */
    public static void saveDefaultConfigData(Context context, String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences("default_config", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("default_config_DATA", data);
        editor.commit();
    }

    /**
     * 获取默认配置信息
     */
    public static DefaultConfigData getDefaultConfigData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("default_config", 0);
        // Same fallback as getRoomLocalInfo: with no saved config, this returns Gson's copy of a
        // default-constructed DefaultConfigData.
        String defaultConfigData = sharedPreferences.getString("default_config_DATA", new Gson().toJson(new DefaultConfigData()));
        DefaultConfigData data = new Gson().fromJson(defaultConfigData, DefaultConfigData.class);
        return data;
    }

    /**
     * 保存授权同意信息
     */
    public static void saveConfirmPolicy(Context context, boolean confirmPolicy){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as a boolean in the login file, and clearLoginInfo does not reset it.
        editor.putBoolean("user_confirm_policy", confirmPolicy);
        editor.commit();
    }

    /**
     * 获取授权同意信息
     */
    public static boolean getConfirmPolicy(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // Defaults to false until saveConfirmPolicy(true) has been called.
        return sharedPreferences.getBoolean("user_confirm_policy", false);
    }

    /**
     * Holds the path of the last downloaded update APK in its own "apkfile" file; UpdateManager
     * writes "" to mean there is no reusable download.
     */
    public static void savaApkfile(Context mContext, String file) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("apkfile", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("apkfile", file);
        editor.commit();
    }

    public static String getApkfile(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("apkfile", 0);
        // UpdateManager.showNoticeDialog reads an empty string as meaning no saved APK exists.
        String data = sharedPreferences.getString("apkfile", "");
        return data;
    }

    /**
     * 保存功能配置信息
     */
    public static void saveFunctionConfig(Context context, String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("function_config", data);
        editor.commit();
    }

    /**
     * 获取功能配置信息
     */
    public static FunctionConfig getFunctionConfig(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginResponse", 0);
        // Unlike the room and default-config getters, the fallback here is "", which Gson turns
        // into null.
        String functionConfig = sharedPreferences.getString("function_config", "");
        return new Gson().fromJson(functionConfig, FunctionConfig.class);
    }


    /**
     * 清空用户登陆信息
     */
    public static void clearLoginInfo(Context context){
        // Each call commits separately, so this makes six disk writes. The user_confirm_policy and
        // function_config keys in the same file are left untouched.
        saveLoginInfo(context, "");
        saveWXLoginInfo(context, "");
        saveUserId(context, "");
        saveUserCode(context, "");
        saveUserWXopenId(context, "");
        saveUserToken(context, "");
    }


}
