/*
 * Drives the full-screen image pager under Robolectric. The test builds ImagePagerActivity with
 * three products that all point at one copied local picture, finds the PhotoView of the page being
 * shown and feeds it synthetic touch streams. The static helpers keep no state of their own. photo
 * waits for the bitmap to load, rect maps the drawable's bounds through the image matrix so checks
 * read on-screen position, and swipe, tap and pinch each end by running the main looper so posted
 * work lands before the next check. The test's steps depend on order: the zoom comes before the
 * locked swipe, and resetZoom before the swipe that turns the page.
 */
package com.jalrerel.cn.yjjapp;

import static com.jalrerel.cn.yjjapp.TestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.photoview.PhotoView;
import com.jalrerel.cn.yjjapp.ui.activity.ImagePagerActivity;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The zoomable picture in the full-screen viewer, and its image pager. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    @Test
    public void pinchLocksPagerDragAndFlingStayInBoundsResetUnlocksTapReturnsIndex() {
        MenuInfo info = new MenuInfo();
        // products(3) copies the picture file before any page asks for it, so each page's image
        // load finds pv.png.
        info.setList(products(3));
        // "infos" carries the MenuInfo whose list fills the pager, and "pagerPosition" picks the
        // page shown first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("infos", info).putExtra("pagerPosition", 0);
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        PhotoView photo = photo(pager);
        RectF fitted = rect(photo);
        // At the fitted scale the small picture is stretched to the view's width, within 1 px.
        assertEquals(photo.getWidth(), fitted.width(), 1);

        // The second finger moves from 200 to 300 px away from the first, so the finger span grows
        // by 1.5 times, enough to pass the 1.2 check below.
        pinch(pager, 200, 300);
        RectF zoomed = rect(photo);
        assertTrue(zoomed.width() > fitted.width() * 1.2f);
        // Both edges past the view's sides means the picture can be dragged either way.
        assertTrue(zoomed.left < 0 && zoomed.right > photo.getWidth());
        // Zoomed: the pager is locked, so a swipe drags the picture, only as far as its right edge.
        swipe(pager, 300, 20);
        // The zoomed picture takes the drag, so the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(rect(photo).left < zoomed.left);
        // The 280 px left drag stops where the picture's right edge meets the view's right edge.
        assertEquals(photo.getWidth(), rect(photo).right, 1);

        // Zoom stops at 3 times the fitted size; a fling carries on past the drag, within bounds.
        photo.onScale(10f, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // onScale is called directly with a factor of 10, far past the cap, so the width settles
        // at three times the fitted width.
        assertEquals(3 * fitted.width(), rect(photo).width(), 1);
        float before = rect(photo).left;
        // The finger moves 100 px right in 60 ms, yet the left edge must move more than 100 px, so
        // the extra can only come from the fling after the finger lifts; left <= 0 checks that no
        // gap opens at the left.
        swipe(pager, 100, 200);
        assertTrue(rect(photo).left > before + 100);
        assertTrue(rect(photo).left <= 0);

        photo.resetZoom();
        // RectF equality compares all four edges, so the reset must restore the fitted placement
        // exactly.
        assertEquals(fitted, rect(photo));
        // Unzoomed, the same 280 px left swipe reaches the pager and turns to page 1.
        swipe(pager, 300, 20);
        assertEquals(1, pager.getCurrentItem());

        // A tap closes the viewer and returns the index of the page then shown, 1.
        tap(pager);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("index", -1));
    }

    /** n products showing one local picture (48 x 48 px), with labels told apart by number. */
    static List<MenuInfo> products(int n) {
        try {
            File img = new File(FileUtil.IMGFILE, "pv.png");
            // REPLACE_EXISTING lets repeated runs overwrite the copy made by an earlier run.
            Files.copy(new File("stubs/backend/files/p101.png").toPath(), img.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // A failed copy fails the test at once rather than leaving pages without a picture.
            throw new AssertionError(e);
        }
        List<MenuInfo> list = new ArrayList<MenuInfo>();
        // Counting from 1 gives product ids 901, 902, 903 and prices 100, 200, 300.
        for (int i = 1; i <= n; i++) {
            MenuInfo m = new MenuInfo();
            m.setProductId(900 + i);
            m.setStyle("style" + i);
            m.setClassName("class" + i);
            m.setSpec("spec" + i);
            m.setModel("model" + i);
            m.setSaleprice(100 * i);
            m.setImageUpdated("false");
            m.setFile_path("pv.png");
            list.add(m);
        }
        return list;
    }

    /** The picture of the page the pager shows, once its image has loaded. */
    static PhotoView photo(ViewPager pager) {
        // Settling first lets the pager lay out its pages.
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children; the one shown has left equal to
            // currentItem times the pager width, so on a 320 px pager page 1 sits at left 320.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                // The page is either the PhotoView itself or a layout holding it under the id
                // image.
                PhotoView photo = page instanceof PhotoView ? (PhotoView) page : page.findViewById(R.id.image);
                // The image loads later, so this waits until the drawable is a BitmapDrawable; any
                // other drawable set before the load does not count.
                TestEnv.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
                // Another settle lets the fitting of the image matrix that follows the load take
                // effect.
                settle();
                return photo;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Where the picture is drawn, in the view's coordinates. */
    static RectF rect(PhotoView photo) {
        Drawable d = photo.getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Starting from the drawable's intrinsic bounds, 48 x 48 here, mapRect applies the
        // matrix's scale and offset, giving the drawn rectangle in view pixels.
        photo.getImageMatrix().mapRect(r);
        return r;
    }

    /** A quick horizontal finger move across v at mid-height. */
    static void swipe(View v, float fromX, float toX) {
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 10 ms apart, each a fifth of the way: from 300 to 20 each step is 56 px,
            // and the 60 ms gesture is fast enough to fling.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
        // Nothing draws here: the frames a screen would draw finish a pager's page scroll.
        v.computeScroll();
        v.computeScroll();
    }

    static void tap(View v) {
        // The 40 ms between down and up keeps this a tap rather than a long press.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Two fingers across v at mid-height: the first rests at x 10, the second moves off it from span0 to span1 px. */
    static void pinch(View v, float span0, float span1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, v.getHeight() / 2f, 0));
        // Pointer index 1 shifted into the action's index bits makes the pointer down and up
        // events refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        v.dispatchTouchEvent(fingers(v, t, 0, MotionEvent.ACTION_POINTER_DOWN | second, span0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(fingers(v, t, 10 * i, MotionEvent.ACTION_MOVE, span0 + (span1 - span0) * i / 5));
        }
        // The second finger lifts first, then the first finger ends the gesture at 70 ms.
        v.dispatchTouchEvent(fingers(v, t, 60, MotionEvent.ACTION_POINTER_UP | second, span1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 10, v.getHeight() / 2f, 0));
        settle();
    }

    private static MotionEvent fingers(View v, long t, int dt, int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // The first finger stays at x 10 and the second sits span px to its right, so a span
            // of 300 puts it at x 310.
            coords[i].x = 10 + i * span;
            coords[i].y = v.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Both pointers go into one event with pointer count 2 and a touchscreen source.
        return MotionEvent.obtain(t, t + dt, action, 2, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
