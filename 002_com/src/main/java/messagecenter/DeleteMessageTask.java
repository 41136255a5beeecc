package messagecenter;

import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Deletes matching messages on a worker thread. Listeners are told only if at least one row went.
 */
public final class DeleteMessageTask implements Runnable {
    public final String title;
    public final String source;
    public final long startTime;
    public final long endTime;
    public final boolean onlyRead;

    public DeleteMessageTask(MessageCenterManager manager, String title, String source, long startTime, long endTime, boolean onlyRead) {
        this.title = title;
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.onlyRead = onlyRead;
    }

    @Override
    public final void run() {
        String title = this.title;
        LogUtils.debug("MessageCenterManager", "run delete msgTitle: " + title);
        MessageCenterHelper instance = MessageCenterHelper.getInstance();
        String msgSource = this.source;
        long beginTime = this.startTime;
        long endTime = this.endTime;
        boolean onlyDeleteRead = this.onlyRead;
        instance.getClass();
        int deleteByKeyWord = MessageCenterHelper.deleteByKeyWords(title, msgSource, beginTime, endTime, onlyDeleteRead);
        // A negative result is treated as nothing deleted.
        int numberDeleted = Math.max(deleteByKeyWord, 0);
        LogUtils.debug("MessageCenterManager", "numberDeleted: " + numberDeleted);
        if (numberDeleted > 0) {
            // An empty MessageCenterInfo serves as a generic change signal, not as a specific
            // message.
            MessageCenterManager.sendMessageInfoBroadcast(new MessageCenterInfo(), 1);
            UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        }
    }
}
