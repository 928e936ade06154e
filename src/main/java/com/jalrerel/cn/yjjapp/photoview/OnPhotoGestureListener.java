/*
 * Callbacks for a drag by deltas, a fling by start point and velocity, and a scale step around a
 * focus point.
 */
package com.jalrerel.cn.yjjapp.photoview;

public interface OnPhotoGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
