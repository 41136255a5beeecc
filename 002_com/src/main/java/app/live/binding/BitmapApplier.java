package app.live.binding;

import android.graphics.Bitmap;

import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate;

/**
 * Sets the holder's product icon (votePriceView) from the bitmap. Post it to the main thread,
 * because it touches a view.
 */
public final class BitmapApplier implements Runnable {
    public final ShoppingBagProductItemDelegate.ViewHolder holder;
    public final Bitmap bitmap;

    public BitmapApplier(ShoppingBagProductItemDelegate.ViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.holder.getVotePriceView().setImageBitmap(this.bitmap);
    }
}
