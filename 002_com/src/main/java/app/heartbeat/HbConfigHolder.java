/*
 * Holds one mutable MediaUploadQueue reference in a public field, with no logic.
 */
package app.heartbeat;

import media.queue.MediaUploadQueue;

public final class HbConfigHolder
{
    public MediaUploadQueue config;
}
