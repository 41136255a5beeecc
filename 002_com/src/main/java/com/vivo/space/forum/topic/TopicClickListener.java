/*
 * Shared click listener whose type int picks one of six actions: reloading forum topics, opening
 * an image picker preview, entering landscape in a live view, requesting login from the message
 * list, finishing the classify fragment's activity, or opening a fixed web page. The target is
 * cast per branch at click time.
 */
package com.vivo.space.forum.topic;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.shop.classify.ClassifyFragment;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;

import bridge.BridgeCenter;

public final class TopicClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Arguments come as (target, type), the reverse of the order in which the fields are declared.
     */
    public TopicClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ForumTopicListFragment.requestTopics((ForumTopicListFragment) target);
                break;
            case 1:
                ImagePickerFragment.openPreview((ImagePickerFragment) target);
                break;
            case 2:
                LivePageCoverageCustomView.enterLandscape((LivePageCoverageCustomView) target);
                break;
            case 3: {
                int i = MessageSessionListActivity.DEFAULT_VALUE;
                LoginHelper loginHelper = LoginHelper.getInstance();
                Object[] args = new Object[2];
                MessageSessionListActivity activity = (MessageSessionListActivity) target;
                args[0] = activity;
                args[1] = "";
                // Login is requested with the activity both as the context and as the first of two
                // extra arguments, the second being an empty string.
                loginHelper.requestLogin(activity, args);
                break;
            }
            case 4: {
                Fragment fragment = (ClassifyFragment) target;
                // The fragment may already be detached when the click arrives; then getActivity()
                // is null and nothing is finished.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            }
            default: {
                Context context = (Context) target;
                // Any failure while opening the page is caught and logged, so this click does not
                // crash the app.
                try {
                    BridgeCenter.getBridge();
                    CommonStartHelper.openUrl(context, "https://www.space-app.example/about/service-privacy-policy");
                } catch (Exception e) {
                    LogUtils.e("CtsCardAuthQueryIdentifyDelegate", "start cts private link is error", e);
                }
                break;
            }
        }
    }
}
