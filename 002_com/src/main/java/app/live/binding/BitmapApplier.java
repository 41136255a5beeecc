package app.live.binding;

import android.graphics.Bitmap;

import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate;

/**
 * Sets the holder's logo image from the bitmap. Post it to the main thread, because it touches a
 * view.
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
        this.holder.getLogoImage().setImageBitmap(this.bitmap);
    }
}
