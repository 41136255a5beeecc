/*
 * Lists the apps from FeedbackDataManager's common help, each with an icon looked up through the
 * package manager, and opens CommonHelpForAppActivity with the tapped app's title and package.
 * refresh rebuilds both the list and its adapter from scratch. It runs in onCreateView and again
 * from CommonHelpDataObserver after a successful load, and does nothing before the view exists or
 * once the fragment is detached.
 */
package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.vivo.space.adapter.FeedbackListAdapter;
import com.vivo.space.utils.feedback.FeedbackDataManager;

import java.util.ArrayList;

/**
 * The common help tab: the apps that have common questions; tapping one opens its questions.
 * It fills again each time the common help has been loaded.
 */
public final class CommonHelpFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Holds the entries the adapter shows and onItemClick reads. Both are rebuilt together, so a
     * list position is an index into this list.
     */
    private final ArrayList<FeedbackListAdapter.AppEntry> apps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(this);
        refresh();
        return listView;
    }

    /** Shows the apps of the common help as last loaded. */
    final void refresh() {
        // Returns when the view does not exist yet, since onCreateView will call this, or when the
        // fragment is detached and getContext returns null.
        if (listView == null || getContext() == null) {
            return;
        }
        PackageManager pm = getContext().getPackageManager();
        // The list is cleared first, so repeated loads do not add duplicate apps.
        apps.clear();
        for (FeedbackDataManager.Question question : FeedbackDataManager.getInstance().getApps()) {
            Drawable icon = null;
            try {
                ApplicationInfo info = pm.getApplicationInfo(question.packageName, 0);
                icon = info.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                // an app the phone does not have keeps no icon
            }
            apps.add(new FeedbackListAdapter.AppEntry(question.packageName, question.appName, icon));
        }
        // A new adapter is set on each refresh in place of updating the old one.
        listView.setAdapter(new FeedbackListAdapter(apps, getContext()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedbackListAdapter.AppEntry app = apps.get(position);
        Intent intent = new Intent(getContext(), CommonHelpForAppActivity.class);
        // The title extra is the app's label converted to a String.
        intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_TITLE", String.valueOf(app.label));
        intent.putExtra("com.vivo.space.ikey.QUICK_FEEDBACK_PACKAGE_NAME", app.packageName);
        startActivity(intent);
    }
}
