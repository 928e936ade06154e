/*
 * Keeps a single touch pointer as the source of gesture coordinates across multi-touch events. A
 * down event picks the first pointer, and up or cancel clears it. Lifting the tracked pointer
 * hands tracking to another finger. After each event, the tracked id is turned into an index that
 * getActiveX and getActiveY read, and then the event passes to the base detector.
 */
package com.jalrerel.cn.yjjapp.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class PointerTrackingGestureDetector extends BaseGestureDetector {

    /**
     * Index of the tracked pointer within the current event. It is recomputed on every
     * onTouchEvent call, because pointer indexes can shift between events while ids stay fixed.
     */
    private int mActivePointerIndex = 0;

    public PointerTrackingGestureDetector(Context context) {
        super(context);
    }

    /**
     * Id of the tracked pointer, or -1 when no gesture is under way.
     */
    private int mActivePointerId = -1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pointerIndex;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Unpacks, from the action bits, the index of the pointer this POINTER_UP refers
                // to.
                pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // If index 0 lifts, tracking passes to index 1; if any other index lifts, it
                    // passes to index 0. The inherited last-touch position moves to the new
                    // finger.
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }
        // With no tracked pointer, id 0 is looked up instead. findPointerIndex yields -1 when the
        // id is absent from this event.
        pointerIndex = mActivePointerId != -1 ? mActivePointerId : 0;
        mActivePointerIndex = ev.findPointerIndex(pointerIndex);
        // The index is set before delegating, so any getActiveX or getActiveY call made during the
        // base handling uses it.
        return (super.onTouchEvent(ev));
    }

    @Override
    float getActiveX(MotionEvent ev) {
        // An invalid index, such as -1 from findPointerIndex, makes getX throw. The catch then
        // falls back to the first pointer's coordinate.
        try {
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        // Same fallback as getActiveX, on the vertical axis.
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
