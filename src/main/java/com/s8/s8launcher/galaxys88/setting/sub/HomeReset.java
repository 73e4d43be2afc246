/*
 * Activity whose creation only records the ad position name "Ads_Position_HomeReset" through
 * AdPositionLog, without setting any content view.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.app.Activity;
import android.os.Bundle;

import ads.sdk.core.tracking.log.AdPositionLog;

public class HomeReset extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AdPositionLog.Log("Ads_Position_HomeReset");
    }
    
}
