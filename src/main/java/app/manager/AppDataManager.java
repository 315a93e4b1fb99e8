package app.manager;

import android.content.Context;
import android.content.Intent;

import com.melvilia.toparcade.socket.CIMCacheProvider;
import com.melvilia.toparcade.socket.CIMPushService;

/**
 * The push connection's state and commands. The state sits in the CIM config (CIMCacheProvider), which
 * CIMPushService writes; commands reach the service as start intents.
 */
public final class AppDataManager {

    private AppDataManager() {
    }

    public static void startService(Context context, Intent service) {
        context.startService(service);
    }

    /** Binds the connection to an account; the service also binds it again by itself after each reconnect. */
    public static void bindAccount(Context context, String account) {
        CIMCacheProvider.putString(context, CIMPushService.KEY_ACCOUNT, account);
        Intent service = new Intent(context, CIMPushService.class);
        service.setAction(CIMPushService.ACTION_BIND_ACCOUNT);
        service.putExtra(CIMPushService.KEY_ACCOUNT, account);
        startService(context, service);
    }

    /** Closes the connection and forgets the bound account. */
    public static void stopPush(Context context) {
        CIMCacheProvider.putBoolean(context, "KEY_MANUAL_STOP", true);
        CIMCacheProvider.remove(context, CIMPushService.KEY_ACCOUNT);
        CIMCacheProvider.remove(context, "KEY_UID");
        context.stopService(new Intent(context, CIMPushService.class));
    }

    /** Records why the connection was last stopped or restarted. */
    public static void setState(Context context, int state) {
        CIMCacheProvider.putString(context, "KEY_CIM_STATE", String.valueOf(state));
    }

    public static boolean isStopped(Context context) {
        return Boolean.parseBoolean(CIMCacheProvider.getString(context, "KEY_MANUAL_STOP"));
    }

    public static boolean isConnected(Context context) {
        return Boolean.parseBoolean(CIMCacheProvider.getString(context, CIMPushService.KEY_CIM_CONNECTION_STATE));
    }
}
