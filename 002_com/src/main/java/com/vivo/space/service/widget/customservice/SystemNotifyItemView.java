/*
 * Shows a system notice row in the service chat whose last four characters form a link, and counts
 * each notice the first time it is shown. bind sets the spannable tip. On the first bind of a
 * given item across all instances, it also records the show time in CorePrefs, raises the
 * push-recall show count and reports an exposure. The link's SystemNotifyClickListener gets this
 * view and reads its context through contextOf.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.startsource.PushReport;
import app.push.PushRecallDialogUtils;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import prefs2.CorePrefs;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SystemNotifyItemView extends SpaceServiceItemView {
    private static final String TAG = "SystemNotifyItemView";
    /**
     * Static, so it is shared by every instance: add returns false for an item already held, and a
     * recycled view rebinding that item records nothing. Keys are weak, so an entry drops once its
     * item is otherwise unreachable.
     */
    private static final Set<BaseItem> sShownItems = Collections.newSetFromMap(new WeakHashMap<BaseItem, Boolean>());
    private TextView notifyText;
    private Context context;

    public SystemNotifyItemView(Context context, AttributeSet attr) {
        this(context, attr, -1);
    }

    public SystemNotifyItemView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.context = context;

    }

    @Override
    protected void updateWidth() {
        // The notice spans the full parent width instead of the width set by the base class.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void bind(BaseItem item, int position, boolean isFromCache) {
        super.bind(item, position, isFromCache);
        if (item instanceof CtsDataItem) {
            LogUtils.debug(TAG, "onBindView");
            notifyText.setText(generatePreWaitingStr());
            // Runs once per item. The first bind stores the show time, bumps the
            // show count and reports an exposure.
            if (sShownItems.add(item)) {
                CorePrefs.getInstance().putLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", System.currentTimeMillis());
                PushRecallDialogUtils.increaseShowNum();
                PushReport.reportNotifyTextExpose("1",PushRecallDialogUtils.getSystemPushStatus());
            }

        }
    }

    private SpannableString generatePreWaitingStr() {
        LogUtils.debug(TAG, "generatePreWaitingStr");
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(com.vivo.space.service.R.string.space_service_notify_service_tips));
        SpannableString spannableString = new SpannableString(sb);

        // Uses the same resource as the text, so the span offsets line up with it.
        String tipStr = context.getResources().getString(com.vivo.space.service.R.string.space_service_notify_service_tips);
        // the last four characters of the tip act as the link
        int start = tipStr.length() - 4;
        int end = tipStr.length();
        ClickableSpan clickableSpan = new SystemNotifyClickListener(this, CtsSkinStyleUtil.getTitleColor(context));
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onFinishInflate() {
        notifyText = findViewById(com.vivo.space.service.R.id.tv_service_notify);
        // Needed so the ClickableSpan receives taps.
        notifyText.setMovementMethod(LinkMovementMethod.getInstance());
        setBackgroundColor(context.getResources().getColor(com.vivo.space.lib.R.color.transparent));
        super.onFinishInflate();
    }



    // Read by the notify tip's click listener.
    static Context contextOf(SystemNotifyItemView view) {
        // Lets the click listener resolve resources and start work from this view's context.
        return view.context;
    }
}
