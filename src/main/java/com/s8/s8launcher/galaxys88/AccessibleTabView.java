/*
 * A text view used as a tab. It offers every key press and key release to KeyNavigationHelper
 * first, and uses the normal TextView key handling only when the helper leaves the event
 * unhandled.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class AccessibleTabView extends TextView {

  public AccessibleTabView(Context context) {
    super(context);
  }

  public AccessibleTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AccessibleTabView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A true result from the helper marks the key as consumed, so TextView never receives keys the
    // helper has already acted on.
    return KeyNavigationHelper.handleKeyEvent(this, keyCode, event)
             ? true : super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return KeyNavigationHelper.handleKeyEvent(this, keyCode, event)
             ? true : super.onKeyUp(keyCode, event);
  }
}
