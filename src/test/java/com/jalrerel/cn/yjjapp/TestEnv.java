package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityLogin;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stub.backend.BackendServer;

/** Shared by the tests: the backend stand-in and the main looper. */
public final class TestEnv {

    private static BackendServer server;

    private TestEnv() {
    }

    /** Starts the backend stand-in once per JVM and points the app at it. */
    public static synchronized String server() {
        String root = System.getProperty("yjjapp.server");
        if (root != null && root.startsWith("http://127.0.0.1")) return root;
        try {
            server = BackendServer.start(new File("stubs/backend"), 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty("yjjapp.server", server.rootUrl());
        return server.rootUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in online through the login screen; returns the Intent it starts (the main screen). */
    public static Intent login(String user, String pwd) {
        server();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(pwd);
        login.findViewById(R.id.btn_confirm_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }
}
