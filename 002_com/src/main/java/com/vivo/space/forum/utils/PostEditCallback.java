/*
 * Callbacks a host implements to receive editing events: toolbar icons, selection and text
 * changes, status codes, loaded URLs, the HtmlWebView load state and long-vote updates.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.forum.entity.ForumPostLongVoteBean;
import com.vivo.space.web.widget.HtmlWebView;

public interface PostEditCallback {
   void onEditAction(PostLongTextEditHelper.ToolbarIcons icons);

   void onSelectionChanged(String first, String second, boolean flag);

   void onStatusChanged(int status);

   void onTextChanged(String text);

   void onUrlLoaded(String url);

   void onWebViewLoaded(HtmlWebView webView, boolean loaded);

   void updateLongVote(ForumPostLongVoteBean voteBean);
}
