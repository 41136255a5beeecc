/*
 * Click handler for an author item. It opens the author's personal page through ForumRouterHelper
 * using the item view's context. It then reports a click event with the author's openId as user_id
 * and a fixed click position of 1. The tab id, name and position, the page id and the sub-tab id
 * all come from itemCallback.
 */
package com.vivo.space.forum.view;

import android.view.View;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.utils.ForumRouterHelper;

import app.stats.VivoDataReportUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AuthorItemClickListener implements View.OnClickListener {
   public final Author author;
   public final AbsPostListRecAuthorMultiItemView itemView;
   public final AbsPostListRecAuthorMultiItemView.RecUserItemBean itemCallback;

   public AuthorItemClickListener(Author author, AbsPostListRecAuthorMultiItemView itemView, AbsPostListRecAuthorMultiItemView.RecUserItemBean itemCallback) {
      this.author = author;
      this.itemView = itemView;
      this.itemCallback = itemCallback;
   }

   @Override
   public final void onClick(View view) {
      // Triggers the static initialization of AbsPostListRecAuthorMultiItemView.
      int unused = AbsPostListRecAuthorMultiItemView.CLASS_INIT;
      Author author = this.author;
      String openId = author.getOpenId();
      View itemView = this.itemView;
      ForumRouterHelper.openPersonalPage(itemView.getContext(), openId);
      AbsPostListRecAuthorMultiItemView.RecUserItemBean itemCallback = this.itemCallback;
      // style is "1" when the item view is a ForumPostListRecAuthorSingleItemView and "2" for any
      // other item view. The report is sent after navigation has been started.
      VivoDataReportUtils.reportEvent(2, "247|007|01|077",
              MapsKt.hashMapOf(TuplesKt.to("tab_id", itemCallback.getTabInfo().getTabId()),
              TuplesKt.to("style", itemView instanceof ForumPostListRecAuthorSingleItemView ? "1" : "2"),
              TuplesKt.to("tab_name", itemCallback.getTabInfo().getTabName()),
              TuplesKt.to("tab_position", String.valueOf(itemCallback.getTabInfo().getTabPosition())),
              TuplesKt.to("user_id", author.getOpenId()), TuplesKt.to("click_Pos", "1"),
              TuplesKt.to("page_id", itemCallback.getPageId()),
              TuplesKt.to("speacial_id", itemCallback.getSubTabId())));
   }
}
