/*
 * Fans each GestureListener callback out to every registered listener, so a group of listeners can
 * be passed wherever one listener is expected. Listeners are called in the order they were added.
 */
package app.listener;

import java.util.ArrayList;
import java.util.Iterator;

public final class GestureListenerList implements GestureListener {
    /**
     * Adding the same listener twice makes it receive each callback twice; there is no removal.
     */
    private ArrayList listeners;

    public GestureListenerList() {
        this.listeners = new ArrayList();
    }

    /**
     * A null listener is stored and causes a NullPointerException on the next dispatch.
     */
    public final void addListener(GestureListener gestureListener) {
        this.listeners.add(gestureListener);
    }

    @Override
    public final void onPhase2() {
        // Adding a listener from inside a callback changes the list during iteration, and the
        // ArrayList iterator then throws ConcurrentModificationException.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase2();
        }
    }

    @Override
    public final void onPhase7() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase7();
        }
    }

    @Override
    public final void onPhase3() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase3();
        }
    }

    @Override
    public final void onPhase4() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase4();
        }
    }

    /**
     * An exception from one listener stops the loop, so listeners after it miss that phase.
     */
    @Override
    public final void onPhase1() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase1();
        }
    }

    @Override
    public final void onPhase8() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase8();
        }
    }

    @Override
    public final void onPhase6() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase6();
        }
    }

    @Override
    public final void onPhase9() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase9();
        }
    }

    @Override
    public final void onPhase5() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((GestureListener) it.next()).onPhase5();
        }
    }
}
