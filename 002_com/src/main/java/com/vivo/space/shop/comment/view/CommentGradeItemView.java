/*
 * A RelativeLayout with no behavior of its own that offers only the AttributeSet constructors; the
 * grade binding casts its layout root to this type.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommentGradeItemView extends RelativeLayout {
    public CommentGradeItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CommentGradeItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
