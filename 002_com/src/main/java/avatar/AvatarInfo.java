package avatar;

/**
 * Who a chat card speaks as: type 1 a person (their name, and their own avatar or one of the
 * stock people icons by randomIndex), -1 a history record, anything else the robot.
 */
public final class AvatarInfo {
    private final int type;
    private final int randomIndex;
    private final String agentName;
    private final boolean customAvatar;
    private final String avatarUrl;

    public AvatarInfo(int type, int randomIndex) {
        this(type, randomIndex, "", false, null);
    }

    public AvatarInfo(int type, int randomIndex, String agentName, boolean customAvatar, String avatarUrl) {
        this.type = type;
        this.randomIndex = randomIndex;
        this.agentName = agentName == null ? "" : agentName;
        this.customAvatar = customAvatar;
        this.avatarUrl = avatarUrl;
    }

    public int getType() {
        return type;
    }

    public int getRandomIndex() {
        return randomIndex;
    }

    public String getAgentName() {
        return agentName;
    }

    public boolean isCustomAvatar() {
        return customAvatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
