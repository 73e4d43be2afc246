/*
 * Animates a view through a half turn about the Y axis around a fixed pivot in 800 ms, pushing it
 * away from the camera toward mid-run. It reports progress to a ProgressListener, and
 * applyTransformation needs the Camera that initialize creates.
 */
package com.s8.s8launcher.galaxys88.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
	private ProgressListener listener;
	private final boolean frontFirst; // what is the start side?
	private final float pivotX;
	private final float pivotY;
	private Camera camera;
	public boolean enabled = true;

	/**
	 * Creates a 3D flip animation around the given pivot.
	 *
	 * @param pivotX  x of the pivot point.
	 * @param pivotY  y of the pivot point.
	 */
	public FlipAnimation (float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		frontFirst = true;
		setDuration(800);
	}

	@Override
	public void initialize (int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	public void setListener(ProgressListener callback) {
		this.listener = callback;
	}

	@Override
	protected void applyTransformation (float interpolatedTime, Transformation transformation) {
		if ((listener != null)) {
			synchronized (this) {
				if (enabled) {
					// The frame that crosses 0.5 is still reported; enabled must be set true again
					// from outside before a rerun reports.
					if (interpolatedTime > 0.5f) {
						enabled = false;		// stop reporting once past the halfway point
					}
					listener.onProgress(interpolatedTime);
				}
			}
		}

		float fromDegree = 0;
		float toDegree = 0;
		float distance = 0;
		if (frontFirst) {
			fromDegree = 0;
			toDegree = 180;
		} else if (!frontFirst) {
			fromDegree = 360;
			toDegree = 180;
		}

		final float degrees = fromDegree + ((toDegree - fromDegree) * interpolatedTime);
		final boolean overHalfway = interpolatedTime > 0.5f;
		// Depth peaks mid-run: 155 at t = 0.5, 77.5 at 0.25 and 0.75, 0 at both ends.
		distance = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 310.0f;

		float finalDegrees;
		// Past halfway 180 degrees are taken off, so at t = 0.75 the 135 degree angle becomes -45
		// and the view is never drawn from behind.
		if (overHalfway) {
			finalDegrees = degrees - 180f;
		} else {
			finalDegrees = degrees;
		}

		final Matrix matrix = transformation.getMatrix();

		camera.save();
		camera.translate(0.0f, 0.0f, distance);
		camera.rotateY(finalDegrees);
		camera.getMatrix(matrix);
		camera.restore();

		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
