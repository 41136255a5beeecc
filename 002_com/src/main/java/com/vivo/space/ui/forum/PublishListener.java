package com.vivo.space.ui.forum;

import com.vivo.space.web.command.InputRequest;

/**
 * Told by BlogInputChecker when the upload settings of a request have been fetched. isSuccess is
 * false when the check did not publish by itself; the request then holds the upload restriction
 * if the fetch worked, and none if it failed.
 */
public interface PublishListener {
    void onUploadResult(boolean isSuccess, String uploadMessage, InputRequest request);
}
