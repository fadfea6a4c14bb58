package com.ralrirex.cricket;

import com.ralrirex.cricket.Application.CricketApp;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/** Starts the stand-in server on this machine and points every host of the app at it. */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty(CricketApp.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(CricketApp.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, while answers come back from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
