/*
 * Logs a failed more-image-info request under the CommentImagePreviewActivity tag, with the
 * throwable after the prefix "getMoreImageInfo error:"; nothing is rethrown.
 */
package com.vivo.space.shop.comment;

import app.util.function.ValueConsumer;

final class MoreImageInfoErrorConsumer implements ValueConsumer {

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        androidx.preference.c_2.d(new StringBuilder("getMoreImageInfo error:"), e, "CommentImagePreviewActivity");
    }

    public MoreImageInfoErrorConsumer() {}
}
