/*
 * Holds a repair card: a title and type code fixed at construction, plus four lists of
 * RepairCallback entries that all start empty. The primary and secondary lists can be filled only
 * through their getters, while cards and extraCards can also be replaced by setters.
 */
package app.centerpage;

import app.response.RepairCallback;
import app.response.ResponseCode;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRepairCard implements ResponseCode {
    private String title;
    private int type;

    private ArrayList<RepairCallback> primaryList;
    private ArrayList<RepairCallback> secondaryList;
    /**
     * A setter can store null here, after which the matching getter returns null; only the
     * constructor guarantees empty lists.
     */
    private List<RepairCallback> cards;
    private List<RepairCallback> extraCards;

    public ServiceRepairCard(String title, int type) {
        this.title = title;
        this.type = type;
        this.primaryList = new ArrayList<>();
        this.secondaryList = new ArrayList<>();
        this.cards = new ArrayList();
        this.extraCards = new ArrayList();
    }

    @Override
    public final int getCode() {
        return this.type;
    }


    public final String getTitle() {
        return this.title;
    }

    public final List<RepairCallback> getExtraCards() {
        return this.extraCards;
    }

    public final ArrayList<RepairCallback> getPrimaryList() {
        return this.primaryList;
    }

    public final ArrayList<RepairCallback> getSecondaryList() {
        return this.secondaryList;
    }

    public final List<RepairCallback> getCards() {
        return this.cards;
    }

    public final void setExtraCards(List<RepairCallback> list) {
        this.extraCards = list;
    }

    public final void setCards(List<RepairCallback> list) {
        this.cards = list;
    }
}
