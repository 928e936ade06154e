/*
 * Detects one-finger drags and flings for the photo view: onTouchEvent follows a pointer from down
 * to up or cancel, keeping the last position, a drag flag and a VelocityTracker between events,
 * and reports to mListener. ScaleListener reaches the same mListener through this class to pass on
 * pinch steps.
 */
package com.jalrerel.cn.yjjapp.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns single-pointer touch events into drags (past the touch slop) and, on lift, flings faster
 * than the minimum fling velocity, reported to mListener.
 */
class BaseGestureDetector {

    /**
     * Must be set through setOnGestureListener before a drag starts, since onDrag and onFling are
     * called on it unchecked.
     */
    OnPhotoGestureListener mListener;
    float mLastTouchX;
    float mLastTouchY;

    private final float mTouchSlop;
    private final float mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    void setOnGestureListener(OnPhotoGestureListener listener) {
        mListener = listener;
    }

    /**
     * The handlers read positions only through these two methods, which here return the event's
     * first pointer.
     */
    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    public boolean isInProgress() {
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The mask drops the pointer index bits, so multi-pointer actions compare by their base
        // action.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - mLastTouchX, dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // The distance is measured from the down point until the slop is passed: with
                    // dx 6 and dy 8 the distance is 10, so a slop of 8 starts the drag and the
                    // first onDrag reports the whole 6, 8.
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    mListener.onDrag(dx, dy);
                    // The last point moves only while dragging; before that, movement keeps adding
                    // up from the down point.
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mVelocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    mVelocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second, the unit of the scaled minimum
                    // fling velocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();
                    // A fling needs only one axis to reach the minimum; the velocities keep their
                    // signs.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        mListener.onFling(mLastTouchX, mLastTouchY, vX, vY);
                    }
                }
                // Falls through: the gesture is over either way.
            case MotionEvent.ACTION_CANCEL:
                // The tracker is null when no down was seen, and recycling hands it back to the
                // system's pool.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mIsDragging = false;
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
