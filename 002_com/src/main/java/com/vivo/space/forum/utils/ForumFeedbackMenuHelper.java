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
import com.torviria.widget.feedbackmenu.VFeedbackFactory;
import com.torviria.widget.feedbackmenu.h;
import com.torviria.widget.feedbackmenu.k_2;
import com.torviria.widget.feedbackmenu.l_2;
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

/**
 * Keeps at most one feedback menu in a static field. A show request made while that menu is
 * visible is dropped.
 */
public final class ForumFeedbackMenuHelper {
    /**
     * The popup is static so the option handlers and dismissFeedbackMenu can close it. It keeps
     * its context reachable until the next show replaces it.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static h feedbackMenu;

    /**
     * Handles a pick in the fixed first group. b() goes in the fourth report slot, "2" marks
     * immersive and "1" the regular list. The menu is dismissed after reporting.
     */
    public static void handleFeedbackFirstOption(boolean isImmersive, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, String postId, String postType, ForumPostListBaseViewHolder.InteractionListener interactionListener, l_2 item) {
        if (isImmersive) {
            if (actionListener != null) {
                actionListener.onStat(item.a(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "2", postId, item.b(), "");
        } else {
            if (interactionListener != null) {
                interactionListener.onTopicClick(item.a(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "1", postId, item.b(), "");
        }
        h feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }

    /**
     * Same as the first group, except b() goes in the fifth slot so reports tell the two groups
     * apart.
     */
    public static void handleFeedbackSecondOption(boolean isImmersive, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, String postId, String postType, ForumPostListBaseViewHolder.InteractionListener interactionListener, l_2 item) {
        if (isImmersive) {
            if (actionListener != null) {
                actionListener.onStat(item.a(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "2", postId, "", item.b());
        } else {
            if (interactionListener != null) {
                interactionListener.onTopicClick(item.a(), postId, postType);
            }
            ForumReporter.getInstance().reportContentType("1", "1", postId, "", item.b());
        }
        h feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }

    /**
     * Shows only for a non-null context on a non-tablet where isVivoPhone is true, and only for
     * feedbackType 4 or 5. A null feedbackType throws on unboxing.
     */
    public static void showHomePageFeedback(boolean isImmersive, Context context, Integer feedbackType, String id, String postType, View anchorView, ForumStaggerPostListBaseViewHolder.ActionListener actionListener, ForumPostListBaseViewHolder.InteractionListener interactionListener) {
        if (context != null) {
            if (AppInfoUtils.isVivoPhone() && !SystemInfoUtils.isTabletDevice()) {
                if (feedbackType.intValue() != 5 && feedbackType.intValue() != 4) {
                    return;
                }
                BaseMmkv mmkv = ForumSp.getInstance();
                List<ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean> feedbackItemList = null;
                try {
                    // The empty default means nothing is stored and parsing is skipped. Malformed
                    // JSON is logged and treated as no list.
                    String json = mmkv.getString("forumHomePageListFeedbackItem", "");
                    if (json.length() != 0) {
                        Type type = new TypeToken<List<ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean>>() {
                        }.getType();
                        feedbackItemList = new Gson().fromJson(json, type);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ForumSp", "getHomePageFeedbackItemList e: ", e);
                }
                Collection feedbackItemList2 = (Collection) feedbackItemList;
                // With no stored entries the whole menu is skipped, even though the first group is
                // fixed.
                if (feedbackItemList2 == null || feedbackItemList2.isEmpty()) {
                    return;
                }
                PopupWindow popupWindow = (PopupWindow) feedbackMenu;
                // The old reference is replaced only after this check, so a visible menu is never
                // orphaned by a new one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                VibratorHelper.vibrate(context, 100L);
                // Each later step re-reads the static field and null-checks it before use.
                feedbackMenu = VFeedbackFactory.createFeedbackMenu(context);
                h feedbackMenuPopupWindow = feedbackMenu;
                if (feedbackMenuPopupWindow != null) {
                    feedbackMenuPopupWindow.setNeedAnchorViewAnim(false);
                }
                ArrayList<k_2> dataSource = new ArrayList<>();
                String string2 = ResourceUtils.getString2(R.string.space_forum_home_page_feedback_title_one);
                int iconRes = androidx.collection.e_2.c(context) ? R.drawable.space_forum_home_page_feedback_icon_one_night : R.drawable.space_forum_home_page_feedback_icon_one;
                k_2 group2 = new k_2(string2, iconRes);
                List groupItemOne = new ArrayList();
                l_2 item1 = new l_2(ResourceUtils.getString2(R.string.space_forum_home_page_feedback_item_one));
                // The two fixed items get ids 0 and 1, and every server-provided item below gets
                // 3.
                item1.d(0);
                l_2 item2 = new l_2(ResourceUtils.getString2(R.string.space_forum_home_page_feedback_item_two));
                item2.d(1);
                groupItemOne.add(item1);
                groupItemOne.add(item2);
                group2.g(groupItemOne);
                group2.f(item -> handleFeedbackFirstOption(isImmersive, actionListener, id, postType, interactionListener, item));
                dataSource.add(group2);
                String string22 = ResourceUtils.getString2(R.string.space_forum_home_page_feedback_title_two);
                int iconRes2 = androidx.collection.e_2.c(context) ? R.drawable.space_forum_home_page_feedback_icon_two_night : R.drawable.space_forum_home_page_feedback_icon_two;
                group2 = new k_2(string22, iconRes2);
                List groupItemTwo = new ArrayList();
                // One entry per stored bean, labelled with its name.
                for (ForumMainPageThreadListServerBean.DataBean.NegativeFeedbackBean feedbackBean : feedbackItemList) {
                    l_2 item = new l_2(feedbackBean.getName());
                    item.d(3);
                    groupItemTwo.add(item);
                }
                group2.g(groupItemTwo);
                group2.f(item -> handleFeedbackSecondOption(isImmersive, actionListener, id, postType, interactionListener, item));
                dataSource.add(group2);
                h feedbackMenuPopupWindow2 = feedbackMenu;
                if (feedbackMenuPopupWindow2 != null) {
                    feedbackMenuPopupWindow2.setAdaptive(true);
                }
                h feedbackMenuPopupWindow3 = feedbackMenu;
                if (feedbackMenuPopupWindow3 != null) {
                    feedbackMenuPopupWindow3.setPopupOrientation(0);
                }
                h feedbackMenuPopupWindow4 = feedbackMenu;
                if (feedbackMenuPopupWindow4 != null) {
                    feedbackMenuPopupWindow4.attachDataSource(dataSource);
                }
                if (anchorView != null) {
                    h feedbackMenuPopupWindow5 = feedbackMenu;
                    if (feedbackMenuPopupWindow5 != null) {
                        feedbackMenuPopupWindow5.setAnchorView(anchorView);
                    }
                }
                // The navigation bar space is passed as the bottom avoid height, with 0 at the
                // top.
                int navigationHeight = NavigationUtils.getNavigationBarSpace(context);
                h feedbackMenuPopupWindow6 = feedbackMenu;
                if (feedbackMenuPopupWindow6 != null) {
                    feedbackMenuPopupWindow6.setAvoidHeight(0, navigationHeight);
                }
                h feedbackMenuPopupWindow7 = feedbackMenu;
                if (feedbackMenuPopupWindow7 != null) {
                    feedbackMenuPopupWindow7.show();
                }
                // Reported even when the factory gave null and nothing was shown.
                ForumReporter.getInstance().reportContentTypeShare("1", isImmersive ? "2" : "1", id);
            }
        }
    }

    public static void dismissFeedbackMenu() {
        h feedbackMenuPopupWindow = feedbackMenu;
        if (feedbackMenuPopupWindow != null) {
            feedbackMenuPopupWindow.dismiss();
        }
    }
}
