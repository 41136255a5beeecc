/*
 * A FutureTask whose callable queries the launcher activities and builds one entry per qualifying
 * package; it runs on whatever executor the caller gives it. When the computation ends, done()
 * posts either the list or a FAILED state to the main looper. There, the list and a new adapter
 * are stored on the activity, the click listener is set and the load state is updated.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.adapter.FeedbackListAdapter;
import com.vivo.space.res.LoadState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Lists, off the main thread, the apps on the phone that the user installed (launchable, not
 * part of the system), then shows them; tapping one opens the quick feedback about it.
 */
final class InstalledAppsTask extends FutureTask<ArrayList<FeedbackListAdapter.AppEntry>> {
    /**
     * done() runs on the thread that ran the callable, so every UI change is posted through this
     * shared main-looper handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final InstalledOtherAppActivity activity;

    InstalledAppsTask(final InstalledOtherAppActivity activity) {
        super(new Callable<ArrayList<FeedbackListAdapter.AppEntry>>() {
            @Override
            public ArrayList<FeedbackListAdapter.AppEntry> call() {
                PackageManager pm = activity.getPackageManager();
                // ACTION_MAIN with CATEGORY_LAUNCHER yields one ResolveInfo per launchable
                // activity, so one package can appear several times.
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
                ArrayList<FeedbackListAdapter.AppEntry> apps = new ArrayList<>();
                // Package names already added, so an app with several launcher activities is
                // listed once, under its first match.
                ArrayList<String> seen = new ArrayList<>();
                for (ResolveInfo info : infos) {
                    ApplicationInfo app = info.activityInfo.applicationInfo;
                    // System apps and this app itself are skipped. For example, a user app with
                    // two launcher activities yields one entry, and a preinstalled system app
                    // yields none.
                    if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                            || activity.getPackageName().equals(app.packageName) || seen.contains(app.packageName)) {
                        continue;
                    }
                    seen.add(app.packageName);
                    apps.add(new FeedbackListAdapter.AppEntry(app.packageName, app.loadLabel(pm), app.loadIcon(pm)));
                }
                return apps;
            }
        });
        this.activity = activity;
    }

    @Override
    protected void done() {
        // A cancelled task posts nothing and leaves the screen's state as it was.
        if (isCancelled()) {
            return;
        }
        final ArrayList<FeedbackListAdapter.AppEntry> apps;
        try {
            apps = get();
        } catch (Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    activity.updateStatus(LoadState.FAILED);
                }
            });
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.appList = apps;
                activity.adapter = new FeedbackListAdapter(apps, activity);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same list the adapter was built from, so the
                        // tapped row and the entry match.
                        FeedbackListAdapter.AppEntry app = apps.get(position);
                        Intent intent = new Intent(activity, QuickFeedBackActivity.class);
                        intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_TITLE", String.valueOf(app.label));
                        intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_PACKAGE_NAME", app.packageName);
                        activity.startActivity(intent);
                    }
                });
                activity.updateStatus(apps.isEmpty() ? LoadState.EMPTY : LoadState.SUCCESS);
            }
        });
    }
}
