package com.melvilia.toparcade.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.StubServer;

/**
 * The README's start command: the stand-in server (with its push socket), then the app under
 * Robolectric as its host runs it (LaunchApp).
 */
public class AppLauncher {
    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("toparcade.api", "http://127.0.0.1:" + server.port());
        System.setProperty("toparcade.push", "127.0.0.1:" + server.pushPort());
        System.out.println("stand-in server on 127.0.0.1:" + server.port() + ", push socket on 127.0.0.1:" + server.pushPort());
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
