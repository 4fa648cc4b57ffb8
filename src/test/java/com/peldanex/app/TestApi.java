package com.peldanex.app;

import standin.ApiStandIn;

/** The API stand-in for the tests: one server per test JVM, with the app's API setting pointed at it. */
public final class TestApi {
    private static ApiStandIn api;

    private TestApi() {}

    public static synchronized ApiStandIn get() throws java.io.IOException {
        if (api == null) {
            api = ApiStandIn.start(0);
            System.setProperty("peldanex.api.domain", api.baseUrl());
        }
        return api;
    }
}
