/*
 * Wraps a share option so it always reports enabled and runs only the given action, wrapped in
 * ActionDelegate. Icon, content and title still come from the wrapped option.
 */
package app.share2;

public final class ForcedVisibleShareOption implements ShareOption {
    final ShareOption option;
    final ShareAction action;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getIconRes() {
        return option.getIconRes();
    }

    @Override
    public ShareContent getContent() {
        return option.getContent();
    }

    ForcedVisibleShareOption(ShareOption option, ShareAction action) {
        this.option = option;
        this.action = action;
    }

    @Override
    public ShareAction getAction() {
        return new ActionDelegate(action);
    }

    @Override
    public String getTitle() {
        return option.getTitle();
    }
}
