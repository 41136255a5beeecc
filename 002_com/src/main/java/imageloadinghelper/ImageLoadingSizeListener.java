package imageloadinghelper;

import android.graphics.Paint;

import com.vivo.systemlighteffect.image.ImageLoadingEffect;

import app.render2.RenderTree;

/**
 * Size listener of one gradient ring of ImageLoadingEffect: when the ring's node gets a size, the
 * ring's sweep gradient and geometry are laid out for it.
 */
public final class ImageLoadingSizeListener implements RenderTree.SizeChangedListener {
    private final ImageLoadingEffect node;
    private final int[] colors;
    private final Paint paint;
    private final RenderTree.RoundRectNode stroke;

    public ImageLoadingSizeListener(ImageLoadingEffect node, int[] colors, Paint paint, RenderTree.RoundRectNode stroke) {
        this.node = node;
        this.colors = colors;
        this.paint = paint;
        this.stroke = stroke;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        ImageLoadingEffect.setupSweep(node, colors, paint, stroke, newWidth, newHeight);
    }
}
