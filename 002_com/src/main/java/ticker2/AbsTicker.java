/*
 * Fans one shared one-second tick out to weakly held callbacks. Adding a callback also registers
 * this ticker with the TimerManager singleton, whose main-thread tick calls tick here. tick then
 * runs onTick on each live callback that reports isShowing. removeCallback can take the ticker off
 * the timer once no callback is left, and onRelease, which TimerManager.unregister calls, resets
 * everything.
 */
package ticker2;

import androidx.concurrent.futures.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class AbsTicker implements TimerManager.TimerListener {
    /**
     * Weak references, so the ticker does not keep a registered callback alive. A collected
     * callback stays as a cleared entry until removeCallback is called with null.
     */
    private ArrayList<WeakReference<TickCallback>> callbacks = new ArrayList<>();
    protected int state;

    public interface TickCallback {
        boolean isShowing();

        void onTick();
    }

    private final ArrayList pending = new ArrayList<>();

    public final void addCallback(TickCallback tickCallback) {
        if (tickCallback == null) {
            return;
        }
        ArrayList<WeakReference<TickCallback>> arrayList = this.callbacks;
        Iterator<WeakReference<TickCallback>> it = arrayList.iterator();
        while (it.hasNext()) {
            WeakReference<TickCallback> next = it.next();
            if (next != null && next.get() == tickCallback) {
                return;
            }
        }
        arrayList.add(new WeakReference<>(tickCallback));
        // TimerManager ignores a ticker it already holds, so this registers the ticker once and
        // restarts the timer if it was stopped.
        TimerManager.getInstance().addCallback(this);
        b_2.c(this.callbacks, new StringBuilder("addCallback: "), "AbsTickerLooper");
    }

    public final void removeCallback(TickCallback tickCallback, boolean z) {
        ArrayList<WeakReference<TickCallback>> arrayList = this.callbacks;
        ListIterator<WeakReference<TickCallback>> listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            WeakReference<TickCallback> next = listIterator.next();
            if (next != null && next.get() == tickCallback) {
                listIterator.remove();
            }
        }
        // Cleared weak entries count toward size, so they keep the ticker registered.
        if (this.callbacks.size() <= 0 && z) {
            TimerManager.getInstance().removeCallback(this);
        }
        b_2.c(this.callbacks, new StringBuilder("removeCallback: "), "AbsTickerLooper");
    }

    @Override // ticker2.TimerManager.TimerListener
    public void tick() {
        Iterator<WeakReference<TickCallback>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            WeakReference<TickCallback> next = it.next();
            if (next != null) {
                TickCallback tickCallback = next.get();
                // A callback that is not showing is skipped for this tick but kept for later ones.
                if (tickCallback != null && tickCallback.isShowing()) {
                    tickCallback.onTick();
                }
            }
        }
    }

    @Override // ticker2.TimerManager.TimerListener
    public final void onRelease() {
        TimerManager.getInstance().removeCallback(this);
        this.pending.clear();
        this.callbacks.clear();
        this.state = 0;
    }
}
