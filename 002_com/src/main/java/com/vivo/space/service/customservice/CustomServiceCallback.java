/*
 * Events delivered to the chat screen: history pages carry a hasMore flag, while load completion,
 * deletions, picked media and retries each have their own call.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.service.jsonparser.customservice.QuestionRecord;

import java.util.ArrayList;

public interface CustomServiceCallback {
    void onRecordDeleted(long id);

    void onMediaPicked(PickedMedia pickedMedia);

    void onHistoryLoaded(ArrayList<QuestionRecord> mQuestionRecords, boolean hasMore);

    void onHistoryLoadFinished();

    void onRetry();
}
