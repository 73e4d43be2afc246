/*
 * Callback through which FlipAnimation reports its interpolated time on each frame.
 */
package com.s8.s8launcher.galaxys88.util;

public interface ProgressListener {
	void onProgress(float progress);
}
