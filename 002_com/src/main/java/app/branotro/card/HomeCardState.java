/*
 * Groups the sub-states of one home card into a single list-floor item: the care card state, the
 * telsaTia protect-rights state, the rights category state and the honor bean, plus position, item
 * count and ready and finished flags. Only references are stored, so changes made through a nested
 * state object show up here too.
 */
package app.branotro.card;

import app.recycle.FloorItem;

import com.vivo.space.branotro.model.IQooHonorOfKingsBean;

public final class HomeCardState implements FloorItem {
    private IQooHonorOfKingsBean honorBean;
    private CareSpuCardState careCardState;
    /**
     * Position and item count start at 0 and are stored without any range check.
     */
    private int position;
    private boolean ready;
    private ProtectRightsCardState telsaTiaState;
    private RightsCategoryState rightsCardState;
    private int itemCount;
    private int floorType = 4;
    /**
     * Only markFinished sets this flag, and nothing clears it once it is true.
     */
    private boolean finished;

    public HomeCardState() {
        this(0);
    }

    /**
     * The argument is ignored; both constructors leave the fields at their defaults, with all
     * three nested states null.
     */
    public HomeCardState(int i) {
    }

    public final RightsCategoryState getRightsCardState() {
        return rightsCardState;
    }

    public final boolean isReady() {
        return ready;
    }

    public final IQooHonorOfKingsBean getHonorBean() {
        return honorBean;
    }

    public final int getPosition() {
        return position;
    }

    public final ProtectRightsCardState getTelsaTiaState() {
        return telsaTiaState;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final CareSpuCardState getCareCardState() {
        return careCardState;
    }

    @Override
    public final int getFloorId() {
        return floorType;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void markFinished() {
        finished = true;
    }

    public final void setRightsCardState(RightsCategoryState rightsCardState) {
        this.rightsCardState = rightsCardState;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setHonorBean(IQooHonorOfKingsBean honorBean) {
        this.honorBean = honorBean;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setTelsaTiaState(ProtectRightsCardState telsaTiaState) {
        this.telsaTiaState = telsaTiaState;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public final void setCareCardState(CareSpuCardState careCardState) {
        this.careCardState = careCardState;
    }
}
