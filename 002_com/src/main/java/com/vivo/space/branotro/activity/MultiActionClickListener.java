/*
 * One click listener shared by seven unrelated actions. The action number chosen at construction
 * decides which screen's handler runs and what type the target must be. Cases 0 to 5 act on the
 * target, or for the topic list on its activity, and every other action opens a store web page in
 * the target context.
 */
package com.vivo.space.branotro.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.topic.ForumTopicListFragment;
import com.vivo.space.forum.topic.TopicSelectCallback;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import app.router.PageNavigator;
import app.url.UrlUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object host = this.target;
        switch(this.action) {
            case 0:
                BranotroDetailBottomSheetDialog.onLoadBarCodeCallback((BranotroDetailBottomSheetDialog)host);
                break;
            case 1:
                int defaultFlag = ForumSuggestAndQuestionActivity.DEFAULT_FLAG;
                ((ForumSuggestAndQuestionActivity)host).onBackPressedForTitle();
                break;
            case 2:
                PersonalPageWithTabActivity.openBgChooserWithSource((PersonalPageWithTabActivity)host);
                break;
            case 3:
                FragmentActivity activity = ((ForumTopicListFragment)host).requireActivity();
                // The topic list reports a selection only when its host activity implements
                // TopicSelectCallback. Otherwise the click does nothing.
                TopicSelectCallback callback = activity instanceof TopicSelectCallback ? (TopicSelectCallback)activity : null;
                if (callback != null) {
                    callback.onTopicSelected("", "");
                }
                break;
            case 4:
                ImagePickerFragment.onOriginLayoutClick((ImagePickerFragment)host);
                break;
            case 5:
                ((LivePageCoverageCustomView)host).showMoreSettingDialog();
                break;
            // Action 6 and above, and any negative action, fall here. The target must be a
            // Context, and the URL passes through UrlUtils.appendShowTitle before PageNavigator
            // opens it.
            default:
                String storeUrl = UrlUtils.appendShowTitle("https://www.shop.example/store?hideHeader=true");
                PageNavigator.openWeb((Context)host, storeUrl);
        }

    }
}
