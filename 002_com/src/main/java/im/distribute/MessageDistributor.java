/*
 * Process-wide queue that takes string messages from producers and fans them out to observers from
 * one consumer thread. The first getInstance call creates the distributor, and its constructor
 * submits the consumer loop to a pool. addMessage appends to an unbounded deque, and the loop
 * takes messages in FIFO order, logs a copy with openid values encoded, and passes the unchanged
 * string to ObserverRegistry.
 */
package im.distribute;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.vivo.space.lib.utils.LogUtils;
import app.util6.AsyncExecutors;

import com.vivo.live.baselibrary.livebase.utils.Base64Util;

public final class MessageDistributor {
    private static volatile MessageDistributor instance;
    private LinkedBlockingDeque<String> messages = new LinkedBlockingDeque<>();
    private Object lock = new Object();

    /**
     * Every construction starts its own consumer, which is why getInstance keeps a single
     * instance.
     */
    public MessageDistributor() {
        AsyncExecutors.getThreadPool().execute(new DistributeTask(this));
    }

    public static void distribute(MessageDistributor messageDistributor) {
        String take;
        messageDistributor.getClass();
        while (true) {
            try {
                // take blocks while the deque is empty. An interrupt is logged, take becomes null,
                // and the loop simply waits again.
                take = messageDistributor.messages.take();
            } catch (InterruptedException e) {
                LogUtils.error("IMSDKManager", "distributeMesssage catch exception is :" + e.toString());
                take = null;
            }
            if (take != null) {
                String str = take;
                // mask openid values before logging
                Matcher matcher = Pattern.compile("(?<=\"openid\": \").*?(?=\")").matcher(take);
                while (matcher.find()) {
                    str = str.replace(matcher.group(), Base64Util.encodeBase64(matcher.group()));
                }
                LogUtils.debug("IMSDKManager", "DISTRIBUTE_INFO distributeMessage: messageContent " + str);
                ObserverRegistry.notifyObservers(take);
            }
        }
    }

    /**
     * Double-checked locking on a volatile field, so at most one distributor and consumer thread
     * is created.
     */
    public static MessageDistributor getInstance() {
        if (instance == null) {
            synchronized (MessageDistributor.class) {
                if (instance == null) {
                    instance = new MessageDistributor();
                }
            }
        }
        return instance;
    }

    /**
     * The deque is unbounded, so put does not wait for space. The lock makes producers enqueue one
     * at a time.
     */
    public final void addMessage(String str) {
        synchronized (this.lock) {
            try {
                this.messages.put(str);
            } catch (InterruptedException e) {
                LogUtils.error("IMSDKManager", "addMessage catch exception is :" + e.toString());
            }
        }
    }
}
