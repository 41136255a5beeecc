/*
 * Builds, shows and tracks a two-group negative-feedback popup for a post in the forum home list.
 * showHomePageFeedback filters by device, feedback type and cached data, then builds the popup.
 * The first group has two fixed items. The second group has one item per feedback entry cached as
 * JSON in ForumSp. Picks in either group go to handleFeedbackFirstOption or
 * handleFeedbackSecondOption, which notify the caller's listener, send a report and dismiss the
 * popup. The popup lives in one static field shared by these methods and dismissFeedbackMenu, so
 * only one menu exists at a time.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.forum.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.dimen.ResourceUtils;
import app.report.ForumReporter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torviria.widget.feedbackmenu.FeedbackMenuGroup;
import com.torviria.widget.feedbackmenu.FeedbackMenuItem;
import com.torviria.widget.feedbackmenu.FeedbackMenuPopupWindow;
import com.torviria.widget.feedbackmenu.VFeedbackFactory;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder;
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.VibratorHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ForumFeedbackMenuHelper {
    /**
     * Holds the most recently built popup. It is replaced on each successful show and left in
     * place after dismiss. The lint suppression is needed because a static field keeps a reference
     * to a Context-bearing window.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static FeedbackMenuPopupWindow feedbackMenu;

    /**
     * Handles a pick in the fixed first group. the label goes in the fourth report slot, "2" marks
     * immersive and "1" the regular list. The menu is dismissed after reporting.
     */
    public static void handleFeedbackFirstOption(boolean isImmersive, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, String postId, String postType, ForumPostListBaseViewHolder.InteractionListener interactionListener, FeedbackMenuItem item) {
        if (isImmersive) {
            if (actionListener != null) {
                actionListener.onStat(item.getPosition(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "2", postId, item.getLabel(), "");
        } else {
            if (interactionListener != null) {
                interactionListener.onTopicClick(item.getPosition(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "1", postId, item.getLabel(), "");
        }
        FeedbackMenuPopupWindow feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }

    /**
     * Same as the first group, except the label goes in the fifth slot so reports tell the two groups
     * apart.
     */
    public static void handleFeedbackSecondOption(boolean isImmersive, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, String postId, String postType, ForumPostListBaseViewHolder.InteractionListener interactionListener, FeedbackMenuItem item) {
        if (isImmersive) {
            if (actionListener != null) {
                actionListener.onStat(item.getPosition(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "2", postId, "", item.getLabel());
        } else {
            if (interactionListener != null) {
                interactionListener.onTopicClick(item.getPosition(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "1", postId, "", item.getLabel());
        }
        FeedbackMenuPopupWindow feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }

    /**
     * Returns without showing anything in any of these cases: null context, a tablet or a phone
     * that fails the brand check, a feedback type other than 4 or 5, an empty or unreadable cache,
     * or a popup that is still showing. For example, feedbackType 3 stops at the type check,
     * before the cache is read.
     */
    public static void showHomePageFeedback(boolean isImmersive, Context context, Integer feedbackType, String id, String postType, View anchorView, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, ForumPostListBaseViewHolder.InteractionListener interactionListener) {
        if (context != null) {
            if (AppInfoUtils.isVivoPhone() && !SystemInfoUtils.isTabletDevice()) {
                // feedbackType is unboxed here, so callers must pass a non-null value.
                if (feedbackType.intValue() != 5 && feedbackType.intValue() != 4) {
                    return;
                }
                BaseMmkv mmkv = ForumSp.getInstance();
                List<ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean> feedbackItemList = null;
                try {
                    // An empty default means nothing was cached: length 0 skips Gson, the list
                    // stays null and the method returns below.
                    String json = mmkv.getString("forumHomePageListFeedbackItem", "");
                    if (json.length() != 0) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds NegativeFeedbackBean objects rather than maps.
                        Type type = new TypeToken<List<ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean>>() {
                        }.getType();
                        feedbackItemList = new Gson().fromJson(json, type);
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged; the list stays null and the empty check below
                    // ends the call.
                    LogUtils.errorWithThrowable("ForumSp", "getHomePageFeedbackItemList e: ", e);
                }
                Collection feedbackItemList2 = (Collection) feedbackItemList;
                if (feedbackItemList2 == null || feedbackItemList2.isEmpty()) {
                    return;
                }
                // Prevents stacking a second menu over one already on screen, because building a
                // new one would overwrite the static reference to the visible popup.
                PopupWindow popupWindow = (PopupWindow) feedbackMenu;
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                // Gives a 100 ms vibration before the menu is built and shown.
                VibratorHelper.vibrate(context, 100L);
                feedbackMenu = VFeedbackFactory.createFeedbackMenu(context);
                FeedbackMenuPopupWindow feedbackMenuPopupWindow = feedbackMenu;
                if (feedbackMenuPopupWindow != null) {
                    feedbackMenuPopupWindow.setNeedAnchorViewAnim(false);
                }
                ArrayList<FeedbackMenuGroup> dataSource = new ArrayList<>();
                String string2 = ResourceUtils.getString2(R.string.space_forum_home_page_feedback_title_one);
                int iconRes = androidx.collection.e_2.c(context) ? R.drawable.space_forum_home_page_feedback_icon_one_night : R.drawable.space_forum_home_page_feedback_icon_one;
                FeedbackMenuGroup group2 = new FeedbackMenuGroup(string2, iconRes);
                ArrayList groupItemOne = new ArrayList();
                FeedbackMenuItem item1 = new FeedbackMenuItem(ResourceUtils.getString2(R.string.space_forum_home_page_feedback_item_one));
                // Positions 0 and 1 reach the listeners through item.getPosition(), so the caller
                // can tell the two fixed items apart.
                item1.setPosition(0);
                FeedbackMenuItem item2 = new FeedbackMenuItem(ResourceUtils.getString2(R.string.space_forum_home_page_feedback_item_two));
                item2.setPosition(1);
                groupItemOne.add(item1);
                groupItemOne.add(item2);
                group2.setItems(groupItemOne);
                // The lambda captures the arguments of this call, so a pick reports the post and
                // mode that opened this menu.
                group2.setListener(item -> handleFeedbackFirstOption(isImmersive, actionListener, id, postType, interactionListener, item));
                dataSource.add(group2);
                String string22 = ResourceUtils.getString2(R.string.space_forum_home_page_feedback_title_two);
                int iconRes2 = androidx.collection.e_2.c(context) ? R.drawable.space_forum_home_page_feedback_icon_two_night : R.drawable.space_forum_home_page_feedback_icon_two;
                // Reassigning the local is harmless: the first group object was already added to
                // dataSource.
                group2 = new FeedbackMenuGroup(string22, iconRes2);
                ArrayList groupItemTwo = new ArrayList();
                // One item per cached entry, each labelled with the entry name and each given
                // position 3. In the second group the label, sent in the report's fifth slot, is
                // the only thing that tells the items apart.
                for (ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean feedbackBean : feedbackItemList) {
                    FeedbackMenuItem item = new FeedbackMenuItem(feedbackBean.getName());
                    item.setPosition(3);
                    groupItemTwo.add(item);
                }
                group2.setItems(groupItemTwo);
                group2.setListener(item -> handleFeedbackSecondOption(isImmersive, actionListener, id, postType, interactionListener, item));
                dataSource.add(group2);
                FeedbackMenuPopupWindow feedbackMenuPopupWindow2 = feedbackMenu;
                if (feedbackMenuPopupWindow2 != null) {
                    feedbackMenuPopupWindow2.setAdaptive(true);
                }
                FeedbackMenuPopupWindow feedbackMenuPopupWindow3 = feedbackMenu;
                if (feedbackMenuPopupWindow3 != null) {
                    feedbackMenuPopupWindow3.setPopupOrientation(0);
                }
                FeedbackMenuPopupWindow feedbackMenuPopupWindow4 = feedbackMenu;
                if (feedbackMenuPopupWindow4 != null) {
                    // The data source is attached only after both groups are fully populated.
                    feedbackMenuPopupWindow4.attachDataSource(dataSource);
                }
                if (anchorView != null) {
                    FeedbackMenuPopupWindow feedbackMenuPopupWindow5 = feedbackMenu;
                    if (feedbackMenuPopupWindow5 != null) {
                        feedbackMenuPopupWindow5.setAnchorView(anchorView);
                    }
                }
                // The navigation bar space is passed as the second avoid-height argument, with 0
                // as the first, so the popup is positioned with that space taken into account.
                int navigationHeight = NavigationUtils.getNavigationBarSpace(context);
                FeedbackMenuPopupWindow feedbackMenuPopupWindow6 = feedbackMenu;
                if (feedbackMenuPopupWindow6 != null) {
                    feedbackMenuPopupWindow6.setAvoidHeight(0, navigationHeight);
                }
                FeedbackMenuPopupWindow feedbackMenuPopupWindow7 = feedbackMenu;
                if (feedbackMenuPopupWindow7 != null) {
                    feedbackMenuPopupWindow7.show();
                }
                // Sends the exposure report once the popup is shown, using "2" for immersive and
                // "1" otherwise, the same mode flag the pick handlers send.
                ForumReporter.getInstance().reportContentTypeShare("1", isImmersive ? "2" : "1", id);
            }
        }
    }

    /**
     * Does nothing if no menu has ever been built; otherwise it dismisses the last one but keeps
     * the reference.
     */
    public static void dismissFeedbackMenu() {
        FeedbackMenuPopupWindow feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }
}
