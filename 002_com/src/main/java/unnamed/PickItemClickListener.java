/*
 * Click listener that captures a delegate, view holder and item at bind time and passes all three
 * to the delegate's static onPicClicked when the view is tapped.
 */
package unnamed;

import android.view.View;

public final class PickItemClickListener implements View.OnClickListener {
    public final AbsPersonalChoosePicDelegate.ViewHolder holder;

    public final AbsPersonalChoosePicDelegate delegate;

    public final PersonalItem item;

    public PickItemClickListener(AbsPersonalChoosePicDelegate delegate, AbsPersonalChoosePicDelegate.ViewHolder holder, PersonalItem item) {
        this.delegate = delegate;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AbsPersonalChoosePicDelegate.onPicClicked(this.delegate, this.holder, this.item);
    }
}
