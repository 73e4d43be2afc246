/*
 * Shows apps in a paged grid for selection, with done and cancel buttons. The intent may carry
 * preselected components under apps, a selection type under appSelType and a folder id under
 * appDrawerFolderId. Only type 1 loads the apps, sorted with the model's comparator; any other
 * type leaves the grid empty. The page count is computed here, and page loading is posted to the
 * view's queue.
 */
package com.s8.s8launcher.galaxys88;

import ads.sdk.core.tracking.log.AdPositionLog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.FloatMath;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class AppsSelectActivity extends Activity {
    private Button doneButton, cancelButton;
    SimpleAllAppsView appsView;
    /**
     * Defaults to 1 when the intent has no appSelType, which is the only type that loads apps.
     */
    int selectionType = 1;
    /**
     * Stays -1 when the intent carries no folder id.
     */
    long folderId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int columns = 4;
        super.onCreate(savedInstanceState);
        AdPositionLog.Log("Ads_Position_AppsSelectActivity");
        setContentView(R.layout.apps_select);
        appsView = (SimpleAllAppsView) findViewById(R.id.selectable_apps);

        Intent intent = getIntent();
        ArrayList<ComponentName> preselectedApps = intent.getParcelableArrayListExtra("apps");
        selectionType = intent.getIntExtra("appSelType", 1);
        folderId = intent.getLongExtra("appDrawerFolderId", -1);

        //be selected apps
        if (preselectedApps != null) {
            for (int i = 0; i < preselectedApps.size(); i++) {
                ComponentName name = preselectedApps.get(i);
                appsView.selectedApps.add(name);
            }
        }

        ArrayList apps = new ArrayList();
        switch (selectionType) {
            case 1:
                // The list is a shallow copy, so sorting it does not reorder the model's own list.
                apps = (ArrayList) appsView.model.appsList.data.clone();
                Collections.sort(apps, LauncherModel.getAppComparator());
                break;
            default:
                break;
        }
        appsView.apps = apps;

        // Items per page depend on orientation and screen size.
        int rows = appsView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 4;
        if (appsView.getResources().getBoolean(R.bool.large_screen)) {
            columns = 7;
            rows = 5;
        }
        // The count is rounded up so a partial page still counts: 50 apps at 4 by 4 gives ceil(50
        // / 16) = 4 pages, and no apps gives 0.
        appsView.pageCount = (int) FloatMath.ceil((float) appsView.apps.size() / (rows * columns));
        int padding = appsView.getResources().getDimensionPixelSize(R.dimen.apps_select_padding);
        appsView.setPadding(padding, padding, padding, padding);
        appsView.setPageSpacing(padding);
        appsView.post(new AppsPageLoader(appsView));

        doneButton = (Button) findViewById(R.id.done_button);
        doneButton.setOnClickListener(new DoneClickListener(this));

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session when the activity resumes; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
