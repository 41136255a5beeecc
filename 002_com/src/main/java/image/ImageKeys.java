/*
 * Defines three Markwon Prop keys with fixed string names, for an image's destination, a link-text
 * flag and its size.
 */
package image;

import io.noties.markwon.Prop;

/**
 * Keys for image properties.
 */
public abstract class ImageKeys {

    public static final Prop<String> destinationKey = Prop.of(
            "image-destination");

    public static final Prop<Boolean> textIsLinkKey = Prop.of(
            "image-replacement-text-is-link");

    public static final Prop<Object> sizeKey = Prop.of(
            "image-size");

}
