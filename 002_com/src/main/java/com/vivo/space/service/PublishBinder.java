package com.vivo.space.service;

import android.os.Binder;

/**
 * Handed to the screen that binds a publish service, so it can reach the service itself.
 */
public final class PublishBinder extends Binder {
    private final PublishService service;

    public PublishBinder(PublishService service) {
        this.service = service;
    }

    public final PublishService getService() {
        return service;
    }
}
