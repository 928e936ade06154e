/*
 * Robolectric tests that call the app's helper classes directly and check their visible effects.
 * These cover the file LogUtil writes, EventBusHelper unregistering from the default bus,
 * LoginUtil's format checks, KeyBoardUtils through the shadow InputMethodManager, and
 * DowloadThread's messages and saved file. The download test reaches the server that
 * TestEnv.server() provides and gathers the thread's messages through a Handler on the main
 * looper.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalrerel.cn.yjjapp.event.EventBusHelper;
import com.jalrerel.cn.yjjapp.util.DowloadThread;
import com.jalrerel.cn.yjjapp.util.FileUtil;
import com.jalrerel.cn.yjjapp.util.KeyBoardUtils;
import com.jalrerel.cn.yjjapp.util.LogUtil;
import com.jalrerel.cn.yjjapp.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The calls the app offers other code: LogUtil, LoginUtil, KeyBoardUtils, DowloadThread, EventBusHelper. */
@RunWith(RobolectricTestRunner.class)
public class UtilCallsTest {

    @Test
    public void logUtilAppendsFileLineWithHeader() throws Exception {
        // nanoTime makes the text unique to this run, so an older line cannot satisfy the wait.
        String text = "file-log-" + System.nanoTime();
        LogUtil.f("Tag", text);
        File log = new File(FileUtil.getPathByType(4), "background.txt");
        // The file is polled rather than read once, so a write that lands after f returns still
        // passes.
        TestEnv.waitFor(() -> log.exists() && read(log).contains(text));
        // The first line must be this entry, so the check expects nothing before it in the log.
        // The header is a bracketed time stamp, the tag, and a bracketed file(number) plus method,
        // where the number may be negative.
        String line = read(log).split("\n")[0];
        assertTrue(line, line.matches("\\[\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]  Tag  \\[\\S+\\.java\\(-?\\d+\\) \\S+\\] " + text));
    }

    /**
     * Any failure gives an empty string, so the poll above treats a file that cannot be read yet
     * as not ready instead of failing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void eventBusHelperUnregistersFromTheDefaultBus() {
        // EventBus 2 refuses to register an object with no public onEvent method, so the
        // subscriber needs one even though nothing is ever posted to it.
        Object subscriber = new Object() {
            public void onEvent(String event) {
            }
        };
        EventBus.getDefault().register(subscriber);
        EventBusHelper.unregisterIfRegistered(subscriber);
        assertFalse(EventBus.getDefault().isRegistered(subscriber));
    }

    @Test
    public void loginUtilFormats() {
        // Only these cases are pinned: an 11-digit number starting 138 passes and one starting 128
        // does not. An underscore fails the password check, a letter fails the captcha, and null
        // gives false for all three instead of throwing.
        assertTrue(LoginUtil.checkPhoneNumber("13812345678"));
        assertFalse(LoginUtil.checkPhoneNumber("12812345678"));
        assertFalse(LoginUtil.checkPhoneNumber(null));
        assertTrue(LoginUtil.checkPassword("abc123"));
        assertFalse(LoginUtil.checkPassword("ab_12"));
        assertFalse(LoginUtil.checkPassword(null));
        assertTrue(LoginUtil.checkCaptcha("123456"));
        assertFalse(LoginUtil.checkCaptcha("12345a"));
        assertFalse(LoginUtil.checkCaptcha(null));
    }

    @Test
    public void keyboardOpensThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<Boolean> shown = new ArrayList<>();
        shadowOf(imm).setSoftInputVisibilityHandler(shown::add);
        KeyBoardUtils.openKeybord(edit, activity);
        // Robolectric's toggleSoftInput flips the state, so only the first change is the show.
        assertEquals(Boolean.TRUE, shown.get(0));
        // The soft input is shown directly first, so closing is checked from a known visible state
        // whatever the toggle left behind.
        imm.showSoftInput(edit, 0);
        KeyBoardUtils.closeKeybord(edit, activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void dowloadThreadSavesServedImageAndReportsMissing() throws Exception {
        TestEnv.server();
        List<Message> got = new ArrayList<>();
        // Android recycles a Message once handleMessage returns, so each one is copied before
        // being kept.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                copy.copyFrom(msg);
                got.add(copy);
            }
        };
        // DowloadThread is a Runnable started on a plain thread here, and its result arrives only
        // as a message to the main-looper handler.
        new Thread(new DowloadThread("p101.png", "saved101.png", "files", null, handler)).start();
        TestEnv.waitFor(() -> got.size() == 1);
        // Success is what 200 with the saved name under "imgname", and the saved bytes must equal
        // the file in the server's folder.
        assertEquals(200, got.get(0).what);
        assertEquals("saved101.png", got.get(0).getData().getString("imgname"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/p101.png")),
                Files.readAllBytes(new File(FileUtil.IMGFILE, "saved101.png").toPath()));

        new Thread(new DowloadThread("none.png", "none.png", "files", null, handler)).start();
        TestEnv.waitFor(() -> got.size() == 2);
        // A name the server lacks gives what -200, with the requested name under "imgurl".
        assertEquals(-200, got.get(1).what);
        assertEquals("none.png", got.get(1).getData().getString("imgurl"));
    }
}
