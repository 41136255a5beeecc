package com.vivo.space.widget.itemview;

import com.vivo.space.jsonparser.data.BlogDetail;

/**
 * Listener of the blog detail screen's comment rows: a reply tap on a row hands on the comment
 * answered; a comment tap opens the input for the reply target already chosen.
 */
public interface BlogDetailListener extends ItemCallback {
    void onBlogDetailClick(BlogDetail blogDetail);

    void onCommentClick(int groupPos);

    /** The row's name for a reply tap. */
    default void onReply(BlogDetail blogDetail) {
        onBlogDetailClick(blogDetail);
    }
}
