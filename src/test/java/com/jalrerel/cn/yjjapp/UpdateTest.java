/*
 * Robolectric tests that drive the update screen, Download_Activity, after a TestEnv login, then
 * check what it left in the app's database, in FileUtil's image and video folders, and in the
 * latest toast. Each test first shapes the shared state: flagOnly narrows which products have
 * images flagged, addVideo inserts pending video rows, and files are deleted so they must be
 * fetched again. Downloads run on other threads, so the tests poll with TestEnv.waitFor or idleFor
 * rather than checking at once. The first test also follows the downloaded video from the brand
 * page into PlayerActivity.
 */
package com.jalrerel.cn.yjjapp;

import static com.jalrerel.cn.yjjapp.TestEnv.db;
import static com.jalrerel.cn.yjjapp.TestEnv.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.activity.Download_Activity;
import com.jalrerel.cn.yjjapp.ui.activity.FragmentBrand;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;
import com.jalrerel.cn.yjjapp.ui.activity.PlayerActivity;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;

/** The update screen (sync, download, pause, back) and the brand page's videos, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Leaves only these products' images flagged for download (login flags them all). */
    private static void flagOnly(Integer... ids) {
        // Walks every menu still flagged and clears the flag on each whose product id is not among
        // ids, writing it back through updateMenu; flagOnly(101) right after login leaves product
        // 101 as the only flagged one.
        for (MenuInfo m : db().getImageUpdatedMenus()) {
            if (!Arrays.asList(ids).contains(m.getProductId())) {
                m.setImageUpdated("false");
                db().updateMenu(m, m.getProductId());
            }
        }
    }

    /** A video row as the update screen reads it: nothing in the app writes these. */
    private static void addVideo(int id, String name, String url) {
        // The values are bound rather than pasted into the SQL, so the Chinese names need no
        // quoting. The tests treat dow_flag 0 as pending: getPendingVideos is empty once such a
        // video is downloaded, and it keeps a row whose file the server lacks.
        db().getWritableDatabase().execSQL("INSERT INTO video (_id, void_name, dow_url, dow_flag) VALUES (?, ?, ?, 0)",
                new Object[] {id, name, url});
    }

    private static Download_Activity open(Intent intent) {
        // setup() runs create, start and resume, so the screen has begun its work by the time it
        // is returned.
        return Robolectric.buildActivity(Download_Activity.class, intent).setup().get();
    }

    private static Download_Activity openAuto() {
        // With isaut set, the screen starts downloading on its own, and the second and third tests
        // rely on this; when it is opened without isaut, the first test has to press the pause
        // button to begin.
        return open(new Intent().putExtra("isaut", true));
    }

    private static String text(Download_Activity dl, int id) {
        return ((TextView) dl.findViewById(id)).getText().toString();
    }

    private static int progress(Download_Activity dl) {
        return ((ProgressBar) dl.findViewById(R.id.progressBar)).getProgress();
    }

    private static void idleFor(long ms) throws InterruptedException {
        // Sleeps 10 ms between rounds of TestEnv.idle for the given wall-clock time, so work
        // posted by download threads keeps being run; idleFor(300) is about 30 rounds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            TestEnv.idle();
        }
    }

    @Test
    public void updateSyncsDownloadsThenUpToDateAndBrandPagePlaysVideo() {
        Intent main = TestEnv.login("demo", "123456");
        // Renaming 301 to "stale" and saving an update time before its server change lets the sync
        // be seen overwriting it; the files are deleted so both images and the video must really
        // be downloaded.
        flagOnly(101);
        MenuInfo lamp = product(301);
        lamp.setName("stale");
        db().saveProduct(lamp);
        MyApplication.instance.saveUpdateTime("2024-03-02 00:00:00");
        addVideo(1, "品牌介绍", "files/intro.mp4");
        File mp4 = new File(FileUtil.MP4FILE, "intro.mp4");
        mp4.delete();
        new File(FileUtil.IMGFILE, "p101.png").delete();
        new File(FileUtil.IMGFILE, "p301.png").delete();

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The brand page's option button starts the update screen; Robolectric does not launch it,
        // so its intent is taken back from the shadow and opened by hand.
        TestEnv.page(home, 0, FragmentBrand.class).getView().findViewById(R.id.title_btn_option_text).performClick();
        Download_Activity dl = open(shadowOf(home).getNextStartedActivity());
        // the sync brings back product 301 (changed after the saved time), flagged: 2 images + 1 video
        TestEnv.waitFor(() -> text(dl, R.id.downlaodpage_text_downlaodinfo).equals("需要更新的总文件数：3"));
        // The synced name replaced "stale", and the stored update time moved forward to the newest
        // change the sync reported.
        assertEquals("水晶吊灯", product(301).getName());
        assertEquals("2024-03-05 10:00:00", MyApplication.instance.getUpdateTime());
        // The screen was opened without isaut, so this press starts the download rather than
        // pausing it.
        dl.findViewById(R.id.downlaodpage_btn_pause).performClick();
        TestEnv.waitFor(dl::isFinishing);
        assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
        // The progress bar counts finished files, so 3 is the two images plus the video.
        assertEquals(3, progress(dl));
        for (int id : new int[] {101, 301}) {
            MenuInfo p = product(id);
            // Each downloaded image is recorded as p<id>.png with its flag reset to "false", and
            // the file exists under IMGFILE.
            assertEquals("p" + id + ".png", p.getFile_path());
            assertEquals("false", p.getImageUpdated());
            assertTrue(new File(FileUtil.IMGFILE, p.getFile_path()).isFile());
        }
        assertTrue(mp4.isFile());
        assertTrue(db().getPendingVideos().isEmpty());

        // With nothing flagged and the update time current, a plain open only reports that the
        // system is up to date.
        Download_Activity again = open(new Intent());
        TestEnv.waitFor(() -> text(again, R.id.dow_img_text).equals("系统已经是最新版本 无需更新"));

        MainActivity home2 = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View page = TestEnv.page(home2, 0, FragmentBrand.class).getView();
        // The fifth radio button shows the video list, which holds the single row added by
        // addVideo.
        page.findViewById(R.id.radiobtn5).performClick();
        ListView list = page.findViewById(R.id.video_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("视频名称:品牌介绍", ((TextView) row.findViewById(R.id.text_sec_detail)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent play = shadowOf(home2).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file://" + mp4.getPath(), play.getStringExtra("url"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file://" + mp4.getPath(), shadowOf(video).getVideoURIString());
        // START means playback was begun on that url as soon as the player was set up.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // back on the first tab the list is hidden again
        page.findViewById(R.id.radiobtn2).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pauseStopsResumeFinishesAndBackAsksToConfirm() throws InterruptedException {
        TestEnv.login("demo", "123456");
        // Four flagged products mean four files, so a finished run shows progress 4.
        flagOnly(101, 102, 103, 201);
        Download_Activity dl = openAuto();
        Button pause = dl.findViewById(R.id.downlaodpage_btn_pause);
        // The button reads 暂停 once downloading is under way, so pressing it now pauses.
        TestEnv.waitFor(() -> pause.getText().toString().equals("暂停"));
        pause.performClick();
        assertEquals("更新已经暂停", text(dl, R.id.dow_img_text));
        // The first 300 ms let a download already in flight settle. Progress must then stand still
        // for 1.5 s, and staying under 4 shows the pause came before the end.
        idleFor(300);
        int at = progress(dl);
        idleFor(1500);
        assertEquals(at, progress(dl));
        assertTrue(at < 4);

        // A second press resumes, and the wait needs progress to pass the paused value.
        pause.performClick();
        TestEnv.waitFor(() -> progress(dl) > at);
        // The back key shows a question instead of leaving; cancelling closes the dialog and the
        // download runs on to all 4 files.
        dl.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.active_dilog_btn_cancel).performClick();
        assertFalse(ask.isShowing());
        TestEnv.waitFor(dl::isFinishing);
        assertEquals(4, progress(dl));
        assertEquals("更新完成", ShadowToast.getTextOfLatestToast());

        // confirming the question leaves the rest undownloaded
        for (int id : new int[] {101, 102, 103, 201}) {
            MenuInfo p = product(id);
            p.setImageUpdated("true");
            db().updateMenu(p, id);
        }
        Download_Activity quit = openAuto();
        TestEnv.waitFor(() -> text(quit, R.id.downlaodpage_btn_pause).equals("暂停"));
        // The on-screen back button asks the same question, and confirming finishes the screen
        // straight away.
        quit.findViewById(R.id.downlaodpage_btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.active_dilog_btn_confirm).performClick();
        assertTrue(quit.isFinishing());
        // After 1.5 s any download already running has had time to end. At least 3 of the 4 stay
        // flagged, which leaves room for one that was in flight when the screen closed.
        idleFor(1500);
        assertTrue(db().getImageUpdatedMenus().size() >= 3);
    }

    @Test
    public void missingImageIsSkippedButMissingVideoEndsWithErrors() {
        TestEnv.login("demo", "123456");
        flagOnly(101);
        // Product 102 is pointed at an image the server does not have. The run still ends with the
        // plain success toast and only 102 keeps its flag, so a missing image is skipped rather
        // than counted as an error.
        MenuInfo broken = product(102);
        broken.setImage("files/nothere.png");
        broken.setImageUpdated("true");
        db().saveProduct(broken);
        Download_Activity dl = openAuto();
        TestEnv.waitFor(dl::isFinishing);
        assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
        assertEquals("false", product(101).getImageUpdated());
        assertEquals("true", product(102).getImageUpdated());

        // A video whose file is missing switches the toast to the error version and stays pending,
        // leaving one pending row.
        addVideo(2, "缺失视频", "files/missing.mp4");
        Download_Activity again = openAuto();
        TestEnv.waitFor(again::isFinishing);
        assertEquals("更新完成，但有错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getPendingVideos().size());
    }

    @Test
    public void failedUpdateRequestClosesLoadingAndCanBeAskedAgain() {
        TestEnv.login("demo", "123456");
        flagOnly(101);
        // A one-element array, because the lambda below cannot assign a local variable but must
        // hand the screen out.
        Download_Activity[] dl = new Download_Activity[1];
        // While the server is down the first request fails; the test only needs the loading dialog
        // shown at open to close again.
        TestEnv.withServerDown(() -> {
            dl[0] = open(new Intent());
            Dialog loading = ShadowDialog.getLatestDialog();
            TestEnv.waitFor(() -> !loading.isShowing());
        });
        // After withServerDown returns, the test logs in again and presses the button on that same
        // screen, which this time asks again and completes the update.
        TestEnv.login("demo", "123456");
        dl[0].findViewById(R.id.downlaodpage_btn_pause).performClick();
        TestEnv.waitFor(dl[0]::isFinishing);
        assertEquals("更新完成", ShadowToast.getTextOfLatestToast());
    }
}
