package messagecenter;

/**
 * The common type of the messages the push channel and the online service hand on: message
 * center entries, message sessions and human agent messages.
 */
public abstract class MessageConstants {

    /**
     * Scenes of a human agent message that carry something the agent sent: text, media or a card.
     */
    public static final int SCENE_TEXT = 2;
    public static final int SCENE_MEDIA = 3;
    public static final int SCENE_CARD = 10;

    /**
     * True for a scene in which the agent sent the user something; queue, evaluation, session end
     * and time-out scenes are not such messages.
     */
    public static boolean isValidPeopleMsg(int scene) {
        return scene == SCENE_TEXT || scene == SCENE_MEDIA || scene == SCENE_CARD;
    }
}
