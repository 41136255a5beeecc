package event;

/**
 * Posted when the user's group card changed; marked when the nickname is what changed.
 */
public final class ForumGroupCardChangeEvent {
    private boolean nickNameChanged;

    public void markNickNameChanged() {
        this.nickNameChanged = true;
    }

    public boolean isNickNameChanged() {
        return this.nickNameChanged;
    }
}
