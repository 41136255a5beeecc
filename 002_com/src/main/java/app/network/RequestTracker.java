package app.network;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;

/**
 * Starts, pauses, resumes and clears a group of image requests together, and remembers which ones
 * to start again after a pause.
 */
public final class RequestTracker {
    // Held weakly so that the tracker alone does not keep requests alive.
    private final Set<Request> requests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    // Requests waiting to be started again; held strongly until they are resumed or cleared.
    private final HashSet<Request> pendingRequests = new HashSet<>();

    private boolean isPaused;

    /** Starts tracking the given request. */
    public void runRequest(@NonNull Request request) {
        requests.add(request);
        if (!isPaused) {
            request.begin();
        } else {
            // While paused, the request is cleared and queued rather than begun, so resumeRequests
            // starts it later.
            request.clear();
            if (Log.isLoggable("RequestTracker", 2)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request.
     *
     * @return {@code true} if the request was removed from a pending or running state
     */
    public boolean removeRequest(@Nullable Request request) {
        if (request == null) {
            // A null request counts as already removed.
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        // Only a request held by this tracker is cleared; an unknown request is left untouched and
        // false is returned.
        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    /** Stops tracking and clears all running and pending requests. */
    public void clearRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            removeRequest(request);
        }
        pendingRequests.clear();
    }

    public boolean isPaused() {
        return isPaused;
    }

    /** Clears running and completed requests and keeps them pending until resumed. */
    public void pauseRequests() {
        isPaused = true;
        for (Request request : Util.getSnapshot(requests)) {
            // Only running and completed requests are cleared and queued; failed or already
            // cleared ones are left as they are.
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /** Stops any running requests without clearing them. */
    public void pauseRunningRequests() {
        isPaused = true;
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning()) {
                // Unlike pauseRequests, this pauses instead of clearing, so completed requests
                // keep their results.
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /** Starts any paused or failed requests. */
    public void restartRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            // Only requests that neither finished nor were cleared are restarted, such as paused
            // or failed ones. Each is cleared first so begin() starts a new load.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!isPaused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    /** Starts any requests that are not complete or currently running. */
    public void resumeRequests() {
        isPaused = false;
        for (Request request : Util.getSnapshot(requests)) {
            // Completed and running requests are skipped; requests cleared by pauseRequests are
            // begun again here.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        // The pending set only holds requests strongly during a pause, so it is emptied once they
        // have been begun.
        pendingRequests.clear();
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
