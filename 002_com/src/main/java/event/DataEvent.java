/*
 * Wraps one SubWay value fixed at construction, with no setter.
 */
package event;

import payment.bean.SubWay;

public final class DataEvent {
    private SubWay data;

    public DataEvent(SubWay data) {
        this.data = data;
    }

    public SubWay getData() {
        return data;
    }
}
