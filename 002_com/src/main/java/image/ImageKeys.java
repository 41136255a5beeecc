package image;

import config.ConfigKey;

/**
 * Keys for image properties.
 */
public abstract class ImageKeys {

    public static final ConfigKey<String> destinationKey = ConfigKey.of(
            "image-destination");

    public static final ConfigKey<Boolean> textIsLinkKey = ConfigKey.of(
            "image-replacement-text-is-link");

    /**
     * Typed as Object, so readers must cast the size value themselves.
     */
    public static final ConfigKey<Object> sizeKey = ConfigKey.of(
            "image-size");

}
