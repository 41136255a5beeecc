/*
 * Pairs a video title with a nullable video data object, both fixed at construction. Because
 * getName returns the title field and there are no setters, getName and getVideoTitle always
 * agree.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.utils.NamedItem;

public final class ForumVideoEntity implements NamedItem {
    private String videoTitle;
    private ForumVideoDtosBean mVideoDto;

    public ForumVideoEntity(String videoTitle2, ForumVideoDtosBean videoDto) {
        this.videoTitle = videoTitle2;
        this.mVideoDto = videoDto;
    }

    public final String getVideoTitle() {
        return this.videoTitle;
    }

    @Nullable
    public final ForumVideoDtosBean getVideoDto() {
        return this.mVideoDto;
    }

    @Override
    @Nullable
    public final String getName() {
        return this.videoTitle;
    }
}
