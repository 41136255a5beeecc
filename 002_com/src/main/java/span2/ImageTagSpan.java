/*
 * Supplies an image span for the img_tag tag from a drawable resource id, or null when the
 * resource is unusable.
 */
package span2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.style.CharacterStyle;

import app.device.DisplayUtil;

import textstyle.OffsetImageSpan;

public final class ImageTagSpan extends TagSpan {
    private final Context context;
    private final int resId;

    public ImageTagSpan(Context context, int i) {
        super("img_tag");
        this.context = context;
        this.resId = i;
    }

    @Override // span2.TagSpan
    public final CharacterStyle createSpan() {
        Context context;
        OffsetImageSpan offsetImageSpan;
        int i = this.resId;
        // A non-positive id, or a resource BitmapFactory cannot decode, yields null. The decoded
        // bitmap only serves as this check and is not kept.
        if (i <= 0 || BitmapFactory.decodeResource((context = this.context).getResources(), i) == null) {
            offsetImageSpan = null;
        } else {
            offsetImageSpan = new OffsetImageSpan(context, this.resId, DisplayUtil.dpToPx(context, 3), DisplayUtil.dpToPx(context, 0));
        }
        return offsetImageSpan;
    }
}
