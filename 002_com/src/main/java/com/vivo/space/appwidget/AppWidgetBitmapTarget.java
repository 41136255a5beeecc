package com.vivo.space.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.vivo.space.lib.utils.LogUtils;

import com.bumptech.glide.request.target.CustomTarget;
import app.theme.ThemeColorBean;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a bitmap downloaded for an app widget. On success it puts the bitmap into the
 * RemoteViews image view whose ID was passed as widgetId, reads the system theme color and pushes
 * the views to the widgets in ids through AppWidgetViewUtils.updateAppWidgets. Clear and failure
 * only log.
 */
public final class AppWidgetBitmapTarget extends CustomTarget {
   final RemoteViews views;
   final int widgetId;
   final Context context;
   final AppWidgetManager manager;
   final int[] ids;

   AppWidgetBitmapTarget(RemoteViews views, int widgetId, Context context, AppWidgetManager manager, int[] ids) {
      super();
      this.views = views;
      this.widgetId = widgetId;
      this.context = context;
      this.manager = manager;
      this.ids = ids;
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      Bitmap albumCover = (Bitmap) resource;
      LogUtils.debug("AppWidgetViewUtils", "downloadImage onResourceReady");
      RemoteViews views = this.views;
      if (views != null) {
         // widgetId is used here as a view ID inside the RemoteViews, not as an app widget ID.
         views.setImageViewBitmap(this.widgetId, albumCover);
      }

      ThemeColorBean systemThemeColor = AppWidgetCommonUtils.AppWidgetHelper.INSTANCE.getSystemThemeColor2(null);
      // Runs even when views is null, passing null on to updateAppWidgets.
      AppWidgetViewUtils.updateAppWidgets(this.manager, this.context, views, systemThemeColor, this.ids);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
      LogUtils.debug("AppWidgetViewUtils", "downloadImage onLoadCleared");
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      LogUtils.debug("AppWidgetViewUtils", "downloadImage errorDrawable");
   }
}
