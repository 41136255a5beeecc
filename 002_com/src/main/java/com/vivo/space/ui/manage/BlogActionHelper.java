package com.vivo.space.ui.manage;

import android.content.Context;

import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The owner's actions on the blog list: a blog handed to handleBlogClick is deleted, and the
 * answer, read by the parser set here, goes to the given listener.
 */
final class BlogActionHelper {
    private final Context context;
    private FriendParser parser;
    private NetConnectTask task;

    BlogActionHelper(Context context) {
        this.context = context;
    }

    void setParser(FriendParser parser) {
        this.parser = parser;
    }

    void handleBlogClick(Blog blog, NetConnectTask.ResultListener listener) {
        if (task != null && task.isRunning()) {
            task.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", blog.getBlogId());
        task = new NetConnectTask(context, listener, parser, UrlConstants.BLOG_DELETE_URL, params);
        task.setRequestMethod(1);
        task.execute();
    }
}
