package forumshare;

import com.vivo.space.component.forumauth.ForumShareGroupChatBean;

/**
 * Hands the post a user shares to a group chat to the web page that sends it: the share saves the
 * post's data before it opens the page, and the page asks for it through the JS bridge.
 */
public final class ForumShareBeanHolder {
    private static volatile ForumShareGroupChatBean bean;

    private ForumShareBeanHolder() {
    }

    public static void saveBean(ForumShareGroupChatBean shareBean) {
        bean = shareBean;
    }

    /**
     * The post saved last, or null when none was.
     */
    public static ForumShareGroupChatBean getBean() {
        return bean;
    }
}
