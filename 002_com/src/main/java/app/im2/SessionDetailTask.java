/*
 * Runnable that IMManager.postTask hands to the thread pool. Each run creates a new
 * FileInfoChecker and passes it the stored list and callback.
 */
package app.im2;

import app.upload.FileInfoChecker;
import com.vivo.space.forum.session.SessionDetailViewModel;

import java.util.ArrayList;

final class SessionDetailTask implements Runnable {
    public final ArrayList list;
    public final SessionDetailViewModel.FileInfoCallback callback;

    public SessionDetailTask(ArrayList value, SessionDetailViewModel.FileInfoCallback value1) {
        list = value;
        callback = value1;
    }

    @Override
    public final void run() {
        (new FileInfoChecker()).checkFileInfo(list, callback);
    }
}
