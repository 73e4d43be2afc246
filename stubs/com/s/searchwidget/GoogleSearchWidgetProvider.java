package com.s.searchwidget;

import android.app.PendingIntent;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.RemoteViews;

import com.s8.s8launcher.galaxys88.R;

/**
 * Stand-in for the search widget module: a plain widget whose bar opens the system search, and
 * the search and voice search intents that the launcher's gestures start.
 */
public class GoogleSearchWidgetProvider extends AppWidgetProvider {

    /** The global search activity, or null when the device has none. */
    public static Intent getSearchIntent(Context context) {
        ComponentName searchActivity = ((SearchManager) context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
        if (searchActivity == null) {
            return null;
        }
        return new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).setComponent(searchActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getVoiceSearchIntent(Context context) {
        return new Intent(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        Intent search = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.search_widget);
        views.setOnClickPendingIntent(R.id.search_widget_bar,
                PendingIntent.getActivity(context, 0, search, PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(appWidgetIds, views);
    }
}
