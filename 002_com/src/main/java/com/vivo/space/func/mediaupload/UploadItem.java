package com.vivo.space.func.mediaupload;

/**
 * One picture uploaded to the forum, known by the attachment id the forum gave it.
 */
public final class UploadItem {
    private final String attachId;

    public UploadItem(String attachId) {
        this.attachId = attachId;
    }

    public final String getAttachId() {
        return attachId;
    }
}
