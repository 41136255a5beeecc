/*
 * Holds a service card: a title and type code fixed at construction, a list of entry cards, an
 * optional header card, service info and a subtitle. ServiceCardClickListener reads the header
 * card's title and the subtitle when it reports clicks.
 */
package app.centerpage;

import com.vivo.space.service.centerpage.center.KfInfoVo;

import app.response.RepairCallback;
import app.response.ResponseCode;

import java.util.ArrayList;

public final class ServiceKfCard implements ResponseCode {

    private String title;
    private int type;

    private KfInfoVo kfInfo;
    /**
     * Created empty in the constructor and never replaced, so it is never null and callers fill it
     * through getList.
     */
    private ArrayList<RepairCallback> list;
    private RepairCallback headerCard;
    private String subtitle;

    public ServiceKfCard(String str, int i) {
        this.title = str;
        this.type = i;
        this.list = new ArrayList<>();
    }

    @Override
    public final int getCode() {
        return this.type;
    }

    public final RepairCallback getHeaderCard() {
        return this.headerCard;
    }

    public final ArrayList<RepairCallback> getList() {
        return this.list;
    }


    public final String getTitle() {
        return this.title;
    }

    public final KfInfoVo getKfInfo() {
        return this.kfInfo;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setHeaderCard(RepairCallback repairCallback) {
        this.headerCard = repairCallback;
    }

    public final void setKfInfo(KfInfoVo kfInfoVo) {
        this.kfInfo = kfInfoVo;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }
}
