package event;

/**
 * Asks the e-warranty screen whose hashCode is id to request the phone-state permission, so that
 * its card can show the IMEI.
 */
public final class BranotroPermissionEvent {
    private final long id;

    public BranotroPermissionEvent(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }
}
