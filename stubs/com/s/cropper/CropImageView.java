package com.s.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the cropper library's CropImageView: shows an image with a crop frame of the asked
 * aspect ratio, as large as the image allows, that a finger moves; getCroppedBitmap returns the
 * framed part at the asked size.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    private int cropWidth = 1;
    private int cropHeight = 1;
    /** The frame in the bitmap's pixels. */
    private final Rect crop = new Rect();
    private final RectF shown = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
        centerCropFrame();
    }

    /** Shows the whole image again. */
    public void fitImage() {
        invalidate();
    }

    /** The frame's size in pixels, for its aspect ratio and the cropped bitmap's size. */
    public void setCropSize(int width, int height) {
        cropWidth = Math.max(1, width);
        cropHeight = Math.max(1, height);
        centerCropFrame();
    }

    /** The largest frame of the aspect ratio, in the image's middle. */
    public void centerCropFrame() {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if ((long) width * cropHeight > (long) height * cropWidth) {
                width = Math.max(1, (int) ((long) height * cropWidth / cropHeight));
            } else {
                height = Math.max(1, (int) ((long) width * cropHeight / cropWidth));
            }
            int left = (bitmap.getWidth() - width) / 2;
            int top = (bitmap.getHeight() - height) / 2;
            crop.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap part = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        return Bitmap.createScaledBitmap(part, cropWidth, cropHeight, true);
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = scale();
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, paint);
        RectF frame = new RectF(left + crop.left * scale, top + crop.top * scale, left + crop.right * scale, top + crop.bottom * scale);
        Paint dim = new Paint();
        dim.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, dim);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, dim);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, dim);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, dim);
        Paint line = new Paint();
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        line.setColor(Color.WHITE);
        canvas.drawRect(frame, line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) ((event.getX() - lastX) / scale());
            int dy = (int) ((event.getY() - lastY) / scale());
            dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
            crop.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
