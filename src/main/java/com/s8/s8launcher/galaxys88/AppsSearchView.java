/*
 * A drawer search panel made of a text field, a result list fed by a filterable adapter over the
 * static allApps list, and a clear button. setAllApps has to be called before results can appear.
 * onFinishInflate attaches the listeners and resets the query to empty, which runs the filter
 * once. Result rows get press and release animations in onTouch, and touchEnabled blocks a new
 * press animation until enableTouch sets it true again. While attached to a window, the view
 * listens for an app-removal broadcast.
 */
package com.s8.s8launcher.galaxys88;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.widget.PendingTouchTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AppsSearchView extends FrameLayout implements View.OnTouchListener, TextView.OnEditorActionListener {

    /**
     * When set, isResultsEmpty reports empty whatever allApps holds.
     */
    public static boolean disabled = false;
    /**
     * Shared by every instance. setAllApps casts what it is given to ArrayList, so any other List
     * type throws ClassCastException.
     */
    static ArrayList allApps;

    ArrayList filteredApps = new ArrayList<>();
    private ImageView clearButton;
    private ListView resultList;
    EditText searchInput;
    BaseAdapter resultAdapter;
    ArrayList matchedItems = new ArrayList<>();

    private Rect bounds = new Rect();
    private boolean active = true;
    private boolean dividerEnabled = false;
    boolean touchEnabled = true;
    private PopupWindow popup;
    private LinearLayout popupContainer;
    final Object lock = new Object();
    AppInfo searchTag = new AppInfo();

    BroadcastReceiver appRemovedReceiver = new AppRemovedReceiver(this);
    Context context;
    LayoutInflater inflater;

    // Hides the keyboard and lets the launcher close the search.
    static void dismissSearch(AppsSearchView view) {
        // Only a Launcher context closes the search. Any other context leaves filteredApps and the
        // keyboard as they are.
        if (view.context instanceof Launcher) {
            view.filteredApps.clear();
            final InputMethodManager mgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.searchInput.requestFocus();
            mgr.hideSoftInputFromWindow(view.searchInput.getWindowToken(), 0);
            ((Launcher) view.context).hideAppsSearch();
        }
    }

    /**
     * Re-arms the press animation used in onTouch; it always returns true.
     */
    static boolean enableTouch(AppsSearchView view) {
        view.touchEnabled = true;
        return true;
    }

    public AppsSearchView(Context context) {
        this(context, null);
    }

    public AppsSearchView(Context c, AttributeSet attrs) {
        super(c, attrs);

        context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onFinishInflate() {
        searchInput = (EditText) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.search_results);

        // dividerEnabled starts false, so the result list has divider height 0 unless that changes
        // first.
        if (!dividerEnabled) {
            resultList.setDividerHeight(0);
        }
        clearButton = (ImageView) findViewById(R.id.clean_button);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnScrollListener(new SearchScrollListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        searchInput.setOnEditorActionListener(this);

        // An existing adapter is reused, or else one is created. resetSearch then filters with an
        // empty query.
        if (resultList != null) {
            if (resultAdapter == null) {
                resultAdapter = new SearchResultsAdapter(this);
            }
            resultList.setAdapter(resultAdapter);
            resetSearch();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action fires an analytics event and starts a view intent built from the
        // query. Returning false leaves the action unconsumed.
        String query = searchInput.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MobclickAgent.onEvent(context, "click_desktop_search_goto_web");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(" " + query));
            getContext().startActivity(intent);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 使用前先调用setAllApps()
     */
    public static void setAllApps(List apps) {
        allApps = (ArrayList) apps;
    }

    /**
     * resultAdapter must implement Filterable. An empty query is passed to its filter after the
     * text is cleared.
     */
    public final void resetSearch() {
        searchInput.setText("");
        final Filter filter = ((Filterable) resultAdapter).getFilter();
        filter.filter("");
    }

    public final void showKeyboard() {
        final InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput.requestFocus();
        mgr.showSoftInput(searchInput, 0);
    }

    /**
     * Reports empty when allApps was never set, when disabled is true or when the list holds
     * nothing.
     */
    public static boolean isResultsEmpty() {
        return allApps == null || disabled || allApps.size() == 0;
    }

    private PendingTouchTask touchTask;
    // One runnable for all releases, so a later release postpones the reset of an earlier one.
    private final Runnable resetRunnable = new DelayedResetRunnable(this);

    /**
     * Rows tagged with an AppInfo get a press animation on DOWN, only while touchEnabled is true,
     * and a release animation on UP or CANCEL. A release also reposts resetRunnable 100 ms later.
     * Touches on other views cancel any pending touchTask. Any UP dismisses the popup when its
     * container is visible. Returning false lets the touched view handle the event as well.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getTag() instanceof AppInfo) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchEnabled) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.search_result_item_press);
                anim.setFillAfter(true);
                v.startAnimation(anim);
                touchEnabled = false;
            } else if ((event.getAction() == MotionEvent.ACTION_UP)
                    || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.search_result_item_release);
                anim.setFillAfter(true);
                v.startAnimation(anim);

                // This needs an Activity context whose decor view has a handler. Otherwise the
                // exception is ignored and no reset is scheduled.
                try {
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().removeCallbacks(resetRunnable);
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(resetRunnable, 100);
                } catch (Exception e) {

                }
            }
        } else {
            if (touchTask != null) {
                touchTask.cancel();
                touchTask = null;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupContainer != null && popupContainer.getVisibility() == View.VISIBLE) {
                popup.dismiss();
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        // The receiver is registered on attach and unregistered on detach, so each registration
        // has exactly one matching unregister.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_remove_app_icon");
        getContext().registerReceiver(appRemovedReceiver, filter);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(appRemovedReceiver);
        super.onDetachedFromWindow();
    }

}
