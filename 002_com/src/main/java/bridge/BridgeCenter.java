package bridge;

import androidx.annotation.NonNull;

import app.forum.ForumNavigator;

import com.vivo.space.message.MessageSessionListHelper;

public final class BridgeCenter {
    private static ForumNavigator instance;

    /**
     * Throws until init has run. The returned ForumNavigator is used as the Bridge.
     */
    @NonNull
    public static ForumNavigator getBridge() {
        ForumNavigator forumNavigator = instance;
        if (forumNavigator == null) {
            throw new IllegalArgumentException("remember to exec BridgeCenter.init() in Application");
        }
        return forumNavigator;
    }

    /**
     * The navigator that init handed in, or null before init.
     */
    public static ForumNavigator getInstance() {
        return instance;
    }

    /**
     * A later call replaces the earlier navigator for all callers.
     */
    public static void init(@NonNull ForumNavigator forumNavigator) {
        instance = forumNavigator;
    }

    /**
     * Posts the notification of the newest official auto-push message that was never shown, as
     * the push supply's catch-up asks.
     */
    public static void makeUpNotice() {
        MessageSessionListHelper.makeUpAutoPushNotice();
    }
}
