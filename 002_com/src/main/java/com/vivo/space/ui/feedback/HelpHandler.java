/*
 * A main-thread handler that turns the common-help load result into the more-help list. Each
 * message has what set to MSG_LOADED or MSG_FAILED and the loaded data as obj. Each question
 * becomes an app entry with its package name, its app name and, when the package is installed, its
 * icon. The adapter and a click listener are then installed, and the screen's load state is set.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.adapter.FeedbackListAdapter;
import com.vivo.space.res.LoadState;
import com.vivo.space.utils.feedback.FeedbackDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the apps that have common help once they are loaded; tapping one opens its questions.
 * A failed load offers a retry.
 */
final class HelpHandler extends Handler {
    static final int MSG_LOADED = 1;
    static final int MSG_FAILED = 0;

    private final MoreCommonHelpActivity activity;

    HelpHandler(MoreCommonHelpActivity activity) {
        // Bound to the main looper, so handleMessage may touch views whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        // Any message other than MSG_LOADED counts as a failure, as does one whose obj is not a
        // List, null included.
        if (msg.what != MSG_LOADED || !(msg.obj instanceof List)) {
            activity.updateStatus(LoadState.FAILED);
            return;
        }
        PackageManager pm = activity.getPackageManager();
        final ArrayList<FeedbackListAdapter.AppEntry> apps = new ArrayList<>();
        // Each element is cast to Question, so the list must hold only questions. One entry is
        // made per question, with no merging of repeated packages.
        for (Object item : (List<?>) msg.obj) {
            FeedbackDataManager.Question question = (FeedbackDataManager.Question) item;
            Drawable icon = null;
            try {
                ApplicationInfo info = pm.getApplicationInfo(question.packageName, 0);
                icon = info.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                // an app the phone does not have keeps no icon
            }
            apps.add(new FeedbackListAdapter.AppEntry(question.packageName, question.appName, icon));
        }
        activity.questionList = apps;
        activity.adapter = new FeedbackListAdapter(apps, activity);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedbackListAdapter.AppEntry app = apps.get(position);
                Intent intent = new Intent(activity, CommonHelpForAppActivity.class);
                intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_TITLE", String.valueOf(app.label));
                intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_PACKAGE_NAME", app.packageName);
                activity.startActivity(intent);
            }
        });
        // An empty result reaches EMPTY rather than SUCCESS, so the screen can show its empty
        // state.
        activity.updateStatus(apps.isEmpty() ? LoadState.EMPTY : LoadState.SUCCESS);
    }
}
