/*
 * Runs one TCP push connection inside a started service and reports all of it through broadcasts.
 * Start commands are queued on a single worker thread, so connect, bind and the final close happen
 * one at a time in arrival order, while each socket gets its own reader thread. The socket field
 * names the one live connection; close(Socket) checks against it, so a reader whose socket was
 * replaced reports nothing. Connection state and the bound uid are written through
 * CIMCacheProvider.
 */
package com.melvilia.toparcade.socket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.message.ActivityStateEvent;
import app.event.message.ConnectEvent;
import app.event.message.MessageEvent;

/**
 * The push connection: one TCP socket to the push host that CIMHelper stores (or the system property
 * "toparcade.push", host:port, when it is set). Lines are JSON objects (see stubs/server/PushServer.java):
 * it writes {"type":"client_bind","account":...}; a line that has a "code" is a reply, any other a message.
 * Each event becomes a broadcast to this package, which CIMPushMessageReceiver hands to the listeners.
 * The socket works on background threads.
 */
public class CIMPushService extends Service {

    /**
     * Only ACTION_BIND_ACCOUNT is tested in onStartCommand; ACTION_CREATE_CIM_CONNECTION, any
     * other action or a null intent leads to connect.
     */
    public static final String ACTION_CREATE_CIM_CONNECTION = "ACTION_CREATE_CIM_CONNECTION";
    public static final String ACTION_BIND_ACCOUNT = "ACTION_BIND_ACCOUNT";

    /**
     * Sent with setPackage, so only receivers in this app get them.
     */
    public static final String ACTION_CONNECTION_FINISHED = "com.melvilia.toparcade.CIM_CONNECTION_FINISHED";
    public static final String ACTION_CONNECTION_FAILED = "com.melvilia.toparcade.CIM_CONNECTION_FAILED";
    public static final String ACTION_CONNECTION_CLOSED = "com.melvilia.toparcade.CIM_CONNECTION_CLOSED";
    public static final String ACTION_REPLY_RECEIVED = "com.melvilia.toparcade.CIM_REPLY_RECEIVED";
    public static final String ACTION_MESSAGE_RECEIVED = "com.melvilia.toparcade.CIM_MESSAGE_RECEIVED";
    public static final String ACTION_SENT_FINISHED = "com.melvilia.toparcade.CIM_SENT_FINISHED";
    public static final String ACTION_NETWORK_CHANGED = "com.melvilia.toparcade.CIM_NETWORK_CHANGED";

    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_HAS_AUTO_BIND = "hasAutoBind";
    public static final String EXTRA_NETWORK_INFO = "networkInfo";

    /** The account to bind, kept so that a new connection binds it again. */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_CIM_CONNECTION_STATE = "KEY_CIM_CONNECTION_STATE";

    /**
     * The single worker runs connect, bind and onDestroy's close in order, so writer is only set
     * and used on that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * volatile so the reader thread and close see the socket the worker set.
     */
    private volatile Socket socket;
    private Writer writer;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no active network the info is null and is passed on as such.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            broadcast(new Intent(ACTION_NETWORK_CHANGED).putExtra(EXTRA_NETWORK_INFO, manager.getActiveNetworkInfo()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which START_STICKY gives when the system restarts the service, also leads
        // to connect.
        if (intent != null && ACTION_BIND_ACCOUNT.equals(intent.getAction())) {
            String account = intent.getStringExtra(KEY_ACCOUNT);
            executor.execute(() -> bind(account));
        } else {
            executor.execute(this::connect);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The close is queued so it runs after any connect still waiting; because it clears the
        // field first, the reader that then fails finds its socket no longer current, and no
        // closed event is sent.
        unregisterReceiver(networkReceiver);
        executor.execute(() -> close(socket));
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The push host: the "toparcade.push" setting (host:port) when set, else the address CIMHelper stored. */
    private InetSocketAddress serverAddress() {
        // Split at the last colon, e.g. "pushhost:5222" gives host "pushhost" and port 5222; a
        // value with no colon or a bad port throws at runtime, which connect reports as a failed
        // connection.
        String setting = System.getProperty("toparcade.push");
        if (!TextUtils.isEmpty(setting)) {
            int colon = setting.lastIndexOf(':');
            return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
        }
        return new InetSocketAddress(CIMCacheProvider.getString(this, "KEY_CIM_SERVER_HOST"),
                Integer.parseInt(CIMCacheProvider.getString(this, "KEY_CIM_SERVER_PORT")));
    }

    /** Opens a new connection in place of any open one, then binds the stored account if there is one. */
    private void connect() {
        // Drops any current socket first so a reconnect never leaves two live connections.
        close(socket);
        Socket s = new Socket();
        try {
            // Waits at most ten seconds; serverAddress runs inside the try, so bad settings also
            // end in ACTION_CONNECTION_FAILED.
            s.connect(serverAddress(), 10000);
            writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            broadcast(new Intent(ACTION_CONNECTION_FAILED));
            return;
        }
        // Set only after the writer exists, so bind never finds a socket without one.
        socket = s;
        CIMCacheProvider.putBoolean(this, KEY_CIM_CONNECTION_STATE, true);
        new Thread(() -> read(s), "cim-reader").start();
        String account = CIMCacheProvider.getString(this, KEY_ACCOUNT);
        boolean hasAutoBind = !TextUtils.isEmpty(account);
        // The finished event is sent before the automatic bind, so its hasAutoBind flag goes out
        // ahead of the bind's sent event.
        broadcast(new Intent(ACTION_CONNECTION_FINISHED).putExtra(EXTRA_HAS_AUTO_BIND, hasAutoBind));
        if (hasAutoBind) {
            bind(account);
        }
    }

    private void bind(String account) {
        // With no live connection the request is dropped without any event.
        if (socket == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject().put("type", "client_bind").put("account", account);
            writer.write(body + "\n");
            writer.flush();
            // Sent means written and flushed, not accepted; the server's answer arrives later as a
            // reply line.
            broadcast(new Intent(ACTION_SENT_FINISHED).putExtra(EXTRA_EVENT, new ActivityStateEvent("client_bind")));
        } catch (IOException | JSONException e) {
            if (close(socket)) {
                broadcast(new Intent(ACTION_CONNECTION_CLOSED));
            }
        }
    }

    private void read(Socket s) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine gives null when the server closes its side, ending the loop.
            while ((line = reader.readLine()) != null) {
                // A line that is not JSON throws and ends the connection just like an I/O error.
                JSONObject json = new JSONObject(line);
                String type = json.optString("type");
                if (json.has("code")) {
                    String code = json.getString("code");
                    if ("client_bind".equals(type) && "200".equals(code)) {
                        // A bind reply with code "200" copies the stored KEY_ACCOUNT value to
                        // KEY_UID.
                        CIMCacheProvider.putString(this, "KEY_UID", CIMCacheProvider.getString(this, KEY_ACCOUNT));
                    }
                    broadcast(new Intent(ACTION_REPLY_RECEIVED).putExtra(EXTRA_EVENT, new ConnectEvent(type, code)));
                } else {
                    broadcast(new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_EVENT,
                            new MessageEvent(type, json.optString("content", null))));
                }
            }
        } catch (IOException | JSONException e) {
            // the connection ends below
        }
        // only the open connection reports its end; one replaced or closed on purpose does not
        if (close(s)) {
            broadcast(new Intent(ACTION_CONNECTION_CLOSED));
        }
    }

    /** Closes s if it is the open connection; false when another one has taken its place. */
    private synchronized boolean close(Socket s) {
        // synchronized, and the field check makes a second close of the same socket, or a close of
        // a replaced one, return false, so each connection sends at most one closed event.
        if (s == null || s != socket) {
            return false;
        }
        socket = null;
        CIMCacheProvider.putBoolean(this, KEY_CIM_CONNECTION_STATE, false);
        try {
            s.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    private void broadcast(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }
}
