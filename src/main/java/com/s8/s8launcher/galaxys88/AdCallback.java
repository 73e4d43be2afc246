/*
 * Holds a context and placement id for one ad placement; its show, close, click and load-finish
 * callbacks all do nothing.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;

final class AdCallback {
	final Context context;
	final String placementId;
	AdCallback(Context context, String placementId){
		this.context= context;
		this.placementId = placementId;
	}

	public final void onAdShowed(){}

	public final void onAdClosed(){}

	public final void onAdClicked() {

	}
	
	public final void onAdLoadFinish(Object nativeAd){

	}
}
