/*
 * Holds two static helpers: one writes a view's simple name plus a suffix into a StringBuilder and
 * then a StringBuffer, the other clears an array slot holding a given Task2 by compare-and-set.
 */
package app.coroutines;

import android.view.View;

import com.torviria.core.utils.VStringUtils;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ViewTaskUtils {
    public static StringBuilder appendViewName(View view, StringBuilder builder, String suffix, StringBuffer buffer, String next) {
        builder.append(VStringUtils.getObjectSimpleName(view));
        builder.append(suffix);
        // Copies the whole builder into buffer, including any text it held before this call, then
        // returns a fresh builder seeded with next.
        buffer.append(builder.toString());
        return new StringBuilder(next);
    }

    /**
     * Same loop as ActivityReportUtils.clearTaskSlot, on one array slot: true once this call nulls
     * the slot, false once the slot holds anything other than task.
     */
    public static boolean removeTask(AtomicReferenceArray array, int index, Task2 task) {
        do {
            if (array.compareAndSet(index, task, null)) {
                return true;
            }
        } while (array.get(index) == task);
        return false;
    }
}
