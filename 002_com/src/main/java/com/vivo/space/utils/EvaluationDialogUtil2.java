/*
 * Shows the evaluation dialog from a custom layout and records the current app version code under
 * the evaluation-dialog key. It then reports a show event and gives each of the three buttons its
 * own listener.
 */
package com.vivo.space.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.forum.share.fragment.MultiActionClickListener;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.stats.VivoDataReportUtils;

public final class EvaluationDialogUtil2 {
    public static void showEvaluationDialog(@NonNull Context context) {
        View layoutView  = LayoutInflater.from(context).inflate(R.layout.space_evaluation_layout2, null);
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -1);
        builder.setCustomView(layoutView );
        com.torviria.widget.dialog.u_2 dialog = builder.createDialog();
        // Tapping outside the dialog dismisses it without any button listener running.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The version is stored as soon as the dialog shows, whichever button the user later
        // picks.
        CachePreferences.getInstance().putInt("com.vivo.space.spkey.EVALUATION_DIALOG_VERSION", AppInfoUtils.getVersionCode());
        VivoDataReportUtils.reportImmediateEvent("00271|077", null);
        layoutView.findViewById(R.id.positive).setOnClickListener(new EvaluationPositiveClickListener(context, dialog));
        // Action 0 casts context to Context and target to the dialog, which matches these
        // arguments.
        layoutView.findViewById(R.id.neutral).setOnClickListener(new EvaluationDialogClickListener(0, context, dialog));
        layoutView.findViewById(R.id.negative).setOnClickListener(new  MultiActionClickListener(dialog, 2));
    }
}
