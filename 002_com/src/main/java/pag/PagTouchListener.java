/*
 * A touch listener that forwards every event, together with the stored layout and activity bean,
 * to PagLayout's dialog touch handler. It returns that handler's result as whether the event was
 * consumed.
 */
package pag;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.ui.floatingwindow.data.ActivityBean;
import com.vivo.space.widget.pag.PagLayout;

public final class PagTouchListener implements View.OnTouchListener {
    public final PagLayout pagLayout;
    public final ActivityBean activityBean;

    public PagTouchListener(PagLayout pagLayout,
                     ActivityBean activityBean) {
        this.pagLayout = pagLayout;
        this.activityBean = activityBean;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        return PagLayout.Companion.onDialogTouch(this.pagLayout, this.activityBean, ev);
    }
}
