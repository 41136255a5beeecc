/*
 * A share entry whose enabled state, title and icon are fixed at construction and whose behaviour
 * is a supplied three-argument function. Its content starts as a ShareEventDataImp holding the
 * channel name, and setContent can swap it. Each getAction call builds a new action that reports
 * success to the callback and then runs the function.
 */
package app.share2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

public final class ConfigurableShareOption implements ShareOption {
    private boolean enabled;
    private String title;
    private int iconRes;
    private Function3<? super Context, ? super ShareContent, ? super ShareCallbackProxy, Unit> actionFunction;
    private ShareEventDataImp content;

    public ConfigurableShareOption(boolean enabled, String title, int iconRes, String channelName, Function3<? super Context, ? super ShareContent, ? super ShareCallbackProxy, Unit> actionFunction) {
        this.enabled = enabled;
        this.title = title;
        this.iconRes = iconRes;
        this.actionFunction = actionFunction;
        // The initial content carries only the channel name; every other field keeps its default.
        this.content = new ShareEventDataImp();
        this.content.setInfo(new ShareChannelInfo(channelName));
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public ShareContent getContent() {
        return this.content;
    }

    @Override
    public ShareAction getAction() {
        return new ShareAction() {
            @Override
            public void execute(Context context, ShareContent content, ShareCallbackProxy callback) {
                // Success is reported before the function has run, and only when a callback is
                // given; the function runs either way.
                if (callback != null) {
                    ShareChannelInfo linkData;
                    String channelName;
                    // The channel name comes from the content passed to execute, not from this
                    // option's field, and a null content, link data or name gives an empty string.
                    // For example, link data named "x" leads to onShareSuccess("x").
                    if (content == null || (linkData = content.getLinkData()) == null
                            || (channelName = linkData.getChannelName()) == null) {
                        channelName = "";
                    }
                    callback.onShareSuccess(channelName);
                }
                getActionFunction().invoke(context, content, callback);
            }
        };
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Casts away the wildcard bounds so the function can be invoked with a Context, ShareContent
     * and ShareCallbackProxy.
     */
    public final Function3<Context, ShareContent, ShareCallbackProxy, Unit> getActionFunction() {
        return (Function3<Context, ShareContent, ShareCallbackProxy, Unit>) this.actionFunction;
    }

    public final void setContent(ShareEventDataImp newContent) {
        this.content = newContent;
    }
}
