/*
 * Adds pinch detection to pointer tracking. Each event goes first to a platform
 * ScaleGestureDetector and then through the pointer-tracking chain, and isInProgress reports
 * whether that detector is in the middle of a scale gesture.
 */
package com.jalrerel.cn.yjjapp.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class ScaleAwareGestureDetector extends PointerTrackingGestureDetector {

    private final ScaleGestureDetector detector;
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

    public ScaleAwareGestureDetector(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isInProgress() {
        return detector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
