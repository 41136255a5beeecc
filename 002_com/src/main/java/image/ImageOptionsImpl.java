package image;

/**
 * Default implementation returned by {@link ImageOptionsFactory#create()}.
 */
final class ImageOptionsImpl extends ImageOptionsFactory {
    /**
     * The class is package-private, so only code in image can construct it.
     */
    public ImageOptionsImpl() {}
}
