package com.vivo.space.ui.feedback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.space.feedback.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.res.TabSelectListener;

import java.util.ArrayList;

/**
 * The feedback main screen's tabs: each tab's fragment class is registered under a tag; choosing a
 * tab shows its fragment (created on first use, kept afterwards) in the tab content and hides the
 * one shown before.
 */
final class FeedbackTabAdapter implements TabSelectListener {
    private final FeedBackMainActivity activity;
    private final ArrayList<String> tags = new ArrayList<>();
    private final ArrayList<Class> classes = new ArrayList<>();
    private int currentIndex = -1;

    FeedbackTabAdapter(FeedBackMainActivity activity, FeedBackMainActivity host) {
        this.activity = activity;
    }

    final void registerFragment(String tag, Class fragmentClass, int index) {
        tags.add(index, tag);
        classes.add(index, fragmentClass);
    }

    final int getCurrentIndex() {
        return currentIndex;
    }

    /** The fragment of a tab, when it has been shown once. */
    final Fragment getFragment(int index) {
        return index >= 0 && index < tags.size() ? activity.fragmentManager.findFragmentByTag(tags.get(index)) : null;
    }

    final void selectTab(int index) {
        if (index < 0 || index >= tags.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        Fragment current = getFragment(currentIndex);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = getFragment(index);
        if (next == null) {
            try {
                next = (Fragment) classes.get(index).newInstance();
            } catch (Exception e) {
                LogUtils.e("FeedbackTabAdapter", "create tab " + index, e);
                return;
            }
            transaction.add(R.id.feedback_tab_content, next, tags.get(index));
        } else {
            transaction.show(next);
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    @Override
    public void onTabSelected(int index) {
        selectTab(index);
        FeedBackMainActivity.onTabChanged(activity, index);
    }
}
