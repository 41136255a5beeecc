package imageloadinghelper;

import android.graphics.Paint;

import com.vivo.systemlighteffect.image.ImageLoadingEffect2;

import app.render2.RenderTree;

/**
 * Size listener of one gradient ring of ImageLoadingEffect2: when the ring's node gets a size, the
 * ring's sweep gradient and geometry are laid out for it.
 */
public final class ImageLoading2SizeListener implements RenderTree.SizeChangedListener {
    private final ImageLoadingEffect2 node;
    private final int[] colors;
    private final Paint paint;
    private final RenderTree.RoundRectNode stroke;

    public ImageLoading2SizeListener(ImageLoadingEffect2 node, int[] colors, Paint paint, RenderTree.RoundRectNode stroke) {
        this.node = node;
        this.colors = colors;
        this.paint = paint;
        this.stroke = stroke;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        ImageLoadingEffect2.setupSweep(node, colors, paint, stroke, newWidth, newHeight);
    }
}
