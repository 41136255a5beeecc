/*
 * Turns each of the nine GestureListener callbacks into one call to dispatchPhase with the
 * callback's number, so a subclass handles every phase in a single method.
 */
package app.listener;

public abstract class GestureDispatcher implements GestureListener {
    /**
     * Gets 1 to 9, matching the number in the onPhase method that called it.
     */
    public abstract void dispatchPhase(int i);

    @Override
    public final void onPhase2() {
        dispatchPhase(2);
    }

    @Override
    public final void onPhase7() {
        dispatchPhase(7);
    }

    @Override
    public final void onPhase3() {
        dispatchPhase(3);
    }

    @Override
    public final void onPhase4() {
        dispatchPhase(4);
    }

    @Override
    public final void onPhase1() {
        dispatchPhase(1);
    }

    @Override
    public final void onPhase8() {
        dispatchPhase(8);
    }

    @Override
    public final void onPhase6() {
        dispatchPhase(6);
    }

    @Override
    public final void onPhase9() {
        dispatchPhase(9);
    }

    @Override
    public final void onPhase5() {
        dispatchPhase(5);
    }
}
