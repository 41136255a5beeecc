package com.vivo.space.forum.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.component.share.component.ui.ShareNavigationClickListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.BaseForumMessageFragment;
import com.vivo.space.forum.activity.fragment.ForumMessageCenterCommentFragment;
import com.vivo.space.forum.activity.fragment.ForumMessageLikeListFragment;
import com.vivo.space.forum.activity.fragment.ForumMessageNotifyAtListFragment;
import com.vivo.space.forum.activity.fragment.ForumMessageNotifyListFragment;
import com.vivo.space.forum.forummsg.ForumMsgResponse;
import com.vivo.space.forum.forummsg.ForumMsgViewModel;
import com.vivo.space.forum.widget.ForumMsgCenterTabBean;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.device.StatusBarUtils;
import app.dimen.ResourceUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Forum message center: comments, mentions, likes and notices, one tab each, every tab showing its
 * unread number. The numbers come from the message count query, which is posted on the EventBus.
 */
@Route(path = "/forum/newMessageCenter")
public class NewForumMessageCenterActivity extends ForumBaseActivity {
    private static final String TAG = "NewForumMessageCenterActivity";
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * The page shown when the launch names none: the comment page.
     */
    public static final int defaultPage = 0;

    static final int PAGE_COMMENT = 0;
    static final int PAGE_AT = 1;
    static final int PAGE_LIKE = 2;
    static final int PAGE_NOTIFY = 3;

    private final Lazy<ArrayList<ForumMsgCenterTabBean>> tabItems = LazyKt.lazy(new DispatchFunction0(this, 0));
    private final Lazy<BaseForumMessageFragment> notifyTab = LazyKt.lazy(new ForumMessageCenterSupplier(this, 0));
    private final Lazy<MessageCenterPagerAdapter> pagerAdapter = LazyKt.lazy(new MessageCenterAdapterProvider(this));
    private final Lazy<SpaceVTabLayout> tabLayout = LazyKt.lazy(new ForumSwitchFunction0(this, 0));
    private final Lazy<ViewPager> viewPager = LazyKt.lazy(new ViewLookupFunction(this, 0));
    private final UnreadManager unreadManager = new UnreadManager();

    private ForumMsgViewModel msgViewModel;
    private ForumMsgResponse numBean;
    private int initialPage = defaultPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_activity_forum_message_center_new);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        msgViewModel = new ViewModelProvider(this).get(ForumMsgViewModel.class);
        initialPage = pageOf(new SafeIntent(getIntent()).getStringExtra("pageNameFromOutDeepLink"));

        SpaceVToolbar toolbar = findViewById(R.id.simple_title_bar);
        toolbar.setTitleText(ResourceUtils.getString2(R.string.space_forum_msg_center_title));
        toolbar.setNavigationOnClickListener(new ShareNavigationClickListener(this, 1));

        SpaceVTabLayout tabs = tabLayout.getValue();
        ArrayList<ForumMsgCenterTabBean> items = tabItems.getValue();
        for (int i = 0; i < items.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(R.layout.space_forum_activity_message_center_title);
            tabs.addTab(tab, i == initialPage);
            bindTabView(tab, items.get(i));
        }
        tabs.addOnTabSelectedListener(new TabSelectionListener(this));

        ViewPager pager = viewPager.getValue();
        pager.setOffscreenPageLimit(items.size());
        pager.setAdapter(pagerAdapter.getValue());
        pager.addOnPageChangeListener(new VTabLayoutInternal.TabLayoutOnPageChangeListener(tabs));
        pager.setCurrentItem(initialPage, false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        msgViewModel.doForumQueryNum();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The private message count of the session list is refreshed once this page is left.
        getWindow().getDecorView().post(new ForumMessageCenterTask());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForumMsgResponse response) {
        ForumMsgResponse.DataBean data = response.getData();
        if (data == null) {
            return;
        }
        numBean = response;
        ArrayList<ForumMsgCenterTabBean> items = tabItems.getValue();
        items.get(PAGE_COMMENT).setNum(data.getContentNum());
        items.get(PAGE_AT).setNum(data.getAtNum());
        items.get(PAGE_LIKE).setNum(data.getLikeNum());
        items.get(PAGE_NOTIFY).setNum(data.getNoticeNum());
        refreshTabs();
    }

    /**
     * The latest unread numbers, or null before the first query has answered.
     */
    public final ForumMsgResponse getNumBean() {
        return numBean;
    }

    public final UnreadManager getUnreadManager() {
        return unreadManager;
    }

    final void switchToPage(int position) {
        ViewPager pager = viewPager.getValue();
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
        ArrayList<ForumMsgCenterTabBean> items = tabItems.getValue();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(i == position);
        }
        refreshTabs();
    }

    private void refreshTabs() {
        SpaceVTabLayout tabs = tabLayout.getValue();
        ArrayList<ForumMsgCenterTabBean> items = tabItems.getValue();
        for (int i = 0; i < items.size() && i < tabs.getTabCount(); i++) {
            bindTabView(tabs.getTabAt(i), items.get(i));
        }
    }

    /**
     * Shows the tab's name, its unread number (capped label from 100 on, none at 0) and the
     * underline of the selected tab.
     */
    private static void bindTabView(TabLayout.Tab tab, ForumMsgCenterTabBean item) {
        View view = tab != null ? tab.getCustomView() : null;
        if (view == null) {
            return;
        }
        TextView text = view.findViewById(R.id.text);
        TextView redNumber = view.findViewById(R.id.red_number);
        View blueLine = view.findViewById(R.id.blue_line);
        text.setText(item.getName());
        if (item.getNum() > 0) {
            redNumber.setVisibility(View.VISIBLE);
            redNumber.setText(item.getNum() >= 100
                    ? ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_count_max)
                    : String.valueOf(item.getNum()));
        } else {
            redNumber.setVisibility(View.GONE);
        }
        blueLine.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        text.setTextColor(ResourceUtils.getColor2(item.isSelect()
                ? com.vivo.space.lib.R.color.black : com.vivo.space.lib.R.color.color_b2b2b2));
    }

    /**
     * The page a deep link names: notices and mentions have their own, everything else opens the
     * default page.
     */
    private static int pageOf(String pageName) {
        if (TextUtils.equals(pageName, "forumNotifyListPage")) {
            return PAGE_NOTIFY;
        } else if (TextUtils.equals(pageName, "forumNotifyAtListPage")) {
            return PAGE_AT;
        }
        return defaultPage;
    }

    public static ArrayList<ForumMsgCenterTabBean> createTabItems(NewForumMessageCenterActivity activity) {
        ArrayList<ForumMsgCenterTabBean> items = new ArrayList<>();
        items.add(new ForumMsgCenterTabBean(activity.getString(R.string.space_forum_comment),
                activity.initialPage == PAGE_COMMENT));
        items.add(new ForumMsgCenterTabBean(activity.getString(R.string.space_forum_msg_center_aite_hint),
                activity.initialPage == PAGE_AT));
        items.add(new ForumMsgCenterTabBean(activity.getString(R.string.space_forum_msg_center_like_hint),
                activity.initialPage == PAGE_LIKE));
        items.add(new ForumMsgCenterTabBean(activity.getString(R.string.space_forum_msg_center_notify_hint),
                activity.initialPage == PAGE_NOTIFY));
        return items;
    }

    public static BaseForumMessageFragment createNotifyTab(NewForumMessageCenterActivity activity) {
        return activity.createPage(new ForumMessageNotifyListFragment(), PAGE_NOTIFY);
    }

    /**
     * Gives the page its arguments. The page opened first loads when it resumes; the others load
     * when they are first shown.
     */
    private BaseForumMessageFragment createPage(BaseForumMessageFragment fragment, int position) {
        Bundle args = new Bundle();
        args.putBoolean("pageFrom", position == initialPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the message center with every unread number cleared on the server.
     */
    public static void resetMessageState(NewForumMessageCenterActivity activity) {
        LogUtils.d(TAG, "resetMessageState");
        activity.msgViewModel.clearAllRedNum();
        activity.onBackPressedForTitle();
    }

    /**
     * The unread numbers of the latest query, by page.
     */
    public final class UnreadManager {
        public UnreadCount getCommentUnread() {
            ForumMsgResponse.DataBean data = numBean != null ? numBean.getData() : null;
            return data != null ? new UnreadCount(data.getContentNum()) : null;
        }
    }

    public static final class UnreadCount {
        private final int count;

        UnreadCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public final class MessageCenterPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<BaseForumMessageFragment> pages = new ArrayList<>();

        public MessageCenterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            pages.add(createPage(new ForumMessageCenterCommentFragment(), PAGE_COMMENT));
            pages.add(createPage(new ForumMessageNotifyAtListFragment(), PAGE_AT));
            pages.add(createPage(new ForumMessageLikeListFragment(), PAGE_LIKE));
            pages.add(notifyTab.getValue());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
