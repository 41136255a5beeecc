package event;

/**
 * Posted when the stored personal info changed; marked once it has been updated.
 */
public final class UserInfoMMKVEventModel {
    private boolean updated;

    public void markUpdated() {
        this.updated = true;
    }

    public boolean isUpdated() {
        return this.updated;
    }
}
