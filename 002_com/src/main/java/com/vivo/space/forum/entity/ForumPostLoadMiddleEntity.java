/*
 * Holds the load state of the middle-loader row; parseMiddleCommentList creates one in the SUCCESS
 * state.
 */
package com.vivo.space.forum.entity;

import com.vivo.space.lib.widget.loadingview.LoadState;

/**
 * 帖子详情中间数据加载数据实体类
 */
public class ForumPostLoadMiddleEntity {
    private LoadState mLoadState;

    public LoadState getLoadState() {
        return mLoadState;
    }

    public void setLoadState(LoadState loadState) {
        mLoadState = loadState;
    }
}
