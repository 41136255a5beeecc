package com.vivo.space.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.feedback.R;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

/**
 * Rows of apps on the feedback screens (the phone's other apps, the apps with common help): each
 * app's icon and name.
 */
public final class FeedbackListAdapter extends BaseListAdapter<FeedbackListAdapter.AppEntry> {

    /** One app of a row: its package, name and icon (null when the phone does not have it). */
    public static final class AppEntry {
        public final String packageName;
        public final CharSequence label;
        public final Drawable icon;

        public AppEntry(String packageName, CharSequence label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }
    }

    public FeedbackListAdapter(ArrayList apps, Context context) {
        super(context, apps, R.layout.vivospace_feedback_app_list_item);
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<AppEntry> items) {
        AppEntry entry = items.get(pos);
        ((ImageView) holder.getChildView(R.id.feedback_app_icon)).setImageDrawable(entry.icon);
        ((TextView) holder.getChildView(R.id.feedback_app_name)).setText(entry.label);
    }
}
