/*
 * Fragment that shows one sub-forum tab's topic list inside ZoneDetailActivity, delegating view
 * building, loading, sorting and item updates to a ZoneTopicListController. The controller is
 * built once from the arguments that ZoneViewPagerAdapter puts in the Bundle, and its sort type is
 * kept in step with the host activity. EventBus registration follows the view lifecycle: it
 * registers in onCreateView and unregisters in onDestroyView, and between those calls refresh and
 * status events are forwarded to the controller on the main thread. Interaction results go to a
 * fragment-scoped InterActionViewModel, whose cache the controller shares.
 */
package com.vivo.space.forum.zone.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.forum.activity.fragment.TopicInteractionCallback;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.forum.widget.InteractionUpdateCallback;
import com.vivo.space.forum.widget.ZoneTopicListController;

import java.util.ArrayList;

import event.ItemRefreshEvent;
import event.ItemStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>论坛的单个一级话题板块的列表页</p>
 */
public class TopicListFragment extends BaseFragment {
    /**
     * Built on the first onCreateView and kept across view recreation; onPause, onResume and
     * onConfigurationChanged dereference it, so they rely on onCreateView having run first.
     */
    private ZoneTopicListController topicList;
    /**
     * Defaults to 2 and is the sort type applied on a first refresh; setTabId changes it.
     */
    private int tabId = 2;
    private InterActionViewModel viewModel;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        topicList.updateLayout();
        topicList.updateSkin();
    }

    /**
     * 刷新数据时使用
     */
    public final void refreshList() {
        // Until the list has loaded, applies tabId as the sort type, reloads and shows loading;
        // after that it only switches sort. For example, if the host's sort is 1 and the list's is
        // 2, selectTab(1) is called; if both are 1, nothing happens.
        if (!topicList.isLoaded()) {
            topicList.setSortType(tabId);
            topicList.reload();
            topicList.showLoading(false);
        } else {
            if (mParentActivity.getSortType() != topicList.getSortType()) {
                selectTab(mParentActivity.getSortType());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to this fragment lets the interaction cache outlive a destroyed
        // and recreated view.
        viewModel = new ViewModelProvider(this).get(InterActionViewModel.class);
    }

    /**
     * Cached so that a recreated view returns the same hierarchy and list state instead of
     * inflating again.
     */
    private View rootView;
    private ZoneDetailActivity mParentActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the cached root must leave its old container
            // before the pager attaches it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView中已注销，复用视图时需重新注册
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
        mParentActivity = (ZoneDetailActivity) getHostActivity();

        // The argument keys must match those written by ZoneViewPagerAdapter.getItem; getArguments
        // is assumed to be non-null here.
        if (null == topicList) {
            Bundle bd = getArguments();
            String type = bd.getString("com.vivo.space.ikey.TID_NAME");
            int forumTabId = bd.getInt("forum_tab_id");
            long forumId = bd.getLong("com.vivo.space.ikey.FID");

            topicList = new ZoneTopicListController(getHostActivity(), type, forumTabId, forumId, tabId);
            boolean isFirstTab = bd.getBoolean("isFirstTab", false);
            topicList.setFirstTab(isFirstTab);
            topicList.setActivity(mParentActivity);
            // The initial sort comes from the host activity, not from tabId.
            topicList.setSortType(mParentActivity.getSortType());

            topicList.setInteractionCallback(new TopicInteractionCallback(this));
            topicList.setInteractionCache(viewModel.getInteractionCache());
        }
        // Paired with the unregister in onDestroyView; the cached-view branch above does its own
        // registration.
        EventBus.getDefault().register(this);
        rootView = topicList.getView();
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemRefreshEvent event) {
        // The item key from the event is handed to the controller, which refreshes the matching
        // row.
        String likePosition = event.getItemKey();
        if (topicList != null) {
            topicList.refreshItem(likePosition);
        }
    }

    public final ZoneTopicListController getTopicList() {
        return topicList;
    }

    @Override
    public final void onPause() {
        super.onPause();
        topicList.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        topicList.onResume();
    }

    /**
     * The position is passed straight through as the new sort type.
     */
    public final void selectTab(int position) {
        topicList.switchSortType(position);
    }

    public final void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * 将交互结果交给ViewModel处理
     */
    public static void dispatchInteraction(TopicListFragment topicListFragment, String bid, Boolean type
            , ArrayList<String> tids, InteractionUpdateCallback funUpdate) {
        // Static so TopicInteractionCallback can reach the private view model; the result is
        // reported back through funUpdate.
        topicListFragment.viewModel.updateInteraction(bid, type, tids, funUpdate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemStatusEvent event) {
        // Applies a status change for one item id to the list.
        topicList.updateItemStatus(event.getItemId(), event.getStatus());
    }
}
