package network;

import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.api.ForumService;

/**
 * Hands out the forum's Retrofit service.
 */
public final class ForumServiceProvider {

    /**
     * The version of the forum service this provider hands out.
     */
    public static final int FLAG = 1;

    private ForumServiceProvider() {
    }

    public static ForumApiService getService() {
        return ForumService.instance;
    }
}
