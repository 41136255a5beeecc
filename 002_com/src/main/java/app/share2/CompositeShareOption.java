/*
 * Wraps a share option, copying its enabled state, icon, content and title, and adds an action.
 * Each getAction returns a new CompositeShareAction that runs the option's action and then the
 * added one.
 */
package app.share2;

public final class CompositeShareOption implements ShareOption {
    final ShareOption option;
    final ShareAction action;

    @Override
    public boolean isEnabled() {
        return option.isEnabled();
    }

    @Override
    public int getIconRes() {
        return option.getIconRes();
    }

    @Override
    public ShareContent getContent() {
        return option.getContent();
    }

    CompositeShareOption(ShareOption option, ShareAction action) {
        this.option = option;
        this.action = action;
    }

    @Override
    public ShareAction getAction() {
        return new CompositeShareAction(option, action);
    }

    @Override
    public String getTitle() {
        return option.getTitle();
    }
}
