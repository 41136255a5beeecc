package effect;

import com.vivo.dynamiceffect.widght.DynamicTextureView;

/**
 * Queued on the GL thread by DynamicTextureView.setPosition: hands the measured size to the
 * view's renderer when it runs.
 */
public final class SizeNotifier implements Runnable {
    private final DynamicTextureView view;
    private final int width;
    private final int height;

    public SizeNotifier(DynamicTextureView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        DynamicTextureView.notifySize(view, width, height);
    }
}
