/*
 * Groups an activity-result callback with two static helpers: one forwards an analytics event from
 * a fragment's host activity to AnalyticsFacade, the other clears a field holding a given Task2 by
 * compare-and-set.
 */
package app.coroutines;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.velnedex.FaceCheckFragment;
import app.util2.AnalyticsFacade;

public final class ActivityReportUtils implements ActivityResultCallback {
    @Override
    public void onActivityResult(Object output) {
        ActivityResult activityResult = (ActivityResult) output;
    }

    public static void reportActivityEvent(FaceCheckFragment faceCheckFragment, AnalyticsFacade analyticsFacade, String eventId, String label, Properties properties) {
        Activity activity = faceCheckFragment.getActivity();
        // Throws NullPointerException here when analyticsFacade is null, before any event is
        // recorded; the static call below does not otherwise use the instance.
        analyticsFacade.getClass();
        AnalyticsFacade.recordEvent(activity, eventId, label, properties);
    }

    /**
     * Succeeds only while the field still holds this exact task by reference: the loop retries the
     * compare-and-set until it wins (true) or sees another value in the field (false).
     */
    public static boolean clearTaskSlot(AtomicReferenceFieldUpdater updater, Object fourthDetectChecker, Task2 task) {
        do {
            if (updater.compareAndSet(fourthDetectChecker, task, null)) {
                return true;
            }
        } while (updater.get(fourthDetectChecker) == task);
        return false;
    }
}
