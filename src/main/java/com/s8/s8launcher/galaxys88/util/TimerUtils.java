package com.s8.s8launcher.galaxys88.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class TimerUtils.
 */
public final class TimerUtils {

	/**
	 * Cancel a Timer and Task quietly without exceptions and null parameters.
	 *
	 * @param timer the timer
	 * @param task the task
	 */
	public static void cancelQuietly(Timer timer, TimerTask task) {
		// Both calls ignore null and any exception, and the task is cancelled even if cancelling
		// the timer fails.
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				// ignore
			}
		}
		if (task != null) {
			try {
				task.cancel();
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
