/*
 * Wraps a scrollbar built for a VCustomScrollView and forwards control calls to it. The
 * constructor configures the builder with a ScrollCallback that adapts the scroll view, then keeps
 * the built scrollbar. If any step throws, the field stays null; every public method then does
 * nothing, and the boolean ones return false. The scrollbar reads the view's scroll values and
 * drives scrolling back through the callback.
 */
package app.screen;

import android.view.MotionEvent;
import android.view.ViewGroupOverlay;

import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.scrollbar.i;
import com.torviria.widget.scrollbar.o_2;

import ui.scrollbar.popup.ValueProvider;

public final class ScrollbarHelper extends ScreenSizeUtil {

    public ScrollbarHelper(final VCustomScrollView view) {
        i scrollBar = null;
        try {
            o_2 builder = new o_2(view);
            builder.b();
            builder.d(new ScrollCallback(view));
            i built = builder.a();
            built.K();
            built.N(true);
            scrollBar = built;
        } catch (Throwable ignore) {
        }
        try {
            this.scrollBar = scrollBar;
        } catch (Throwable ignore) {
        }
    }

    public final boolean isShowing() {
        i scroller = scrollBar;
        if (scroller != null)
            return scroller.y();
        return false;
    }

    public final void hide() {
        i scroller = scrollBar;
        if (scroller != null)
            scroller.C();
    }

    public final void setScrollFraction(float fraction) {
        i scroller = scrollBar;
        if (scroller != null)
            scroller.D(fraction);
    }

    /**
     * Returns the scrollbar's result for the event, or false when no scrollbar was built, which
     * leaves the event to the caller.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        i scroller = scrollBar;
        if (scroller != null)
            return scroller.F(event);
        return false;
    }

    public final void refresh() {
        i scroller = scrollBar;
        if (scroller != null)
            scroller.H();
    }

    public final void setScrollRange(int offset, int range) {
        i scroller = scrollBar;
        if (scroller != null)
            scroller.P(offset, range);
    }

    public final void setScrollbarVisible(boolean visible) {
        i scroller = scrollBar;
        if (scroller != null)
            scroller.N(visible);
    }

    /**
     * Adapts the scroll view to the scrollbar's callback interface: getters forward to the view,
     * scroll requests become scrollBy calls, and fling requests are posted.
     */
    private static final class ScrollCallback implements i.j {
        ScrollCallback(VCustomScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public final int a() {
            return scrollView.e();
        }

        @Override
        public final int b() {
            return scrollView.f();
        }

        @Override
        public final int c() {
            // Constant -1 rather than a value read from the view.
            return -1;
        }

        @Override
        public final void d(ValueProvider<MotionEvent> provider) {
        }

        @Override
        public final void e(int dy) {
            // Scrolls vertically only; the horizontal offset is always 0.
            scrollView.scrollBy(0, dy);
        }

        @Override
        public final int f() {
            return scrollView.g();
        }

        @Override
        public final void g(int velocity) {
            VCustomScrollView view = scrollView;
            // Posted rather than called directly, so the fling starts on a later pass of the
            // view's message queue instead of inside the scrollbar's callback.
            view.post(new FlingTask(view, velocity));
        }

        @Override
        public final int h() {
            return scrollView.d();
        }

        @Override
        public final int i() {
            return scrollView.c();
        }

        @Override
        public final ViewGroupOverlay j() {
            return scrollView.getOverlay();
        }

        /**
         * Accepts the runnable and ignores it, as d ignores its provider.
         */
        @Override
        public final void k(Runnable runnable) {
        }

        @Override
        public final int l() {
            return scrollView.b();
        }

        private final VCustomScrollView scrollView;
    }

    private i scrollBar;
}
