/*
 * Shows a horizontal, vertically centred row with a logo image and a slogan text, filled from a
 * slogan item. The constructor inflates the layout and binds both child views, so it must run
 * before setData. setData sets a larger text size for large-text languages and uses the default
 * text when the item's text is empty. In night mode it uses the dark icon URL if that URL is not
 * empty. A non-empty URL is loaded through GpuFreqTask, tagged "SLOGAN" with the module position;
 * otherwise a local light or dark drawable is shown.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.RecommendTopSloganItem;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.GpuFreqTask;
import imageloader.ImageLoadOptions;
import language.LanguageUtils;

/**
 * 推荐页面slogan view
 */

public class RecommendSloganView extends LinearLayout {
    private SpaceTextView textView;
    private SpaceImageView imageView;

    public RecommendSloganView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSloganView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaching with true adds the inflated children to this row itself, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.vivospace_model_recommend_slogan_view, this, true);
        imageView = findViewById(R.id.iv_logo);
        textView = findViewById(R.id.tv_slogan);

    }

    public void setData(@NonNull RecommendTopSloganItem.Slogan data, @NonNull String textDefault,
                        @DrawableRes int imageDefaultLight, @DrawableRes int imageDefaultDark, int modulePosition) {
        boolean isLargeTextSize = LanguageUtils.isLargeTextLanguage(getContext());
        if (isLargeTextSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // Null or "" text from the item shows textDefault instead.
        textView.setText(TextUtils.isEmpty(data.getText()) ? textDefault : data.getText());
        boolean isNightMode = ThemeUtils.isNightMode(getContext());
        // In night mode with an empty dark URL this falls back to the regular icon URL, which may
        // itself be empty.
        String iconUrl = isNightMode && !TextUtils.isEmpty(data.getDarkIconUrl()) ? data.getDarkIconUrl() : data.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
            imageLoadOptions.setSkipPadAdapt(true);
            imageLoadOptions.setFixedSize();
            GpuFreqTask.getInstance().loadImage(getContext(), iconUrl, imageView, imageLoadOptions, "SLOGAN", modulePosition);
        } else {
            // Reached only when the chosen URL is empty; the fallback drawable still follows night
            // mode.
            imageView.setImageResource(isNightMode ? imageDefaultDark : imageDefaultLight);
        }
    }

}
