package util;

import android.content.Context;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.widget.smartrefresh.R;

/**
 * Sizes of the classic refresh header and footer (ClassicsAbstract): the square each icon (arrow,
 * circular indicator, spinner) takes, and the least height of the row that holds them.
 */
public final class ClassicsDimens {

    /** Least height of the classic row, in dp. */
    private static final float MINIMUM_HEIGHT_DP = 60f;

    private ClassicsDimens() {
    }

    /**
     * The icon square: the circular indicator's size, the overseas (vos7_0) one where
     * VCircularProgress uses it too.
     */
    public static int iconSize(Context context) {
        return context.getResources().getDimensionPixelSize(VReflectionUtils.isOverSeas()
                ? R.dimen.torviria_vsmartrefresh_progress_size_vos7_0 : R.dimen.torviria_vsmartrefresh_progress_size);
    }

    /**
     * The row's least height: 60 dp, and never less than the icon square.
     */
    public static int minimumHeight(Context context) {
        return Math.max(VPixelUtils.dp2Px(context, MINIMUM_HEIGHT_DP), iconSize(context));
    }
}
