package com.vivo.space.widget.web;

/**
 * Gets the object a confirm dialog or an input panel was opened for, once the user confirms; null
 * when the typed input was dropped.
 */
public interface WebDataCallback {
    void onDataResult(Object requestObj);
}
