/*
 * Holds fault results for two SIM slots, each null until its setter is called; the getters and
 * setters pass the values straight through.
 */
package network.sim;

import com.vivo.space.fenlalin.utils.FaultResult;

/**
 * 移动网络数据
 */
public final class DataNetworkBean {
    private FaultResult simInfo1;

    private FaultResult simInfo2;

    public final FaultResult getSimInfo1() {
        return this.simInfo1;
    }

    public final FaultResult getSimInfo2() {
        return this.simInfo2;
    }

    public final void setSimInfo1(FaultResult simInfo1) {
        this.simInfo1 = simInfo1;
    }

    public final void setSimInfo2(FaultResult simInfo2) {
        this.simInfo2 = simInfo2;
    }

    @Override
    public final String toString() {
        // A SIM entry that was never set prints as null through string concatenation.
        return "DataNetworkDataBean{mSimInfo1=" + this.simInfo1 + ", mSimInfo2=" + this.simInfo2 + "}";
    }
}
