package com.vivo.space.jsonparser.personalized;

/**
 * The content_type a cluster product reports: its data type (mContentType, set from the cluster
 * item's content type) as text.
 */
public final class ContentTypeHelper {
    private ContentTypeHelper() {
    }

    public static String getContentType(BaseOutProduct product) {
        return String.valueOf(product.getMContentType());
    }
}
