/*
 * Builds the category tag views for the FAQ tag flow layout. For each QuestionCategoryItem it
 * inflates a ComCompleteTextView against the activity's tag flow layout and shortens the label. It
 * then picks a text appearance and border drawable from four combinations: night mode on or off,
 * and whether SystemInfoUtils.isIqooDeviceByModelName() reports true.
 */
package com.vivo.space.service.faq;

import android.content.Context;
import android.view.LayoutInflater;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.QuestionCategoryItem;
import com.vivo.space.service.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

import app.device.SystemInfoUtils;

/**
 * @DESC： 常见问题的标签的Adapter
 *
 */

final class CategoryTagAdapter extends TagAdapter<QuestionCategoryItem> {
    /**
     * Owning activity, used as the inflation context, as the source of the parent flow layout and
     * for reading the night-mode configuration.
     */
    final FaqHomeActivity activity;
    CategoryTagAdapter(FaqHomeActivity faqHomeActivity, ArrayList list) {
        super(list);
        this.activity = faqHomeActivity;
    }

    @Override
    public final ComCompleteTextView getView(Object t) {
        QuestionCategoryItem questionCategoryItem = (QuestionCategoryItem) t;
        FaqHomeActivity faqHomeActivity = activity;
        Context context = faqHomeActivity;
        // The view is inflated with the flow layout as parent so its layout params resolve, but it
        // is not attached, since the view is returned to the caller.
        ComCompleteTextView textView = (ComCompleteTextView) LayoutInflater.from(context).inflate(R.layout.space_service_faq_question_category_view, FaqHomeActivity.getTagFlowLayout(faqHomeActivity), false);
        String categoryName = questionCategoryItem.getCategoryName();
        // Outside an English locale, names longer than six characters keep their first six plus
        // "...", so a nine-character name shows six characters and the ellipsis. English names are
        // never shortened.
        if (!SystemInfoUtils.isEnglishLocale(context) && categoryName.length() > 6) {
            categoryName = categoryName.substring(0, 6) + "...";
        }
        // A true result selects one of the two night style pairs, and false selects a day pair.
        if (LibExtendHelper.updateNightMode(faqHomeActivity.getResources().getConfiguration())) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                textView.setTextAppearance(R.style.space_service_iqoo_faq_question_category_style_night);
                textView.setBorderColor(R.drawable.space_service_iqoo_question_category_text_bg_night);
            } else {
                textView.setTextAppearance(R.style.space_service_faq_question_category_style_night);
                textView.setBorderColor(R.drawable.space_service_question_category_text_bg_night);
            }
        } else if (SystemInfoUtils.isIqooDeviceByModelName()) {
            textView.setTextAppearance(R.style.space_service_iqoo_faq_question_category_style);
            textView.setBorderColor(R.drawable.space_service_iqoo_question_category_text_bg);
        } else {
            textView.setTextAppearance(R.style.space_service_faq_question_category_style);
            textView.setBorderColor(R.drawable.space_service_question_category_text_bg);
        }
        textView.setText(categoryName);
        return textView;
    }
}
