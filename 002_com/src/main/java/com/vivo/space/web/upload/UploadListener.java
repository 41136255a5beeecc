package com.vivo.space.web.upload;

import java.util.ArrayList;

/**
 * Told when ImageUploader has finished a batch: the UploadItem of each picture that went up, in
 * order, whether the batch was cancelled, and how many pictures it had.
 */
public interface UploadListener {
    void onImagesUploaded(ArrayList resultReturns, boolean cancelSignal, int allCount);
}
