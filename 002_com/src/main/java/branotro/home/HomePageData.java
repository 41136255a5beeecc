/*
 * Holds the parsed parts of the home page: the model parameter card, the personalized
 * recommendation block and the accessory card. Each field stays null until its setter is called,
 * and each getter returns whatever was last set.
 */
package branotro.home;

import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean;
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean;

import app.branotro.card.AccessoryCardState;

/**
 * ewarranty主页解析结果
 */
public final class HomePageData {
    /**
     * 参数
     */
    private BranotroHomeParamUIBean homeParam;

    /**
     * 个性化推荐
     */
    private BranotroHomePersonalizedUIBean personalized;

    /**
     * 配件推荐
     */
    private AccessoryCardState accessoryFloor;

    /**
     * Null when the response had no usable accessory list, because RecommendPageParser calls the
     * setter only when its parsed accessory list is non-empty.
     */
    public AccessoryCardState getAccessoryFloor() {
        return accessoryFloor;
    }

    public BranotroHomeParamUIBean getHomeParam() {
        return homeParam;
    }

    public BranotroHomePersonalizedUIBean getPersonalized() {
        return personalized;
    }

    public void setAccessoryFloor(AccessoryCardState accessoryFloor) {
        this.accessoryFloor = accessoryFloor;
    }

    public void setHomeParam(BranotroHomeParamUIBean homeParam) {
        this.homeParam = homeParam;
    }

    public void setPersonalized(BranotroHomePersonalizedUIBean personalized) {
        this.personalized = personalized;
    }
}
