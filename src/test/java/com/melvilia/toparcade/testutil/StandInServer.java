package com.melvilia.toparcade.testutil;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.FunctionConfig;
import com.melvilia.toparcade.data.bean.LoginInfo;
import com.melvilia.toparcade.data.bean.PlayGame;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.socket.CIMCacheProvider;
import com.melvilia.toparcade.tools.CIMHelper;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.callback.FunctionConfigCallback;
import app.callback.LoginCallback;
import app.callback.PlayGameCallback;
import app.callback.UniversalMessageCallback;
import app.manager.AppDataManager;
import app.net.callback.ApiService;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per JVM on a free port and points the app's URLs and push host at it
 * (toparcade.api, toparcade.push); await() runs the started services and the main looper until the
 * answer a test waits for has come back.
 */
public final class StandInServer {
    private static StubServer server;
    private static Application hostApp;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private StandInServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("toparcade.api", "http://127.0.0.1:" + server.port());
            System.setProperty("toparcade.push", "127.0.0.1:" + server.pushPort());
        }
        host();
        return server;
    }

    /**
     * The system's part that Robolectric leaves out: creates the manifest's provider, then runs the
     * services the app started or stopped (one instance per service class).
     */
    public static void host() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != hostApp) {
            hostApp = app;
            services.clear();
            Robolectric.setupContentProvider(CIMCacheProvider.class, "com.melvilia.toparcade.cim.provider");
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Intent started = intent;
            services.computeIfAbsent(started.getComponent().getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }).withIntent(started).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) stopped.destroy();
        }
    }

    /** The HTTP calls run on OkHttp's threads and post their results to the main looper. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            host();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Logs in by SMS code through ApiService, as the login screen does, and keeps what it keeps. */
    public static LoginInfo logIn(String phone) {
        StubServer stub = get();
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ApiService.getInstance(app);
        UniversalBean[] sent = new UniversalBean[1];
        api.sendSms(phone, new UniversalMessageCallback() {
            @Override
            public void onSuccess(UniversalBean value) {
                sent[0] = value;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("sendSms " + errCode);
            }

            @Override
            public void onError(int errCode, String msg) {
                throw new AssertionError("sendSms " + errCode + " " + msg);
            }
        });
        await(() -> sent[0] != null);
        LoginInfo[] login = new LoginInfo[1];
        api.login("", "", "", phone, stub.lastSmsCode(phone), "", "1", new LoginCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                login[0] = loginInfo;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                throw new AssertionError("login " + errCode + " " + errMsg);
            }
        });
        await(() -> login[0] != null);
        SPUtil.saveLoginInfo(app, new Gson().toJson(login[0]));
        SPUtil.saveUserId(app, login[0].getUserInfo().getUserId());
        SPUtil.saveUserCode(app, String.valueOf(login[0].getUserInfo().getUserCode()));
        return login[0];
    }

    /** Opens the push connection the start screen opens and binds it to the user. */
    public static void connectPush(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        CIMHelper.INSTANCE.connectCim();
        await(() -> AppDataManager.isConnected(app));
        AppDataManager.bindAccount(app, userId);
        await(() -> userId.equals(CIMCacheProvider.getString(app, "KEY_UID")));
    }

    /** Fetches the function config and keeps it, as the main screen does after the login. */
    public static FunctionConfig keepFunctionConfig() {
        Application app = RuntimeEnvironment.getApplication();
        FunctionConfig[] kept = new FunctionConfig[1];
        ApiService.getInstance(app).findFunctionConfig(SPUtil.getUserId(app), new FunctionConfigCallback() {
            @Override
            public void onSuccess(FunctionConfig config) {
                SPUtil.saveFunctionConfig(app, new Gson().toJson(config));
                kept[0] = config;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("findFunctionConfig " + errCode);
            }
        });
        await(() -> kept[0] != null);
        return kept[0];
    }

    /** Starts ("1", "10") or leaves ("30") a game on a machine for a user, as a room does. */
    public static PlayGame operateGame(String userId, String machineId, String operateType) {
        PlayGame[] answer = new PlayGame[1];
        ApiService.getInstance(RuntimeEnvironment.getApplication()).operateGame(userId, machineId, operateType, null, new PlayGameCallback() {
            @Override
            public void onSuccess(PlayGame game) {
                answer[0] = game;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("operateGame " + errCode);
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Test-only switch of a billing stand-in (WXApiStandIn, PayTask): answer paid or unpaid. */
    public static void paid(String standIn, boolean paid) throws Exception {
        Field f = Class.forName(standIn).getDeclaredField("paidForTests");
        f.setAccessible(true);
        f.setBoolean(null, paid);
    }

    /** Installs the WeChat app, which the app's pay steps look for before they order. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Orders by WeChat on a pay sheet; the stand-in's answer comes back by intent to WXPayEntryActivity, which is run. */
    public static Intent payByWeChat(Dialog sheet) {
        Application app = RuntimeEnvironment.getApplication();
        sheet.findViewById(R.id.rl_wechat).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        Intent[] answer = new Intent[1];
        await(() -> (answer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        ShadowLooper.idleMainLooper();
        return answer[0];
    }
}
