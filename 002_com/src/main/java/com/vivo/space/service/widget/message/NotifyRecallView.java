package com.vivo.space.service.widget.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.R;

import app.notify2.NotifyUtil;
import app.push.SystemNotifyUtils;

/**
 * The bar above the message lists that asks the user to switch notifications on: its button opens
 * the notification settings, its close icon hides it.
 */
public class NotifyRecallView extends LinearLayout implements View.OnClickListener {

    /** A message list that shows the bar as one of its rows. */
    public interface RecallListener {
        void requestNotifyRecall();

        void removeNotifyRecallItem();
    }

    /** A screen that shows the bar above its list and hides it when closed. */
    public interface RecallCallback {
        void onRecallPermissionClick();
    }

    private TextView titleView;
    private TextView openView;
    private View closeView;
    private Activity activity;
    private RecallListener recallListener;

    public NotifyRecallView(Context context) {
        this(context, null);
    }

    public NotifyRecallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyRecallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.space_service_message_nofity_recall_layout, this, true);
        titleView = findViewById(R.id.recall_title);
        openView = findViewById(R.id.recall_open);
        closeView = findViewById(R.id.recall_close);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRecallListener(RecallListener listener) {
        this.recallListener = listener;
    }

    public void bindInfo(MessageCenterInfo info) {
        if (info != null) {
            titleView.setText(info.getMsgTitle());
        }
    }

    /** Words the button by whether notifications are off in the system or only in the app. */
    public void refreshContent() {
        BaseApplication app = BaseApplication.getInstance();
        if ((NotifyUtil.getPermissionStatus() & 2) == 2) {
            titleView.setText(app.getString(R.string.space_service_go_to_switch_on));
        } else {
            titleView.setText(app.getString(R.string.space_service_confirm_switch_on));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == openView) {
            if (recallListener != null) {
                recallListener.requestNotifyRecall();
            } else {
                SystemNotifyUtils.INSTANCE.openNotifySettings(activity != null ? activity : getContext());
            }
        } else if (v == closeView) {
            if (recallListener != null) {
                recallListener.removeNotifyRecallItem();
            } else if (activity instanceof RecallCallback) {
                ((RecallCallback) activity).onRecallPermissionClick();
            } else {
                setVisibility(View.GONE);
            }
        }
    }
}
