package com.vivo.space.widget.web;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The screen behind a {@link com.vivo.space.utils.ContentPicker} input panel.
 */
public interface FeelingEditListener {
    /**
     * The user submitted the panel: outputs holds "content" (the typed text) and "request" (the
     * InputRequest the panel was shown with); imageUris the pictures picked, in order.
     */
    void onFeelingSubmit(HashMap outputs, ArrayList imageUris);

    /** The panel was closed (show true): the screen sinks its input view. */
    void onShareToggle(boolean show);
}
