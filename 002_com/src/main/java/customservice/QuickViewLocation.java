/*
 * Immutable record of an order string, a type and a position; only position has a getter, so order
 * and type show up only through toString.
 */
package customservice;

public final class QuickViewLocation {

    public final int getPosition(){
        return this.mPosition;
    }
    @Override
    public final String toString() {
        return "QuickViewLocation{" +
                "mOrder='" + mOrder + '\'' +
                ", mType=" + mType +
                ", mPosition=" + mPosition +
                '}';
    }
    private String mOrder;
    private int mType;
    private int mPosition;
    public QuickViewLocation(String str, int type, int position) {
        this.mOrder = str;
        this.mType = type;
        this.mPosition = position;
    }
}
