package stubs.appwidget;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Robolectric's widget manager, as the phone's: an update for no widget ids (null) changes
 * nothing, where Robolectric's own shadow throws.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    @Override
    protected void updateAppWidget(int[] appWidgetIds, RemoteViews views) {
        if (appWidgetIds != null) {
            super.updateAppWidget(appWidgetIds, views);
        }
    }
}
