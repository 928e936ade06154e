/*
 * Passes each step of an Android ScaleGestureDetector pinch, its factor and focus point, on to the
 * photo gesture listener held by a BaseGestureDetector.
 */
package com.jalrerel.cn.yjjapp.photoview;

import android.view.ScaleGestureDetector;

/**
 * Hands each scale step of a ScaleGestureDetector on to the detector's OnPhotoGestureListener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    private final BaseGestureDetector gestureDetector;

    ScaleListener(BaseGestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Returning false skips a NaN or infinite factor, and ScaleGestureDetector keeps measuring
        // from the previous span.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;
        gestureDetector.mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
