package chat;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds the tip the custom service chat shows over its list (the option's success tip). A new tip
 * replaces the one still showing, and a message from the agent dismisses it.
 */
public final class ChatTipManager {
    private static final ChatTipManager INSTANCE = new ChatTipManager();

    private Toast currentTip;

    private ChatTipManager() {
    }

    public static ChatTipManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context, CharSequence tip) {
        dismiss();
        currentTip = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
        currentTip.show();
    }

    public void dismiss() {
        if (currentTip != null) {
            currentTip.cancel();
            currentTip = null;
        }
    }
}
