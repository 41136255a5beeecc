/*
 * Fixed tables for the light checkbox style at size 14_0 suffix, covering seven modes that are
 * each identified by one row index shared by every table. iconResIds holds four drawables per
 * mode. The checked, indeterminate, animated and focused rows have five columns, while the pressed
 * and selected rows have four and some of them are null. The getters return the static arrays
 * themselves, so any write through one is shared by all readers.
 */
package checkable;

import static com.torviria.widget.selection.R.drawable.*;

public final class CheckboxLight14States implements CheckableStates {

    /**
     * Per row: a resting drawable, a second resting drawable, then the "anim_on" and "anim_off"
     * animations. Row 1, for example, uses on_normal and part_on_normal with all_part animations.
     * Rows 3 to 5 are the picture forms of rows 0 to 2, and row 6 uses dialog drawables.
     */
    public static final int[][] iconResIds = {
            {   //0、默认状态
                    torviria_vcheckbox_on_normal_light_14_0, torviria_vcheckbox_off_normal_light_14_0,
                    torviria_vcheckbox_all_none_anim_on_light_14_0, torviria_vcheckbox_all_none_anim_off_light_14_0
            },
            {   //1、不确定状态
                    torviria_vcheckbox_on_normal_light_14_0, torviria_vcheckbox_part_on_normal_light_14_0,
                    torviria_vcheckbox_all_part_anim_on_light_14_0, torviria_vcheckbox_all_part_anim_off_light_14_0
            },
            {
                    //2、不确定与未选中切换
                    torviria_vcheckbox_part_on_normal_light_14_0, torviria_vcheckbox_off_normal_light_14_0,
                    torviria_vcheckbox_part_none_anim_on_light_14_0, torviria_vcheckbox_part_none_anim_off_light_14_0
            },
            {   //3、图片默认状态
                    torviria_vcheckbox_picture_on_normal_light_14_0, torviria_vcheckbox_picture_off_normal_light_14_0,
                    torviria_vcheckbox_all_none_picture_anim_on_light_14_0, torviria_vcheckbox_all_none_picture_anim_off_light_14_0
            },
            {   //4、图片不确定状态
                    torviria_vcheckbox_picture_on_normal_light_14_0, torviria_vcheckbox_picture_part_on_normal_light_14_0,
                    torviria_vcheckbox_all_part_picture_anim_on_light_14_0, torviria_vcheckbox_all_part_picture_anim_off_light_14_0
            },
            {   //5、图片不确定与未选中切换
                    torviria_vcheckbox_picture_part_on_normal_light_14_0, torviria_vcheckbox_picture_off_normal_light_14_0,
                    torviria_vcheckbox_part_none_picture_anim_on_light_14_0, torviria_vcheckbox_part_none_picture_anim_off_light_14_0
            },
            {   //6、弹窗模式
                    torviria_vcheckbox_dialog_on_normal_light_14_0, torviria_vcheckbox_dialog_off_normal_light_14_0,
                    torviria_vcheckbox_all_none_dialog_anim_on_light_14_0, torviria_vcheckbox_all_none_dialog_anim_off_light_14_0
            }
    };

    /**
     * Columns 0 to 3 are {true, false, true, false} in every row. Column 4 is true only in the
     * picture rows 3 and 5.
     */
    public static final boolean[][] checkedFlags = {
            {true, false, true, false, false},
            {true, false, true, false, false},
            {true, false, true, false, false},
            {true, false, true, false, true},
            {true, false, true, false, false},
            {true, false, true, false, true},
            {true, false, true, false, false}
    };

    /**
     * Column 4 is true only in rows 3 and 5, matching checkedFlags. Row 5, {true, false, false,
     * false, true}, is the only row with column 0 true and column 2 false.
     */
    public static final boolean[][] indeterminateFlags = {
            {false, true, false, false, false},
            {true, false, true, false, false},
            {false, true, false, false, false},
            {false, true, false, false, true},
            {true, false, true, false, false},
            {true, false, false, false, true},
            {false, true, false, false, false}
    };

    //是否需要动画
    public static final boolean[][] animatedFlags = {
            {false, true, true, false, false},
            {true, false, true, false, false},
            {false, true, true, false, false},
            {true, false, true, false, true},
            {true, false, true, false, false},
            {true, false, true, false, true},
            {false, true, true, false, false}
    };

    /**
     * Four columns per row. Only rows 0, 2 and 6 are set, and the null rows must be checked before
     * indexing, since pressedFlags[3][0] throws NullPointerException.
     */
    public static final boolean[][] pressedFlags = {
            {false, true, true, false},
            null,
            {false, true, false, false},
            null,
            null,
            null,
            {false, true, true, false}
    };

    /**
     * Column 0 is false only in row 0. Column 4 is true only in rows 3 and 5, as in the other
     * five-column tables.
     */
    public static final boolean[][] focusedFlags = {   //焦点
            {false, false, true, false, false},
            {true, false, true, false, false},
            {true, false, true, false, false},
            {true, false, true, false, true},
            {true, false, true, false, false},
            {true, false, true, false, true},
            {true, false, true, false, false}
    };

    /**
     * Only rows 0, 2 and 6 are set, each {true, false, false, false}. Every other row is null and
     * needs a null check before use.
     */
    public static final boolean[][] selectedFlags = {  //选中状态
            {true, false, false, false},
            null,
            {true, false, false, false},
            null,
            null,
            null,
            {true, false, false, false}
    };

    /**
     * Each getter returns the shared static table, the same instance on every call.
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
