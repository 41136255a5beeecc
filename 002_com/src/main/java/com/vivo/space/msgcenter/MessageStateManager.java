package com.vivo.space.msgcenter;

import android.text.TextUtils;

/**
 * State of the message center shared by its pages and the message parser: which board or message
 * class is open, whether leaving should return to the main tab, and which community note types are
 * stored hidden.
 */
public final class MessageStateManager {

    private static volatile MessageStateManager instance;

    /**
     * Board the personal messages page shows while it is open (5, the community class), 0 when it
     * is closed.
     */
    private int flag;
    /**
     * Message class whose detail page is open, 0 when none is.
     */
    private int currentClassType;
    /**
     * Set when the message home page was left for the main tab.
     */
    private boolean needJumpHome;

    private MessageStateManager() {
    }

    public static MessageStateManager getInstance() {
        if (instance == null) {
            synchronized (MessageStateManager.class) {
                if (instance == null) {
                    instance = new MessageStateManager();
                }
            }
        }
        return instance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCurrentClassType(int currentClassType) {
        this.currentClassType = currentClassType;
    }

    public void setNeedJumpHome(boolean needJumpHome) {
        this.needJumpHome = needJumpHome;
    }

    /**
     * Community notes of these form types (post, comment, rating, moderation, quote and mention
     * notes) are stored hidden; a null, empty or other form type is shown. The match is
     * case-sensitive, as in component.messagecenter.MessageCenterInfo.
     */
    public boolean isMuted(String noteFormType) {
        return !TextUtils.isEmpty(noteFormType) && (noteFormType.equals("post")
                || noteFormType.equals("pcomment") || noteFormType.equals("rate")
                || noteFormType.equals("moderate_DIG") || noteFormType.equals("moderate_EDI")
                || noteFormType.equals("quote") || noteFormType.equals("at"));
    }
}
