/*
 * Turns desktop touches into gestures and runs the action the settings chose for each one, through
 * GestureActionHelper under a fixed gesture number. onTouchEvent follows the touch sequence itself
 * to catch two-finger swipes and rotation. It passes every event to the scale detector for
 * pinches, and passes events to the plain detector for flings and double taps only while one
 * finger is down. The handled flag is reset at ACTION_DOWN and set by run, so at most one gesture
 * fires per touch sequence. Touches are ignored unless the workspace is in its normal state and no
 * folder is open.
 */
package com.s8.s8launcher.galaxys88;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.s8.s8launcher.galaxys88.util.GestureActionHelper;

/**
 * The desktop's gestures: swipe up and down, double tap, pinch in and out, two fingers up and
 * down, two-finger rotation. Each runs the action chosen for it in the settings.
 */
final class DesktopGestureDetector extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    final Launcher launcher;
    final GestureDetector detector;
    final ScaleGestureDetector scaleDetector;
    /**
     * The product of the scale factors since the finger went down; 1 means no pinch.
     */
    float scale;
    float startY0;
    float startY1;
    double startAngle;
    boolean twoFingers;
    boolean handled;

    DesktopGestureDetector(Launcher launcher) {
        this.launcher = launcher;
        detector = new GestureDetector(launcher, this);
        scaleDetector = new ScaleGestureDetector(launcher, this);
    }

    void run(int gesture) {
        // Marks the sequence as used, so any later fling, pinch or two-finger check in the same
        // touch does nothing.
        handled = true;
        GestureActionHelper.runGestureAction(gesture, launcher, launcher, Launcher.workspace);
    }

    /** Sees every touch of the desktop; gestures count only in its normal mode. */
    void onTouchEvent(MotionEvent ev) {
        if (Launcher.workspace.state != WorkspaceState.NORMAL || launcher.openFolder != null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handled = false;
                twoFingers = false;
                scale = 1f;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The start values are taken only when the second finger lands; a third finger
                // leaves them as they are.
                if (ev.getPointerCount() == 2) {
                    twoFingers = true;
                    startY0 = ev.getY(0);
                    startY1 = ev.getY(1);
                    startAngle = angle(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted, so this fires as the
                // first of the two fingers comes up and can still read both positions.
                if (twoFingers && !handled && ev.getPointerCount() == 2) {
                    twoFingerGesture(ev);
                }
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(ev);
        // Once a second finger has landed, the single-finger detector gets no more events until
        // the next ACTION_DOWN, so a two-finger move never counts as a fling or a double tap.
        if (!twoFingers) {
            detector.onTouchEvent(ev);
        }
    }

    static double angle(MotionEvent ev) {
        return Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    void twoFingerGesture(MotionEvent ev) {
        float distance = launcher.getResources().getDisplayMetrics().density * 60;
        float dy0 = ev.getY(0) - startY0;
        float dy1 = ev.getY(1) - startY1;
        // Wrapped into -180..180. For example, a start of 170 and an end of -170 give -340, which
        // becomes 20: a small turn, not a large one.
        double turn = angle(ev) - startAngle;
        if (turn > 180) {
            turn -= 360;
        } else if (turn < -180) {
            turn += 360;
        }
        // Rotation is checked before the swipes, so a turn of more than 30 degrees wins even when
        // both fingers also moved far.
        if (Math.abs(turn) > 30) {
            run(turn > 0 ? 13 : 12);
        } else if (dy0 < -distance && dy1 < -distance) {
            run(10);
        } else if (dy0 > distance && dy1 > distance) {
            run(11);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        run(7);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A vertical fling needs a speed above 1000 and more than twice the horizontal speed. For
        // example, velocityY -1500 with velocityX 500 runs 3, and velocityY 900 runs nothing.
        if (!handled && Math.abs(velocityY) > Math.abs(velocityX) * 2 && Math.abs(velocityY) > 1000) {
            run(velocityY < 0 ? 3 : 4);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // A pinch counts only past 0.7 or 1.4 when it ends: a scale of 0.5 runs 5, 1.6 runs 6, and
        // 1.2 runs nothing.
        if (!handled && (scale < 0.7f || scale > 1.4f)) {
            run(scale < 1f ? 5 : 6);
        }
    }
}
