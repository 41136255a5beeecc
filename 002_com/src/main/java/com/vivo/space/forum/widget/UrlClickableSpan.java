/*
 * Styles a clickable text span as an underlined link in the app's blue color. It also holds a URL
 * string, which starts out empty.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

public class UrlClickableSpan extends ClickableSpan {
    private String url;

    public UrlClickableSpan() {
        url = "";
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 设置文本的颜色
        Context context = BaseApplication.getInstance();
        ds.setColor(context.getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);   // 设置下划线文本
    }
}
