package interactive;

import java.util.ArrayList;
import java.util.List;

import app.home.uibean.BaseUIBean;
import app.home.uibean.CommonItemUIItem;

/**
 * The "my interactive" floor of the service tab: the user's fan, read and interaction counts and
 * the floor's service entries. The floor's own link (the "all services" text) is the subtitle, with
 * the layout type as its service code.
 */
public class InteractiveModel extends BaseUIBean {
    private int fanNum;
    private int readNum;
    private int interactiveNum;
    private List<CommonItemUIItem> items = new ArrayList<>();

    public String getAllServiceUrl() {
        return getSubtitle();
    }

    public List<CommonItemUIItem> getItems() {
        return items;
    }

    public void setItems(List<CommonItemUIItem> items) {
        this.items = items;
    }

    public int getFanNum() {
        return fanNum;
    }

    public void setFanNum(int fanNum) {
        this.fanNum = fanNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getInteractiveNum() {
        return interactiveNum;
    }

    public void setInteractiveNum(int interactiveNum) {
        this.interactiveNum = interactiveNum;
    }
}
