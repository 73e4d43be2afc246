/*
 * Runnable that holds a GoogleAnalyticsReceiver reference; running it does nothing.
 */
package com.s8.s8launcher.galaxys88.util;

final class AnalyticsReceiverTask implements Runnable {
	final GoogleAnalyticsReceiver receiver;

	AnalyticsReceiverTask(GoogleAnalyticsReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		// nothing to do
	}
}
