package com.ralrirex.cricket;

import com.ralrirex.cricket.Application.CricketApp;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Starts the stand-in server on this machine and points every host of the app at it. */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        // Set before the test's app code reads it. after() clears it before stopping, so a later
        // test cannot find this server's address.
        System.setProperty(CricketApp.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(CricketApp.SERVER_PROPERTY);
        server.stop();
    }
}
