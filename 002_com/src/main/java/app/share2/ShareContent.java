/*
 * Read-only accessors for one share payload: text, links, image and thumbnail, media and channel
 * data, plus flags. ConfigurableShareOption's action reads getLinkData for the channel name.
 */
package app.share2;

import android.graphics.Bitmap;

import share2.MiniShareData;
import share2.ShareChannelInfo;

public interface ShareContent {
    MiniShareData getMediaData();
    String getLink();
    int getContentType();
    String getSource();
    String getSubtitle();
    String getUserName();
    boolean isEditable();
    String getImageUrl();
    String getUrl();
    Bitmap getThumbnail();
    String getDescription();
    ShareChannelInfo getLinkData();
    int getSourceType();
    boolean hasImage();
    String getFooter();
    boolean isPublic();
}
