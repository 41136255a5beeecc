package com.vivo.space.ui.clusterfloor;

import com.vivo.space.jsonparser.personalized.ClusterVShopItem;

/**
 * The home cluster floor's shared state: the V-shop item the floor shows at present, or null when
 * it shows none. Nothing in this version hands the floor a V-shop item, so it stays null.
 */
public final class ClusterFloorManager {
    private ClusterVShopItem vShopItem;

    static final class SingletonHolder {
        static final ClusterFloorManager instance = new ClusterFloorManager();
    }

    ClusterFloorManager() {
    }

    public static ClusterFloorManager getInstance() {
        return SingletonHolder.instance;
    }

    public final ClusterVShopItem getVShopItem() {
        return vShopItem;
    }
}
