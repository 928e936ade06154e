package com.jalrerel.cn.yjjapp.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.jalrerel.cn.yjjapp.callback.PositionListener;

/**
 * An ImageView that shows its picture fitted to the view, zooms it by pinching (up to MAX_SCALE
 * times the fitted size) and lets a zoomed picture be dragged and flung within its bounds. The
 * PositionListener hears 1 when the picture is back at its fitted scale and 2 when it is zoomed.
 */
public class PhotoView extends ImageView implements OnPhotoGestureListener {

    private static final float MAX_SCALE = 3.0f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleAwareGestureDetector scaleDragDetector;
    private final GestureDetector tapDetector;
    private final OverScroller scroller;
    private final FlingRunnable flingRunnable = new FlingRunnable();
    private OnViewTapListener tapListener;
    private PositionListener positionListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDragDetector = new ScaleAwareGestureDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null)
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }
        });
        scroller = new OverScroller(context);
    }

    public void setOnPhotoTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setImageViewLister(PositionListener listener) {
        positionListener = listener;
    }

    /** Back to the fitted, centred picture. */
    public void resetZoom() {
        scroller.forceFinished(true);
        suppMatrix.reset();
        applyMatrix();
        notifyZoomState();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A picture of another size asks for a layout too, so this also follows new pictures.
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, r - l, b - t), Matrix.ScaleToFit.CENTER);
            applyMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
            scroller.forceFinished(true);
        // A second finger starts a pinch: the parent (a pager) must not take it for a swipe.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (scaleDragDetector.isInProgress())
            return;
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null)
            return;
        // The scroll position is how far the picture's left/top edge lies left of/above the view's;
        // a side that fits in the view keeps its position.
        int fromX = Math.round(-rect.left), fromY = Math.round(-rect.top);
        int rangeX = Math.round(rect.width()) - getWidth(), rangeY = Math.round(rect.height()) - getHeight();
        flingRunnable.lastX = fromX;
        flingRunnable.lastY = fromY;
        scroller.fling(fromX, fromY, -Math.round(velocityX), -Math.round(velocityY),
                rangeX > 0 ? 0 : fromX, rangeX > 0 ? rangeX : fromX, rangeY > 0 ? 0 : fromY, rangeY > 0 ? rangeY : fromY);
        postOnAnimation(flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.min(MAX_SCALE, Math.max(1.0f, scale * scaleFactor));
        if (target <= 1.0f)
            suppMatrix.reset();
        else
            suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
        notifyZoomState();
    }

    /** The zoom relative to the fitted picture: 1 when fitted. */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /** The picture's rectangle in view coordinates, or null without a picture. */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture within its bounds (centred where it is smaller than the view) and shows it. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = boundsOffset(rect.left, rect.right, getWidth());
            float dy = boundsOffset(rect.top, rect.bottom, getHeight());
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    private static float boundsOffset(float start, float end, int viewSize) {
        if (end - start <= viewSize)
            return (viewSize - (end - start)) / 2 - start;
        if (start > 0)
            return -start;
        if (end < viewSize)
            return viewSize - end;
        return 0;
    }

    private void notifyZoomState() {
        if (positionListener != null)
            positionListener.onPositionChanged(getScale() > 1.0f ? 2 : 1);
    }

    /** Moves the picture one animation frame along the running fling. */
    private class FlingRunnable implements Runnable {
        int lastX;
        int lastY;

        @Override
        public void run() {
            if (!scroller.computeScrollOffset())
                return;
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            suppMatrix.postTranslate(lastX - x, lastY - y);
            applyMatrix();
            lastX = x;
            lastY = y;
            postOnAnimation(this);
        }
    }
}
