/*
 * Issues increasing local message ids and keeps the last one in a SharedPreferences file, so
 * numbering continues after a restart.
 */
package log;

import android.content.SharedPreferences;
import android.os.Looper;

import app.im2.IMManager;
import app.util4.PreferenceStore;

import com.vivo.im.util.exception.IMException;

public final class MessageIdGenerator {
    public static final class MessageIdHolder {
        public static MessageIdGenerator INSTANCE;

        static {
            MessageIdGenerator generator = new MessageIdGenerator();
            generator.messageId = 0;
            try {
                generator.store = new PreferenceStore(IMManager.INSTANCE.getImContext().context, "local_msgid_file_name");
            } catch (IMException e) {
                e.printLog();
            }
            PreferenceStore store = generator.store;
            // Starts from the stored id, or 0 if none was saved. It is -1 when no store or context
            // is available, so the first nextMessageId then returns 0.
            generator.messageId = store != null && store.context != null
                    ? store.getPreferences().getInt("key_local_message_id", 0) : -1;
            INSTANCE = generator;
        }
    }

    public static MessageIdGenerator getInstance() {
        return MessageIdHolder.INSTANCE;
    }

    public int messageId;
    public PreferenceStore store;

    /**
     * Increments, wraps, saves and returns the id under the instance lock. Reaching
     * Integer.MAX_VALUE resets to 0, so the largest id handed out is 2147483646 and the next one
     * is 0.
     */
    public final synchronized int nextMessageId() {
        this.messageId = this.messageId + 1;
        if (this.messageId < 0 || this.messageId >= 2147483647) {
            this.messageId = 0;
        }

        if (this.store != null) {
            SharedPreferences.Editor editor = this.store.getPreferences().edit();
            editor.putInt("key_local_message_id", this.messageId);
            // On the main thread, apply() writes asynchronously so it does not block. On other
            // threads, commit() finishes the write before returning.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        return this.messageId;
    }
}
