/*
 * Tracks the app's open activities in a bottom-to-top stack whose size limit comes from the heap
 * limit, and keeps a separate static deque that caps how many web page activities stay alive.
 * pushActivity and popActivity keep the stack in step with activity creation and destruction; when
 * the stack is full, the oldest entry is finished, but the main tab screen at the bottom is kept.
 * Other methods prune the stack: finishing everything, finishing all but the tab screen, or
 * trimming older question detail pages. pushWebActivity fills the web deque and
 * removeWebActivityOnDestroy drains it, and both skip their work when a stored preference flag
 * turns the limit off. KillSelfHelper reads getSize to decide whether the process is idle.
 */
package app.lifecycle;

import android.app.Activity;
import android.support.v4.media.a_2;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.web.WebActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public final class ActivityStack {
    /**
     * Static, but each constructor run overwrites it, so the initial 1 is replaced before any push
     * can read it.
     */
    private static int maxStackSize = 1;
    private Stack<Activity> activities;

    /**
     * Created on the first web push and set back to null when its last entry is removed, so every
     * use checks for null first.
     */
    private static ArrayDeque<Activity> webActivityDeque;
    /**
     * Lazy holder for the single instance; the constructor is private, so getInstance is the only
     * way to get one.
     */
    private static ResettableLazy<ActivityStack> instanceHolder = new ResettableLazy<ActivityStack>() {
        @Override
        protected ActivityStack create() {
            return new ActivityStack();
        }
    };
    /**
     * Set when the tab screen is pushed and cleared when it is popped; finishAll and
     * restoreActivities do not touch it.
     */
    private boolean vivoTabOnTop;
    private Activity currentActivity;
    private static final String TAG = "ActivityStack";

    private ActivityStack() {
        activities = new Stack();
        vivoTabOnTop = false;

        // One stack slot per 16 MiB of heap limit, clamped to 5..10. Example: a 128 MiB limit
        // gives 134217728 / 16777216 = 8; 64 MiB gives 4, raised to 5; 512 MiB gives 32, capped at
        // 10.
        int tmp = (int) Runtime.getRuntime().maxMemory() / (1024 * 1024 * 16);
        if (tmp > 10) {
            tmp = 10;
        }
        maxStackSize = tmp;
        if (maxStackSize < 5) {
            maxStackSize = 5;
        }

        a_2.b(new StringBuilder("DETAIL_RELATED_PAGE_MAX is "), maxStackSize, TAG);
    }

    public static ActivityStack getInstance() {
        return instanceHolder.get();
    }

    public Stack<Activity> getActivities() {
        return this.activities;
    }

    public final int getSize() {
        return this.activities.size();
    }

    public final Activity getTopActivity() {
        // lastElement is the most recently pushed activity; the hasActivities guard matters
        // because lastElement throws on an empty stack.
        return hasActivities() ? this.activities.lastElement() : null;
    }


    public final boolean hasActivities() {
        Stack<Activity> isEmpty = this.activities;
        return (isEmpty == null || isEmpty.isEmpty()) ? false : true;
    }

    public final boolean isVivoTabOnTop() {
        return this.vivoTabOnTop;
    }

    /**
     * True when the main tab screen is not among the tracked activities.
     */
    public final boolean isMainTaskMissing() {
        // Relies on findActivity's exact class-name match, so a subclass of the tab screen does
        // not count as present.
        return findActivity("com.vivo.space.ui.VivoSpaceTabActivity") == null;
    }

    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public final Activity findActivity(String activityName) {
        Activity tempActivity = null;
        int size = this.activities.size();
        if (size > 0) {
            // The loop does not stop at a match, so when the same class appears more than once,
            // the entry nearest the top is returned.
            for (int i = 0; i < size; i++) {
                Activity temp = this.activities.get(i);
                if (temp != null && temp.getClass().getName().equals(activityName)) {
                    tempActivity = temp;
                }
            }
        }
        return tempActivity;
    }


    public final void finishAll() {
        Stack<Activity> stack = this.activities;
        int size = stack.size();
        // Every entry is finished first and the stack is cleared afterwards in one step; removing
        // entries inside the loop would shift the indices being read.
        for (int i = 0; i < size; i++) {
            Activity it = stack.get(i);
            it.finish();
        }
        stack.clear();
    }

    public final void popActivity(Activity activity) {
        // The try block means a null activity or a failed removal is logged instead of being
        // thrown back to the lifecycle caller.
        try {
            LogUtils.debug(TAG, "ActivityStack pop " + activity);
            String className = activity.getClass().getName();
            if (className.equals("com.vivo.space.ui.VivoSpaceTabActivity")) {
                this.vivoTabOnTop = false;
            }
            // Stack.remove(Object) drops the first equal entry; an activity that is not in the
            // stack leaves it unchanged.
            this.activities.remove(activity);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable(TAG, "ActivityStack pop error", exception);
        }
    }

    public final String describe() {
        return this.activities.toString();
    }

    public final void pushActivity(Activity activity) {
        LogUtils.debug(TAG, "ActivityStack push " + activity);
        String className = activity.getClass().getName();
        if (className.equals("com.vivo.space.ui.VivoSpaceTabActivity")) {
            this.vivoTabOnTop = true;
        }
        // One entry is evicted before the add, so a full stack stays at maxStackSize after the
        // push.
        if (this.activities.size() >= maxStackSize) {
            Activity firstPage = this.activities.firstElement();
            // The tab screen at the bottom is kept and the next entry up is evicted instead.
            // Example with a limit of 5 and [Tab, A, B, C, D]: pushing E finishes A and leaves
            // [Tab, B, C, D, E].
            if (firstPage.getClass().getName().equals("com.vivo.space.ui.VivoSpaceTabActivity")) {
                firstPage = this.activities.get(1);
            }
            this.activities.remove(firstPage);
            firstPage.finish();
        }
        this.activities.add(activity);
    }

    public final void removeRedundantQuestionDetail() {
        LogUtils.debug(TAG, "ActivityStack removeRedundantQuestionDetailActivity()");
        Stack<Activity> temStack = this.activities;
        int position = temStack.size() - 1;
        ArrayList removeArray = new ArrayList();
        int i = 0;
        // The scan runs from the top down, so the count meets the newest question pages first; the
        // two newest are kept and every older one is collected.
        while (position >= 0) {
            Activity temp = temStack.get(position);
            String className = temp.getClass().getName();
            if (className.equals("com.vivo.space.service.faq.QuestionDetailActivity")) {
                i++;
                if (i > 2) {
                    removeArray.add(temp);
                }
            }
            position--;
        }
        // Removal waits until the scan is done so the indices used by get stay valid. Example:
        // [Q1, X, Q2, Q3] counts Q3 as 1, Q2 as 2 and Q1 as 3, so only Q1 is finished and removed.
        Iterator activity = removeArray.iterator();
        while (activity.hasNext()) {
            Activity activity2 = (Activity)  activity.next();
            temStack.remove(activity2);
            activity2.finish();
        }
    }


    public final void exitPersonalActivity() {
        LogUtils.debug(TAG, "ActivityStack exitPersonalActivity()");
        int i = 0;
        Stack<Activity> stack = this.activities;

        // The bound is the size read once on entry; nothing is removed here, only finished, so
        // every index stays valid.
        for (int i2 = stack.size(); i < i2; i2 = i2) {
            Activity temp = stack.get(i);
            String className = temp.getClass().getName();
            if (className.equals("com.vivo.space.forum.personal.PersonalEditActivity")) {
                temp.finish();
            }
            i += 1;
        }
    }

    public final Activity getTopWebActivity() {
        Stack<Activity> stack = this.activities;
        if (stack != null && stack.size() > 0) {
            Activity activity = activities.peek();
            // Only an exact WebActivity instance on top qualifies; a subclass or any other top
            // activity gives null.
            if (activity != null && activity.getClass().getName().equals("com.vivo.space.web.WebActivity")) {
                return activity;
            }
        }
        return null;
    }

    public final void restoreActivities() {
        ArrayList removeArray = new ArrayList();
        Stack<Activity> temStack = this.activities;
        int size = temStack.size();
        LogUtils.info(TAG, "ActivityStack restore size " + size);
        // Collects every activity except the tab screen, then finishes and removes them in a
        // second pass so the index-based reads in this loop are not disturbed.
        for (int i = 0; i < size; i++) {
            Activity tempActivity = temStack.get(i);
            String activityName = tempActivity.getClass().getName();
            if (!activityName.equals("com.vivo.space.ui.VivoSpaceTabActivity")) {
                LogUtils.info(TAG, "ActivityStack restore " + tempActivity);
                removeArray.add(tempActivity);
            }
        }
        Iterator activity = removeArray.iterator();
        while (activity.hasNext()) {
            Activity activity2 = (Activity)  activity.next();
            activity2.finish();
            temStack.remove(activity2);
        }
        removeArray.clear();
    }


    public static void pushWebActivity(WebActivity webActivity) {
        LogUtils.verbose(TAG, "putWebActivityToQueue " + webActivity.hashCode());
        String name = webActivity.getClass().getName();
        // An exact class-name check, so subclasses of WebActivity are not tracked.
        if (!"com.vivo.space.web.WebActivity".equals(name)) {
            return;
        }
        // The flag defaults to on; removeWebActivityOnDestroy reads the same flag before touching
        // the deque.
        if (CachePreferences.getInstance().getBoolean("space_cc_forum_limit_max_web_flag", true)) {
            // The cap is read again on every push and defaults to 4.
            int maxSize = CachePreferences.getInstance().getInt("space_cc_forum_max_web_size", 4);
            if (webActivityDeque == null) {
                webActivityDeque = new ArrayDeque<Activity>();
                LogUtils.verbose(TAG, "create ArrayDeque");
                // The very first entry is added without a size check.
                webActivityDeque.addLast(webActivity);
            } else {
                // At capacity, the oldest page is finished to make room. Example with a cap of 4
                // and four pages queued: pushing a fifth finishes the head and appends the new
                // one, leaving four.
                if (webActivityDeque.size() >= maxSize) {
                    Activity first = (Activity) webActivityDeque.peek();
                    if (first != null) {
                        first.finish();
                    }
                    LogUtils.verbose(TAG, "putWebActivityToQueue finish activity");
                    // The head is polled only if it is still the page that was just finished, so a
                    // different entry at the head is not discarded.
                    if (first == webActivityDeque.peek()) {
                        webActivityDeque.poll();
                        LogUtils.verbose(TAG, "putWebActivityToQueue removeFirst");
                    }
                }
                webActivityDeque.addLast(webActivity);
                LogUtils.verbose(TAG,"putWebActivityToQueue queue size is " + webActivityDeque.size());
            }
        } else {
            LogUtils.verbose(TAG,"space_cc_forum_limit_max_web_flag is false");
        }
    }

    public static void removeWebActivityOnDestroy(WebActivity webActivity) {
        LogUtils.verbose(TAG,"removeWebActivityToQueueByDestroy " + webActivity.hashCode());
        String name = webActivity.getClass().getName();
        if (!"com.vivo.space.web.WebActivity".equals(name)) {
            return;
        }
        if (CachePreferences.getInstance().getBoolean("space_cc_forum_limit_max_web_flag", true)) {
            if (webActivityDeque == null) {
                return;
            }
            // With one entry or none, the whole deque is dropped without comparing identity, and
            // the next push creates a fresh one.
            if (webActivityDeque.size() <= 1) {
                webActivityDeque.clear();
                webActivityDeque = null;
                LogUtils.verbose(TAG,"removeWebActivityToQueueByDestroy set mWebActivityDeque null ");
            } else {
                // Matching is by identity, and the loop breaks right after the removal because
                // iterating an ArrayDeque further after a structural change throws
                // ConcurrentModificationException.
                for(Activity activity2 : webActivityDeque){
                    if((activity2) == webActivity){
                        webActivityDeque.remove(activity2);
                        LogUtils.verbose(TAG,"removeWebActivityToQueueByDestroy queue remove activity");
                        break;
                    }
                }

                LogUtils.verbose(TAG,"removeWebActivityToQueueByDestroy queue size is " + webActivityDeque.size());
            }
        } else {
            LogUtils.verbose(TAG,"space_cc_forum_limit_max_web_flag is false");
        }
    }
}
