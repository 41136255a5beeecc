/*
 * Fixed tables for the light radio button at size 13_5 suffix, with a single mode at row 0. That
 * row has four drawable ids and two-column flag rows. The getters return the static arrays
 * themselves, so writes through them are shared by all readers.
 */
package checkable;

import static com.torviria.widget.selection.R.drawable.*;

public final class RadioLight13States implements CheckableStates {

    /**
     * Only one row exists, so any row index other than 0 throws ArrayIndexOutOfBoundsException.
     * The row holds the on and off drawables, then the anim_on and anim_off animations.
     */
    public static final int[][] iconResIds = {
            {   //0、默认状态
                    torviria_vradiobutton_on_normal_light_13_5, torviria_vradiobutton_off_normal_light_13_5,
                    torviria_vradiobutton_light_anim_on_13_5, torviria_vradiobutton_light_anim_off_13_5
            },
    };

    /**
     * Column 0 is checked and not indeterminate, and column 1 is the reverse, as
     * indeterminateFlags shows.
     */
    public static final boolean[][] checkedFlags = {
            {true, false},
    };

    public static final boolean[][] indeterminateFlags = {
            {false, true},
    };

    //是否需要动画
    public static final boolean[][] animatedFlags = {
            {false, true},
    };

    /**
     * Both columns are true here and in selectedFlags, so pressed and selected do not vary between
     * the two columns.
     */
    public static final boolean[][] pressedFlags = {
            {true, true},
    };

    public static final boolean[][] focusedFlags = {   //焦点
            {true, false},
    };

    public static final boolean[][] selectedFlags = {  //选中状态
            {true, true},
    };

    /**
     * The getters return the same static instance on every call.
     */
    @Override
    public boolean[][] getCheckedFlags() {
        return checkedFlags;
    }

    @Override
    public boolean[][] getIndeterminateFlags() {
        return indeterminateFlags;
    }

    @Override
    public boolean[][] getPressedFlags() {
        return pressedFlags;
    }

    @Override
    public boolean[][] getFocusedFlags() {
        return focusedFlags;
    }

    @Override
    public int[][] getIconResIds() {
        return iconResIds;
    }

    @Override
    public boolean[][] getAnimatedFlags() {
        return animatedFlags;
    }

    @Override
    public boolean[][] getSelectedFlags() {
        return selectedFlags;
    }

}
