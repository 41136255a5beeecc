/*
 * Click listener whose behaviour depends on the kind fixed at construction. For kind 0, own is a
 * ForumPostDetailListActivity and other is a CheckFailedInfoDialog; the click confirms the failed
 * check on the activity and then dismisses the dialog. For any other kind, own is a
 * MultiMediaItemView and other is a question string; the click sends action 4 to that item's click
 * listener and, when the question is non-null, reports a trace event.
 */
package com.vivo.space.forum.widget;

import android.view.KeyEvent;
import android.view.View;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import app.customservice.CtsItemListener;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback own;
    public final Object other;

    public TaggedClickListener(int i, KeyEvent.Callback callback, Object obj) {
        this.kind = i;
        this.own = callback;
        this.other = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((ForumPostDetailListActivity) own).onCheckFailedConfirmed();
                ((CheckFailedInfoDialog) other).dismiss();
                return;
            default:
                // These casts assume the constructor received the types matching its kind. A
                // mismatch throws ClassCastException on click.
                CtsItemListener ctsItemClickListener = MultiMediaItemView.getMultiMediaItem((MultiMediaItemView) own).getGetItemClickListener();
                String str = (String) other;
                // The action is sent even when the question is null; only the trace report below
                // is skipped.
                ctsItemClickListener.onItemAction(4, str, false, null);
                if (str != null) {
                    HashMap paramMap = n3_2.a("question", str);
                    CtsConfig config = CtsConfig.INSTANCE;
                    // Uses "paradise" as the appCode until the config has been initialised.
                    paramMap.put("appCode", config.isConfigInit() ? config.getConfig().getAppCode() : "paradise");
                    paramMap.put("trigger_type", "1");
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|01|077", paramMap);
                }
                return;
        }
    }
}
