/*
 * Mutable record of an order string, a position and a type, each with a getter and a setter. The
 * int fields are 0 and the order is null until set.
 */
package app.service.event;

public final class ServiceOrderEventModel {
    private String order;
    private int position;
    private int type;

    public final String getOrder() {
        return this.order;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getType() {
        return this.type;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        // Prints position, then type, then order in single quotes; a null order prints as 'null'
        // inside the quotes.
        return "ServiceOrderEventModel{mPosition=" + this.position + ", mType=" + this.type + ", mOrder='" + this.order + "'}";
    }
}
