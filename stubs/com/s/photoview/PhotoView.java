/*
 * Zooms only by pinch, one to four times; unlike the PhotoView library, dragging does not pan a
 * zoomed image and double tap does not zoom.
 */
package com.s.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for the photo view library's PhotoView: an ImageView that shows the whole image and
 * zooms it between one and four times with two fingers, about the fingers' focus.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private float zoom = 1f;

    public PhotoView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, this);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = Math.max(1f, Math.min(4f, zoom * detector.getScaleFactor())) / zoom;
        if (getDrawable() != null && factor != 1f) {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
            zoom *= factor;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (zoom <= 1f) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
