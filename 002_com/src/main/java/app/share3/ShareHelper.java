/*
 * Builds the ShareContent and ShareOption objects behind a share board. buildShareBoard turns each
 * non-null per-channel ShareItem of a ShareShopJsBean into a ShareItemBean through
 * buildContentParams, wraps it in a ShareTarget, and collects the targets in a fixed channel order
 * into a ShareUIBean. buildShareParams maps a ShareInfoBean directly to a single ShareItemBean,
 * taking its channel key from a numeric code. joinChannelIds reads such options back into a
 * comma-separated string of channel names, and the new* methods expose the package-private
 * constructors.
 */
package app.share3;

import android.graphics.Bitmap;

import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.AdvUiBean;
import com.vivo.space.component.share.component.ui.ShareUIBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.share2.ShareContent;
import app.share2.ShareOption;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import share2.ShareInfoBean;
import share2.ShareItem;
import share2.ShareItemBean;
import share2.ShareShopJsBean;
import app.share4.ShareImgInfo;

/**
 * 构建所有分享数据的工厂类
 */
public final class ShareHelper {
    /**
     * Concatenates the channel name from each option's link data in list order, adding a comma
     * unless the option is at the last list position. Options with null content, null link data or
     * an empty name add nothing. Example: names "qq", "" and "wechat" give "qq" plus a comma at
     * index 0, nothing at index 1, and "wechat" without a comma at index 2, so the result is
     * "qq,wechat".
     */
    public final static String joinChannelIds(List<ShareOption> shareOptions) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;

        for (Object item : shareOptions) {
            int temp = index + 1;
            // index grows by one per element, so it turns negative only after counting past
            // Integer.MAX_VALUE. That case raises an error instead of continuing with a wrong
            // index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ShareOption option = (ShareOption) item;
            ShareContent content = option.getContent();
            String channelId = null;

            if (content != null) {
                ShareChannelInfo channelInfo = content.getLinkData();

                if (channelInfo != null) {
                    channelId = channelInfo.getChannelName();
                }
            }

            // A missing name is treated as empty so that the length test below needs no null
            // check.
            if (channelId == null) {
                channelId = "";
            }

            if (channelId.length() != 0) {
                content = option.getContent();
                if (content != null) {
                    ShareChannelInfo shareChannelInfo = content.getLinkData();
                    if (shareChannelInfo != null) {
                        channelId = shareChannelInfo.getChannelName();
                    } else {
                        channelId = null;
                    }
                } else {
                    channelId = null;
                }
                stringBuilder.append(channelId);
                // The comma test uses the position in the whole list, not the number of names
                // already written.
                if (index < (shareOptions.size() - 1)) {
                    stringBuilder.append(",");
                }
            }

            index = temp;
        }

        return stringBuilder.toString();
    }

    public static final ImageShareInfo newImageShareInfo(ShareContent input, ShareImgInfo imgInfo) {
        return new ImageShareInfo(input, imgInfo);
    }

    public final static ChannelShareInfo newChannelShareInfo(ShareEventDataImp eventDataImp, String channel) {
        return new ChannelShareInfo(eventDataImp, channel);
    }

    public final static ShareTarget newShareTarget(ShareContent shareContent) {
        return new ShareTarget(shareContent);
    }

    /**
     * 从 {@link ShareInfoBean} 生成 {@link ShareItemBean}
     *
     * @param shareInfoBean 分享的总参数
     */
    public static final ShareItemBean buildShareParams(ShareInfoBean shareInfoBean) {
        // When a poster URL is present, the poster share title replaces the plain title. For
        // example, posterUrl "p.png" takes getPosterShareTitle(), while a null or empty posterUrl
        // takes getTitle().
        String title = shareInfoBean.getPosterUrl();
        if (title == null || title.length() == 0) {
            title = shareInfoBean.getTitle();
        } else {
            title = shareInfoBean.getPosterShareTitle();
        }

        // Image preference is the poster URL, then the shared image URL. imgUrl falls back further
        // to getImageUrl() when both are empty, but wechatImgUrl keeps the earlier result for the
        // flag computed below.
        String wechatImgUrl = shareInfoBean.getPosterUrl();
        if (wechatImgUrl == null || wechatImgUrl.length() == 0) {
            wechatImgUrl = shareInfoBean.getSharedImgUrl();
        } else {
            wechatImgUrl = shareInfoBean.getPosterUrl();

        }

        String imgUrl = wechatImgUrl;
        if (wechatImgUrl == null || wechatImgUrl.length() == 0) {
            imgUrl = shareInfoBean.getImageUrl();
        }

        if (title == null) {
            title = "";
        }


        String content = shareInfoBean.getSummary();
        if (content == null) {
            content = "";
        }

        String link = shareInfoBean.getSharedUrl();
        if (link == null) {
            link = "";
        }

        String miniPath = shareInfoBean.getMiniPath();
        String startCallBack = shareInfoBean.getStartCallBack();
        String finishCallBack = shareInfoBean.getFinishCallBack();
        String zoneId = shareInfoBean.getZoneId();
        String zoneName = shareInfoBean.getZoneName();
        String topicId = shareInfoBean.getTopicId();
        String topicName = shareInfoBean.getTopicName();
        boolean isForumChannel = shareInfoBean.isWithForumChannelNewStyle();
        String shareType = shareInfoBean.getShareType();
        String channel = "";

        // Numeric codes map to the channel keys that ShareTarget recognises. For example, 3 gives
        // "moments", while 8 or any other unlisted code gives "default", for which ShareTarget
        // returns an empty title and icon -1.
        switch (shareInfoBean.getShareChannel()) {
            case 1:
                channel = "qq";
                break;
            case 2:
                channel = "wechat";
                break;
            case 3:
                channel = "moments";
                break;
            case 4:
                channel = "qzone";
                break;
            case 5:
                channel = "sms";
                break;
            case 6:
                channel = "link";
                break;
            case 7:
                channel = "email";
                break;
            case 9:
                channel = "weibo";
                break;
            default:
                channel = "default";
                break;
        }

        // The flag is 1 only when a poster or shared image URL was found. Falling back to
        // getImageUrl() alone leaves it at 0.
        boolean isWm = true;
        if (wechatImgUrl == null || wechatImgUrl.length() == 0) {
            isWm = false;
        }

        // imgUrl fills both the position buildContentParams uses for the mini-program image and
        // the one it uses for the regular image. The flag goes into the position
        // buildContentParams fills with the content type, and the bitmap and mini title are null.
        return new ShareItemBean(title, content, link, miniPath, imgUrl, null, imgUrl, null, startCallBack, finishCallBack, zoneId, zoneName, topicId, topicName, isForumChannel, shareType, new ShareChannelInfo(channel), isWm ? 1 : 0);
    }

    /**
     * 构建通用网站参数对象
     */
    private static final ShareItemBean buildContentParams(ShareItem shareItem, ShareChannelInfo shareChannelInfo, String defaultTitle, String defaultUrl, String defaultImage, Bitmap defaultBitmap, int shareContentType, boolean isShowDefault) {
        // Derives one channel's ShareItemBean from a ShareItem, using each item field when it is
        // set and the page-level defaults otherwise. Unlike buildShareParams, it leaves the
        // callbacks, zone and topic fields null and the forum flag false.
        String title = "";
        if (shareItem.getTitle() != null) {
            title = shareItem.getTitle();
        }

        // isShowDefault decides which item field may override defaultTitle as the summary: false
        // uses a non-empty weiTitle, true uses a non-empty title. Example: isShowDefault true,
        // title "Sale" and weiTitle "X" give the summary "Sale".
        String summary = defaultTitle;

        if (!isShowDefault) {
            if (shareItem.getWeiTitle() != null && shareItem.getWeiTitle().length() != 0) {
                summary = shareItem.getWeiTitle();
            }
        } else if (shareItem.getTitle() != null && shareItem.getTitle().length() != 0) {
            summary = shareItem.getTitle();
        }

        // defaultImage is used only when weiImg is an empty string; a null weiImg leaves image
        // null.
        String image = null;
        if (shareItem.getWeiImg() != null) {
            if (shareItem.getWeiImg().length() != 0) {
                image = shareItem.getWeiImg();
            } else {
                image = defaultImage;
            }
        }

        String link = defaultUrl;
        if (shareItem.getWeiLink() != null && shareItem.getWeiLink().length() != 0) {
            link = shareItem.getWeiLink();
        }

        // A non-empty miniImg is used as is. An empty miniImg falls back the same way image does,
        // to weiImg and then defaultImage. A null miniImg, or an empty one with a null weiImg,
        // leaves it null. Example: miniImg "" and weiImg "" give defaultImage.
        String miniImage = null;
        if (shareItem.getMiniImg() != null) {
            if (shareItem.getMiniImg().length() == 0) {
                if (shareItem.getWeiImg() != null) {
                    if (shareItem.getWeiImg().length() != 0) {
                        miniImage = shareItem.getWeiImg();
                    } else {
                        miniImage = defaultImage;
                    }
                }
            } else {
                miniImage = shareItem.getMiniImg();
            }
        }
        String miniPath = shareItem.getMiniPath();
        String miniTitle = shareItem.getMiniTitle();

        return new ShareItemBean(title, summary, link, miniPath, miniImage, miniTitle, image, defaultBitmap, null, null, null, null, null, null, false, null, shareChannelInfo, shareContentType);
    }

    /**
     * 构建分享面板参数
     */
    public static final ShareUIBean buildShareBoard(ShareShopJsBean shareShopJsBean, String defaultTitle, String defaultUrl, String defaultImage, Bitmap defaultBitmap) {
        // Type 2 applies only when the content type is -1 and the large poster image is non-empty;
        // every other combination gives 0.
        int type = 0;
        String posterLargeImg = shareShopJsBean.getPosterLargeImg();
        if (shareShopJsBean.getShareContentType() == -1 && posterLargeImg != null && posterLargeImg.length() != 0) {
            type = 2;
        }

        ArrayList<ShareOption> shareOptions = new ArrayList<>();

        ShareItem share = shareShopJsBean.getWxFriend();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("wechat");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, false);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        // Moments also switches to type 2 when only the poster-to-space flag is -1, provided the
        // large poster image is non-empty.
        int momentsType = 0;
        posterLargeImg = shareShopJsBean.getPosterLargeImg();
        if ((shareShopJsBean.getSharePosterToSpaceFlag() == -1 || shareShopJsBean.getShareContentType() == -1) && posterLargeImg != null && posterLargeImg.length() != 0) {
            momentsType = 2;
        }

        share = shareShopJsBean.getWxSpace();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("moments");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, momentsType, false);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        share = shareShopJsBean.getQqFriend();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("qq");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, false);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        // sms, link and email pass isShowDefault true, so their summary falls back to the item
        // title rather than weiTitle. The link target also always uses content type 0.
        share = shareShopJsBean.getSms();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("sms");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, true);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        share = shareShopJsBean.getQqSpace();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("qzone");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, false);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        share = shareShopJsBean.getCopy();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("link");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, 0, true);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        share = shareShopJsBean.getEmail();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("email");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, true);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        share = shareShopJsBean.getWeibo();
        if (share != null) {
            ShareChannelInfo shareChannelInfo = new ShareChannelInfo("weibo");
            ShareItemBean shareItemBean = buildContentParams(share, shareChannelInfo, defaultTitle, defaultUrl, defaultImage, defaultBitmap, type, false);
            shareOptions.add(new ShareTarget(shareItemBean));
        }

        String title = "";

        AdvUiBean advUiBean = null;
        // The advertisement bean is built only when the custom content is non-empty, and its title
        // is the custom title. The title variable is then reused for the board's own title.
        if (shareShopJsBean.getDialogCustomContent() != null && shareShopJsBean.getDialogCustomContent().length() != 0) {
            title = shareShopJsBean.getDialogCustomTitle();
            advUiBean = new AdvUiBean(title, shareShopJsBean.getDialogCustomContent(), shareShopJsBean.getDialogCustomContentJump(), "", shareShopJsBean.getDialogAdvBg(), shareShopJsBean.getDialogAdvTextColor());
        }

        title = shareShopJsBean.getDialogAdvTitle();

        if (title == null) {
            title = "";
        }

        // The board gets the adv title (empty if null), the adv content, the normal dialog type,
        // the large poster image, the collected targets and a second, empty list.
        return new ShareUIBean(title, shareShopJsBean.getDialogAdvContent(), ShareDialogType.NORMAL, shareShopJsBean.getPosterLargeImg(), "", "", "", shareOptions, new ArrayList<>(), "", advUiBean, false, true);
    }
}
