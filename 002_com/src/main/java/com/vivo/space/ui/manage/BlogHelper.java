package com.vivo.space.ui.manage;

import android.content.Context;

import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.jsonparser.data.BlogDetail;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The owner's actions on a blog detail page: deleting the blog (requestBlog) and deleting one of
 * its comments (requestDetail). Each answer is read by the parser set for it (A for the blog, B for
 * comments), and that parser is what the caller's listener gets as its data.
 */
final class BlogHelper {
    private final Context context;
    private FriendParser dataA;
    private FriendParser dataB;
    private NetConnectTask blogTask;
    private NetConnectTask detailTask;

    BlogHelper(Context context) {
        this.context = context;
    }

    void setDataA(FriendParser parser) {
        dataA = parser;
    }

    void setDataB(FriendParser parser) {
        dataB = parser;
    }

    void requestBlog(Blog blog, NetConnectTask.ResultListener listener) {
        if (blogTask != null && blogTask.isRunning()) {
            blogTask.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", blog.getBlogId());
        blogTask = new NetConnectTask(context, new ParserListener(listener, dataA), dataA,
                UrlConstants.BLOG_DELETE_URL, params);
        blogTask.setRequestMethod(1);
        blogTask.execute();
    }

    void requestDetail(BlogDetail detail, NetConnectTask.ResultListener listener) {
        if (detailTask != null && detailTask.isRunning()) {
            detailTask.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", detail.getBlogId());
        params.put("cid", detail.getCid());
        detailTask = new NetConnectTask(context, new ParserListener(listener, dataB), dataB,
                UrlConstants.COMMENT_DELETE_URL, params);
        detailTask.setRequestMethod(1);
        detailTask.execute();
    }

    /** Hands the caller the parser that read the answer, so it can ask it for the details. */
    private static final class ParserListener implements NetConnectTask.ResultListener {
        private final NetConnectTask.ResultListener target;
        private final FriendParser parser;

        ParserListener(NetConnectTask.ResultListener target, FriendParser parser) {
            this.target = target;
            this.parser = parser;
        }

        @Override
        public void onResult(boolean success, String msg, int code, Object data) {
            if (target != null) {
                target.onResult(success, msg, code, parser);
            }
        }
    }
}
