/*
 * Holds the checked state for a CheckableLinearLayout and asks that parent to redraw whenever the
 * state is set. A checked and an unchecked bitmap are decoded once into static fields shared by
 * every instance, and the one matching the current state is looked up on each change.
 */
package poke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;
import android.widget.Checkable;

import com.vivo.space.lib.R;
import com.vivo.space.service.widget.editcontrol.CheckableLinearLayout;

public final class PokeCheckView implements Checkable {
    private CheckableLinearLayout mParent;
    private View[] mChildren = new View[10];

    private boolean mChecked = false;

    /**
     * Static, so only the first instance decodes them and later instances reuse them, whatever
     * context they are given.
     */
    private static Bitmap sCheckedBitmap, sUncheckedBitmap;

    /**
     * parent must not be null, because setChecked calls invalidate on it.
     */
    public PokeCheckView(Context context, CheckableLinearLayout parent) {
        new Paint();

        mParent = parent;
        context.getResources().getDimension(R.dimen.dp16);
        context.getResources().getDimension(R.dimen.dp18);

        if (sCheckedBitmap == null) {
            sCheckedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.space_lib_poke_checked);
        }

        if (sUncheckedBitmap == null) {
            sUncheckedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.space_lib_poke_uncheck);
        }

        refreshBitmap();
    }

    private void refreshBitmap() {
        Bitmap b = mChecked ? sCheckedBitmap : sUncheckedBitmap;
        b.getWidth();
        b.getHeight();
    }


    @Override
    public final boolean isChecked() {
        return mChecked;
    }

    @Override
    public final void setChecked(boolean checked) {
        mChecked = checked;
        refreshBitmap();
        mParent.invalidate();
    }

    @Override
    public final void toggle() {
        setChecked(!mChecked);
    }
}
