/*
 * Adapts a ShareEventDataImp into a ShareContent for one fixed channel. Text, media, URL and image
 * fields are read through from the wrapped event data, the link data is rebuilt from the channel
 * string, and the remaining fields are constants.
 */
package app.share3;

import android.graphics.Bitmap;

import app.share2.ShareContent;
import share2.MiniShareData;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

/**
 * [ChannelShareInfo]是一种用于ShareBoard分享的数据结构，主要包含channelInfo和channel两个数据字段，
 */
public final class ChannelShareInfo implements ShareContent {
    final ShareEventDataImp channelInfo;
    /**
     * The channel key, such as "wechat", that getLinkData() reports in place of anything in the
     * event data.
     */
    final String channel;

    ChannelShareInfo(ShareEventDataImp channelInfo, String channel) {
        this.channelInfo = channelInfo;
        this.channel = channel;
    }

    @Override
    public final String getDescription() {
        return channelInfo.getDescription();
    }

    @Override
    public final int getContentType() {
        return channelInfo.getContentType();
    }

    @Override
    public final ShareChannelInfo getLinkData() {
        // A new ShareChannelInfo is built on every call, so each caller gets its own instance
        // holding only the channel key.
        return new ShareChannelInfo(channel);
    }

    @Override
    public final int getSourceType() {
        // Always -1, whatever the event data says. The same holds for the empty user name and
        // image URL and for the false editable and public flags below.
        return -1;
    }

    @Override
    public final MiniShareData getMediaData() {
        return channelInfo.getMediaData();
    }

    @Override
    public final String getUrl() {
        return channelInfo.getUrl();
    }

    @Override
    public final String getLink() {
        return channelInfo.getLink();
    }

    @Override
    public final String getUserName() {
        return "";
    }

    @Override
    public final String getImageUrl() {
        return "";
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final boolean isPublic() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return channelInfo.getSubtitle();
    }

    @Override
    public final String getFooter() {
        return channelInfo.getFooter();
    }

    @Override
    public final boolean hasImage() {
        return channelInfo.hasImage();
    }

    @Override
    public final Bitmap getThumbnail() {
        return channelInfo.getThumbnail();
    }

    @Override
    public final String getSource() {
        return channelInfo.getSource();
    }
}
