package listener;

import android.view.View;

/**
 * Clicking a select tab toggles its selected state.
 */
public final class SelectTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
