/*
 * Runs once a second on the Timer's own thread. It adds one to the owner's elapsed-second count
 * and sends message 103, so the count label is updated on the owner's handler thread.
 */
package app.ui.listeners;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final StartPageAdv owner;

    CountdownTask(StartPageAdv owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        int count = StartPageAdv.getElapsedSeconds(owner);
        count++;
        StartPageAdv.setElapsedSeconds(owner, count);
        msg.what = 103;
        StartPageAdv.getHandler(owner).sendMessage(msg);
    }
}
