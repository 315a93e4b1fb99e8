/*
 * Opens a window of one by one pixel at the top-left corner of the screen and finishes whenever it
 * resumes with the screen on. It also finishes when its broadcast receiver gets the action
 * "finishPixelActivity". The receiver is created and registered in onCreate, registered again
 * through BroadcastUtil in onStart, and unregistered through BroadcastUtil in onDestroy. The
 * activity joins the application's activity list while it exists.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.tools.BroadcastUtil;
import com.melvilia.toparcade.tools.Logger;

public class SinglePixelActivity extends Activity {

    public BroadcastReceiver receiver;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Logger.d("SinglePixelActivity1 onCreate");

        MyApplication2.getInstance().activityList.add(this);

        Window window = getWindow();
        // Top-left gravity anchors the window, so x and y of 0 put the single pixel in that
        // corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        //参数值为1像素
        params.width = 1;
        params.height = 1;
        //参数值为屏幕左上角
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String act = intent.getAction();
                // Any other action is only logged and otherwise ignored.
                if  (!TextUtils.equals(act, "finishPixelActivity")) {
                    Logger.d("SinglePixelActivity1 un same action");
                    return;
                }
                Logger.d("SinglePixelActivity1 same action name");
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        registerReceiver(receiver, filter);

    }

    //每次进入activity都会回调
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("SinglePixelActivity1 onResume()");
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // With the screen lit on resume, the activity closes at once. With the screen off, it
        // stays open.
        boolean isScreenOn = pm.isScreenOn();
        Logger.d("SinglePixelActivity1 checkScreen() isScreenOn : " + isScreenOn);
        if (isScreenOn) {   //当进入activity时，如果屏幕是亮屏状态，则finish自己
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d("SinglePixelActivity1 onStart()");
        // Registers the same receiver for "finishPixelActivity" each time the activity starts.
        BroadcastUtil.INSTANCE.registerBroadcastReceiver(context, receiver, "finishPixelActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("SinglePixelActivity1 onDestroy()");
        // The receiver is unregistered through BroadcastUtil before the activity leaves the
        // application's list.
        BroadcastUtil.INSTANCE.mUnregisterReceiver(context, receiver);
        MyApplication2.getInstance().activityList.remove(this);
    }
}
