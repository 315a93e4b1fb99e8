/*
 * Checks the push connection end to end against a local push server. Each test points the
 * toparcade.push property at a port, asks CIMHelper to connect, then records every callback a
 * registered listener hears, in order. The before step starts the server on a free port and
 * registers the listener. The after step unregisters it, stops the push, runs StandInServer.host
 * so any service stop is processed, stops the server, and puts the property back. One test expects
 * the bind reply and a pushed message; the other targets a closed port and expects only the
 * failure.
 */
package com.melvilia.toparcade.socket;

import android.app.Application;
import android.net.NetworkInfo;

import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.CIMHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import app.event.MessageListener;
import app.event.message.ActivityStateEvent;
import app.event.message.ConnectEvent;
import app.event.message.MessageEvent;
import app.manager.AppDataManager;
import server.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CIMPushServiceTest {

    /**
     * Callback log in arrival order; the first test compares it as a whole list, so any extra
     * entry, such as a second connect, fails it.
     */
    private final List<String> heard = new ArrayList<>();
    /** Binds on connect, as the login screens do. */
    private final MessageListener listener = new MessageListener() {
        @Override public void onMessageReceived(MessageEvent event) { heard.add("message " + event.type + " " + event.content); }
        @Override public void onReplyReceived(ConnectEvent event) { heard.add("reply " + event.type + " " + event.code); }
        @Override public void onActivityState(ActivityStateEvent event) { }
        @Override public void onNetworkChanged(NetworkInfo networkInfo) { }
        // Binding as soon as the connection opens is what produces the client_bind reply the first
        // test waits for.
        @Override public void onConnectFinished(boolean hasAutoBind) {
            heard.add("connected");
            AppDataManager.bindAccount(app, "1001");
        }
        @Override public void onConnectionClosed() { heard.add("closed"); }
        @Override public void onConnectFailed() { heard.add("failed"); }
        @Override public int getListenerPriority() { return 0; }
    };
    private Application app;
    private PushServer pushServer;
    private String setting;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // host() sets up the cache provider for this test's application, which the KEY_UID
        // assertion reads through.
        StandInServer.host();
        // Port 0 lets the server pick a free port, read back later by port().
        pushServer = PushServer.start(0);
        // Saved so tearDown can restore the property the tests overwrite.
        setting = System.getProperty("toparcade.push");
        EventBus.register(listener);
    }

    @After
    public void tearDown() {
        EventBus.unregister(listener);
        AppDataManager.stopPush(app);
        StandInServer.host();
        pushServer.stop();
        // An unset property is cleared rather than set, since System.setProperty rejects a null
        // value.
        if (setting == null) System.clearProperty("toparcade.push"); else System.setProperty("toparcade.push", setting);
    }

    @Test
    public void bindReplyAndPushedMessageReachTheListeners() {
        System.setProperty("toparcade.push", "127.0.0.1:" + pushServer.port());
        CIMHelper.INSTANCE.connectCim();
        // await keeps running services and the main looper until the reply is heard, and fails
        // after 20 seconds.
        StandInServer.await(() -> heard.contains("reply client_bind 200"));
        assertTrue(AppDataManager.isConnected(app));
        assertEquals("1001", CIMCacheProvider.getString(app, "KEY_UID"));

        pushServer.push("1001", PushServer.message("MSG_BALANCE_GOLD", "120"));
        StandInServer.await(() -> heard.contains("message MSG_BALANCE_GOLD 120"));
        // Order matters: connect first, then the bind reply, then the pushed message.
        assertEquals(List.of("connected", "reply client_bind 200", "message MSG_BALANCE_GOLD 120"), heard);
    }

    @Test
    public void refusedConnectionReachesOnConnectFailed() throws Exception {
        int closedPort;
        // Opening and closing a server socket leaves a port with nothing listening, so the connect
        // is refused there.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("toparcade.push", "127.0.0.1:" + closedPort);
        CIMHelper.INSTANCE.connectCim();
        StandInServer.await(() -> heard.contains("failed"));
        // Only the failure is heard, with no connected, reply or closed entries.
        assertEquals(List.of("failed"), heard);
    }
}
