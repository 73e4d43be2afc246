/*
 * RelativeLayout that turns a back-key press into the close-recommendation broadcast, so back
 * closes the overlay the same way the close button does. Its constructors only pass through to the
 * matching RelativeLayout constructors, so it can be inflated from a layout file.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class NewRecommendView extends RelativeLayout {
    public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public NewRecommendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NewRecommendView(Context context)
    {
        super(context);
    }

    /**
     * Only the back key's down event counts, so one press sends one broadcast, not two.
     */
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Back key pressed: ask the popup to close
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            // Same action string that CloseReceiver checks, so the running NewInstallNotifyService
            // hides the popup and stops.
            Intent intent = new Intent();
            intent.setAction("com.s8.s8launcher.galaxys88.ACTION_CLOSE_NEW_RECOMMEND");
            getContext().sendBroadcast(intent);
        }
        // The event still goes through normal dispatch after the broadcast.
        return super.dispatchKeyEvent(event);
    }
}
