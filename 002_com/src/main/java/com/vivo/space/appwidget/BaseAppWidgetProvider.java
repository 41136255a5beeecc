/*
 * Shared base for app widget providers. onReceive lets AppWidgetProvider dispatch first, then
 * handles an APPWIDGET_UPDATE broadcast with widget_type 10 specially: it saves the nested
 * material_bundle for the listed widget IDs and asks the subclass to refresh them. onUpdate asks
 * the subclass to initialize the widgets, then posts a WidgetEvent. The two show methods switch
 * the same three views between a permission prompt and the normal content, then push them through
 * AppWidgetViewUtils.updateAppWidgets.
 */
package com.vivo.space.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.LogoActivity;

import java.util.Arrays;

import app.theme.ThemeColorBean;
import event.WidgetEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Super runs first, so a standard update broadcast that carries widget IDs also reaches
        // onUpdate, and therefore initWidgets, before the widget_type 10 branch below refreshes.
        super.onReceive(context, intent);
        // Defaults to -1 when the extra is absent, which never equals 10.
        int widgetType = intent.getIntExtra("widget_type", -1);
        LogUtils.debug("BaseAppWidgetProvider", "onReceive: action = " + intent.getAction() + " widgetType = " + widgetType);
        if ("android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction()) && widgetType == 10) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //获取Widget ID集合
                int[] appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                Bundle deepBundle = bundle.getBundle("material_bundle");
                // Both extras are required; if either is missing, nothing is saved or refreshed.
                if (deepBundle == null || appWidgetIds == null) {
                    return;
                }

                LogUtils.debug("BaseAppWidgetProvider", "onReceive: extras.size:" + bundle + ",bundle.size:" + deepBundle);
                // The bundle is saved before refreshWidgets runs, with the same IDs.
                BundleDataUtils.saveMaterialBundle(deepBundle, appWidgetIds);
                refreshWidgets(context,  AppWidgetManager.getInstance(context), appWidgetIds);
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.debug("BaseAppWidgetProvider", "onUpdate: " + Arrays.toString(appWidgetIds));
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        initWidgets(context, appWidgetManager, appWidgetIds);
        // A newly placed widget arrives here first; screens listing the widgets refresh.
        EventBus.getDefault().post(new WidgetEvent());
    }

    /**
     * Static, unlike showNormalView, so it can be called without a provider instance.
     */
    protected static void showPrivacyView(AppWidgetManager appWidgetManager, Context context, final RemoteViews remoteViews, ThemeColorBean themeColorBean, int[] widgetIds) {
        // Returns silently if any of these three is null; themeColorBean and widgetIds are passed
        // on unchecked.
        if (context == null || appWidgetManager == null || remoteViews == null) {
            return;
        }
        LogUtils.debug("BaseAppWidgetProvider", "showPrivacyView");
        remoteViews.setViewVisibility(R.id.widget_open_permission, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_mine_container, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_app_container, View.GONE);

        Intent openVivoSpacePrivacyPageIntent = new Intent(context, LogoActivity.class);
        openVivoSpacePrivacyPageIntent.putExtra("FROM_APP_WIDGET", true);

        // FLAG_IMMUTABLE is required for PendingIntents in apps targeting Android 12 (API 31) and
        // up. FLAG_UPDATE_CURRENT with request code 0 makes an existing matching PendingIntent
        // take these extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openVivoSpacePrivacyPageIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.widget_open_permission_button, pendingIntent);
        AppWidgetViewUtils.updateAppWidgets(appWidgetManager, context, remoteViews, themeColorBean, widgetIds);
    }

    protected void showNormalView(AppWidgetManager appWidgetManager, Context context, final RemoteViews remoteViews, ThemeColorBean themeColorBean, int[] widgetIds) {
        if (context == null || appWidgetManager == null || remoteViews == null) {
            return;
        }
        LogUtils.debug("BaseAppWidgetProvider", "showNormalView");
        // Mirror of showPrivacyView with the three visibilities flipped; no click intent is set
        // here.
        remoteViews.setViewVisibility(R.id.widget_open_permission, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_mine_container, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_app_container, View.VISIBLE);
        AppWidgetViewUtils.updateAppWidgets(appWidgetManager, context, remoteViews, themeColorBean, widgetIds);
    }

    /**
     * Called from onReceive only for widget_type 10 updates, with IDs read from the broadcast and
     * after the bundle is saved.
     */
    protected abstract void refreshWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds);

    /**
     * Called from onUpdate before the WidgetEvent is posted.
     */
    protected abstract void initWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds);
}
