package groupchat;

import com.vivo.space.component.forumauth.ForumJumpGroupChatBean;

/**
 * Hands the group chat a page is opening to the web page that shows it: the link saves the
 * group's data before it starts the page, and the page asks for it through the JS bridge.
 */
public class GroupChatDataProvider {
    private static volatile ForumJumpGroupChatBean jumpGroupChatBean;

    /**
     * The notification id a message-center message records as its noteFormId when it is saved
     * with a notification (messagecenter.SaveMessageTask); 0, the id that means "no notification
     * to cancel", while nothing sets it.
     */
    public static volatile int noteFormId;

    public static void saveJumpBean(ForumJumpGroupChatBean bean) {
        jumpGroupChatBean = bean;
    }

    /**
     * The group saved last, or null when none was.
     */
    public static ForumJumpGroupChatBean getJumpGroupChatBean() {
        return jumpGroupChatBean;
    }
}
