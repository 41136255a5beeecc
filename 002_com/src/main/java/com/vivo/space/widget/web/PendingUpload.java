package com.vivo.space.widget.web;

import java.util.HashMap;

/**
 * A publish waiting for its pictures to upload: the data to publish ("content", "request") and
 * whether the content passed the length check.
 */
public final class PendingUpload {
    public HashMap params;
    public boolean valid;
}
