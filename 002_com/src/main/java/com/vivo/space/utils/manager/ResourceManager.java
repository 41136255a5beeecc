package com.vivo.space.utils.manager;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures a closing screen leaves in memory (agent pictures, previews and shared media the
 * image loader holds): release drops them.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
