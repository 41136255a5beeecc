/*
 * Supplies images for Html.fromHtml into a TextView. Each img source gets a 12dp square
 * LevelListDrawable that shows a default placeholder at level 1 while ForumImageLoader fetches the
 * picture. Once loaded, it switches to the bitmap at level 2 and re-sets the TextView's text so it
 * redraws. The drawable is returned at once, so the text lays out before any image arrives.
 */
package com.vivo.space.service.utils;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.image.ForumImageLoader;
import app.image.LoadCallback;
import app.obveto.NetRequestUtils;
import app.screen.ScreenSizeUtil;

import com.vivo.space.service.utils.imageloader.ServiceGlideOption;

import java.util.HashMap;

public final class HtmlImageGetter implements Html.ImageGetter {
    private TextView textView;
    private Context context;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    @Override
    public Drawable getDrawable(String source) {
        Context context = this.context;
        // One dp12 size is used for the bounds, for the requested load size and again after the
        // bitmap arrives.
        int size = context.getResources().getDimensionPixelSize(R.dimen.dp12);
        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        // An empty or null source gets a sized drawable with no levels added, so it shows nothing.
        if (!TextUtils.isEmpty(source)) {
            // 占位符
            levelListDrawable.addLevel(1, 1, context.getResources().getDrawable(R.drawable.space_lib_image_default));
            levelListDrawable.setLevel(1);
            HashMap<String, String> params = new HashMap<>();
            // The loaded URL carries a screensize parameter made of the real width and current
            // height joined by an underscore, e.g. 1080_2400.
            params.put("screensize", ScreenSizeUtil.getRealScreenWidth(context) + "_" + ScreenSizeUtil.getCurrentScreenHeight(context));
            String baseUrl = NetRequestUtils.buildUrlWithParams(source, params);
            ForumImageLoader.getInstance().displayImageWithSize(context.getApplicationContext(), baseUrl, ServiceGlideOption.OPTION.SERVICE_OPTIONS_ONE_IMAGE, new LoadCallback() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onBitmapLoaded(Bitmap loadedImage) {
                    // A null bitmap, a failed load or a cleared load all leave the placeholder in
                    // place.
                    if (loadedImage != null) {
                        Drawable image = new BitmapDrawable(HtmlImageGetter.this.context.getResources(), loadedImage);
                        // The bitmap is added to the same drawable object already held by the
                        // TextView's span, so switching level replaces the placeholder without
                        // building new spans.
                        levelListDrawable.addLevel(2, 2, image);
                        levelListDrawable.setLevel(2);
                        levelListDrawable.setBounds(0, 0, size, size);
                        // 对TextView重新赋值，实现图片的刷新
                        HtmlImageGetter.this.textView.setText(HtmlImageGetter.this.textView.getText());
                    }
                }

                @Override
                public void onLoadCleared() {
                }

                @Override
                public void onLoadFailed() {
                }
            }, size, size);
        }
        levelListDrawable.setBounds(0, 0, size, size);
        return levelListDrawable;
    }
}
