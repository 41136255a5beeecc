/*
 * Wraps one ShareContent as a share-board option and derives its label and icon from the channel
 * name in the content's link data. getContent returns the wrapped object, getAction hands
 * execution to ShareTargetAction, and every target reports itself enabled.
 */
package app.share3;

import com.vivo.space.component.R;
import com.vivo.space.component.share.component.util.ShareFields;

import app.dimen.ResourceUtils;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

public final class ShareTarget implements ShareOption {

    /**
     * Set once at construction; getTitle and getIconRes both read its link data.
     */
    final ShareContent shareInfo;

    ShareTarget(ShareContent shareItemBean) {
        this.shareInfo = shareItemBean;
    }

    @Override
    public final ShareContent getContent() {
        return this.shareInfo;
    }

    @Override
    public final ShareAction getAction() {
        // A new action object is created on every call. It holds no state, and the content to
        // share is passed to execute separately.
        return new ShareTargetAction();
    }

    @Override
    public final boolean isEnabled() {
        // This class never reports a channel as disabled.
        return true;
    }

    @Override
    public final String getTitle() {
        Object s = "";

        int initialIndex = ShareFields.INITIAL_INDEX;

        ShareContent content = shareInfo;

        // getLinkData() must not be null here. A null channel name is read as empty and falls to
        // the default branch.
        String channelName = content.getLinkData().getChannelName();
        if (channelName == null) {
            channelName = "";
        }

        // Channel keys map to string resources. The switch also recognises "xiazai" and "chat",
        // which buildShareBoard never creates. Any unknown key, including "default" from
        // buildShareParams, returns an empty title.
        switch (channelName) {
            case "sms": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_sms);
                break;
            }
            case "email": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_email);
                break;
            }
            case "link": {
                s = ResourceUtils.getString2(R.string.space_component_share_copy_link);
                break;
            }
            case "qq": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_qq);
                break;
            }
            case "wechat": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_wechat);
                break;
            }
            case "moments": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_moment);
                break;
            }
            case "qzone": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_qqzone);
                break;
            }
            case "weibo": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_sina);
                break;
            }
            case "xiazai": {
                s = ResourceUtils.getString2(R.string.space_component_save_image);
                break;
            }
            case "chat": {
                s = ResourceUtils.getString2(R.string.space_component_share_to_group_chat);
                break;
            }
            default: {
                break;
            }
        }

        return (String) s;
    }

    @Override
    public final int getIconRes() {
        int initialIndex = ShareFields.INITIAL_INDEX;
        ShareContent content = this.shareInfo;

        // Uses the same channel keys as getTitle, resolved to drawable ids. For example, "moments"
        // gives the wxfriend drawable.
        String channelName = content.getLinkData().getChannelName();
        if (channelName == null) {
            channelName = "";
        }

        switch (channelName) {
            case "qq": {
                return R.drawable.space_component_share_qq;
            }
            case "wechat": {
                return R.drawable.space_component_share_weixin;
            }
            case "weibo": {
                return R.drawable.space_component_share_weibo;
            }
            case "qzone": {
                return R.drawable.space_component_share_qzone;
            }
            case "moments": {
                return R.drawable.space_component_share_wxfriend;
            }
            case "sms": {
                return R.drawable.space_component_share_mms;
            }
            case "email": {
                return R.drawable.space_component_share_email;
            }
            case "link": {
                return R.drawable.space_component_share_copy;
            }
            case "chat": {
                return R.drawable.space_component_share_group_chat;
            }
            case "xiazai": {
                return R.drawable.space_component_share_save;
            }
            default: {
                break;
            }
        }

        // -1 marks an unknown channel and is not a usable resource id.
        return -1;
    }
}
