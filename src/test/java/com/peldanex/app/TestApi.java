package com.peldanex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.session.LoginSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldanex.app.bean.LoginData;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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

    /** Logs [phone] in at the server (SMS code, then loginBySms) and stores that login in the app's session. */
    public static LoginData loginAs(String phone) throws Exception {
        call("sendSms?phone=" + phone);
        JsonObject answer = call("loginBySms?phone=" + phone + "&code=" + get().lastSmsCode(phone));
        LoginData data = new Gson().fromJson(answer.get("data"), LoginData.class);
        LoginSession.INSTANCE.saveLoginData(data);
        until(LoginSession.INSTANCE::isLoggedIn);
        return data;
    }

    /** One GET at the server, its JSON answer. */
    public static JsonObject call(String pathAndQuery) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(get().baseUrl() + pathAndQuery).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    /** Runs the main looper until [done] holds (network answers arrive from other threads), at most 10 s. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }
}
