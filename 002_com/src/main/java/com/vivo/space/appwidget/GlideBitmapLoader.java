/*
 * Function0 that starts a Glide bitmap load of imageUrl with the given context. The result goes
 * into a new AppWidgetBitmapTarget built from the stored views, view ID, manager and widget IDs.
 * invoke returns that target, which updates the widget once the bitmap arrives.
 */
package com.vivo.space.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function0;

public final class GlideBitmapLoader implements Function0 {
   public final Context context;
   public final String imageUrl;
   public final RemoteViews views;
   public final int widgetId;
   public final AppWidgetManager manager;
   public final int[] ids;

   /**
    * The argument order differs from AppWidgetBitmapTarget's constructor, with widgetId and
    * manager first, so check positions when calling.
    */
   public GlideBitmapLoader(int widgetId, AppWidgetManager manager, Context context, RemoteViews views, String imageUrl, int[] ids) {
      this.context = context;
      this.imageUrl = imageUrl;
      this.views = views;
      this.widgetId = widgetId;
      this.manager = manager;
      this.ids = ids;
   }

   @Override
   public final Object invoke() {
      // Glide.with(context) ties the request to that context's lifecycle; with an application
      // context it runs until it finishes.
      RequestBuilder builder = Glide.with(this.context).asBitmap().load(this.imageUrl);
      return (AppWidgetBitmapTarget) builder.into(new AppWidgetBitmapTarget(this.views, this.widgetId, this.context, this.manager, this.ids));
   }
}
