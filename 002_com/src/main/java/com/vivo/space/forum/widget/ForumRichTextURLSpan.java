/*
 * A link span for forum rich text. It draws the link in a blue that follows night mode, underlined
 * and optionally bold. On click it hands the URL to the host context when that context implements
 * ResultCallback, and otherwise opens it through the common web-page starter.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.lib.R;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.torviria.core.utils.m_2;
import bridge.BridgeCenter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import textstyle.TextWeightManager;
import com.vivo.space.utils.CommonStartHelper;

public class ForumRichTextURLSpan extends URLSpan {

    /**
     * Set at construction; the one-argument constructor keeps links at regular weight.
     */
    private final boolean bold;

    public ForumRichTextURLSpan(String url) {
        super(url);
        bold = false;
    }

    public ForumRichTextURLSpan(String url, boolean isBold) {
        super(url);
        this.bold = isBold;
    }


    @Override
    public final void onClick(View widget) {
        LogUtils.verbose("ForumRichTextURLSpan", "getURL:" + getURL());
        // A span with an empty URL does nothing on click.
        if (TextUtils.isEmpty(getURL())) {
            return;
        }
        // When the context implements ResultCallback, it takes the URL and no web page is opened.
        if (widget.getContext() instanceof ResultCallback) {
            ResultCallback call = (ResultCallback) widget.getContext();
            call.onResult(getURL());
        } else {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(BaseApplication.getInstance(), getURL());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call comes first so that the colour, underline and typeface set below replace
        // the URLSpan defaults.
        super.updateDrawState(ds);
        // The colour follows the application's night-mode state, not the state of the view being
        // drawn.
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.color_546fff));
        } else {
            ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.color_415fff));
        }
        ds.setUnderlineText(true);
        if (bold) {
            Typeface bold = null;
            try {
                // The variable font is tried only on API 26 or later with an OS version of at
                // least 13.0. If it is skipped or throws, the exception is logged and the default
                // bold typeface is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppInfoUtils.getOsVersion() >= 13.0F) {
                    String fontPath = TextWeightManager.vivoFontPath;
                    // The vivo font at the lib's bold font variation.
                    bold = m_2.a(fontPath).setFontVariationSettings(
                            BaseApplication.getInstance().getResources().getString(R.string.space_lib_text_font_bold)).build();
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ForumRichTextURLSpan", "ForumRichTextURLSpan set bold typeface error", e);
            }
            if (bold != null) {
                ds.setTypeface(bold);
                return;
            }
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
