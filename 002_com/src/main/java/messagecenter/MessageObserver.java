package messagecenter;

import android.database.ContentObserver;
import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import app.threading.AppThreadPool;

/**
 * Watches the user message records. On each change the online service's unread count is read
 * again off the main thread and posted as an UnreadCounter, which open web pages show.
 */
public final class MessageObserver extends ContentObserver {

    public MessageObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UnreadMsgNumManager manager = UnreadMsgNumManager.getInstance();
                manager.refreshCustomFromRemote();
                EventBus.getDefault().post(new UnreadCounter(manager.getCustomUnreadNum()));
            }
        });
    }
}
