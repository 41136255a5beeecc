package compat;

/**
 * The unsupported-ROM stand-in of a toast thumb: like {@link ThumbSelectorCompat}, shows no popup.
 * The style is the one the toast thumb was built with.
 */
public class ToastThumbCompat extends ThumbSelectorCompat {
    private final int style;

    public ToastThumbCompat(int style) {
        this.style = style;
    }
}
