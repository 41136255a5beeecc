/*
 * Fixed tables for the light checkbox style at size 13_5 suffix, covering seven modes that are
 * each identified by one row index shared by every table. iconResIds gives four drawables per
 * mode. The boolean tables give per-column checked, indeterminate, animated, pressed, focused and
 * selected values for the same rows. The getters hand out the static arrays themselves, not
 * copies, so a write through any of them is seen by every other reader.
 */
package checkable;

import static com.torviria.widget.selection.R.drawable.*;

public final class CheckboxLight13States implements CheckableStates {

    /**
     * Each row lists a resting drawable, a second resting drawable, then the animation named
     * "anim_on" and the one named "anim_off". For example, row 2 pairs part_on_normal with
     * off_normal and animates between them with part_none. Rows 3 to 5 repeat rows 0 to 2 with
     * picture drawables, and row 6 uses dialog drawables.
     */
    public static final int[][] iconResIds = {
            {   //0、默认状态
                    torviria_vcheckbox_on_normal_light_13_5, torviria_vcheckbox_off_normal_light_13_5,
                    torviria_vcheckbox_all_none_anim_on_light_13_5, torviria_vcheckbox_all_none_anim_off_light_13_5
            },
            {   //1、不确定状态
                    torviria_vcheckbox_on_normal_light_13_5, torviria_vcheckbox_part_on_normal_light_13_5,
                    torviria_vcheckbox_all_part_anim_on_light_13_5, torviria_vcheckbox_all_part_anim_off_light_13_5
            },
            {
                    //2、不确定与未选中切换
                    torviria_vcheckbox_part_on_normal_light_13_5, torviria_vcheckbox_off_normal_light_13_5,
                    torviria_vcheckbox_part_none_anim_on_light_13_5, torviria_vcheckbox_part_none_anim_off_light_13_5
            },
            {   //3、图片默认状态
                    torviria_vcheckbox_picture_on_normal_light_13_5, torviria_vcheckbox_picture_off_normal_light_13_5,
                    torviria_vcheckbox_all_none_picture_anim_on_light_13_5, torviria_vcheckbox_all_none_picture_anim_off_light_13_5
            },
            {   //4、图片不确定状态
                    torviria_vcheckbox_picture_on_normal_light_13_5, torviria_vcheckbox_picture_part_on_normal_light_13_5,
                    torviria_vcheckbox_all_part_picture_anim_on_light_13_5, torviria_vcheckbox_all_part_picture_anim_off_light_13_5
            },
            {   //5、图片不确定与未选中切换
                    torviria_vcheckbox_picture_part_on_normal_light_13_5, torviria_vcheckbox_picture_off_normal_light_13_5,
                    torviria_vcheckbox_part_none_picture_anim_on_light_13_5, torviria_vcheckbox_part_none_picture_anim_off_light_13_5
            },
            {   //6、弹窗模式
                    torviria_vcheckbox_dialog_on_normal_light_13_5, torviria_vcheckbox_dialog_off_normal_light_13_5,
                    torviria_vcheckbox_all_none_dialog_anim_on_light_13_5, torviria_vcheckbox_all_none_dialog_anim_off_light_13_5
            }
    };

    /**
     * Every row is {true, false, true, false}, so the checked value depends only on the column,
     * never on the mode.
     */
    public static final boolean[][] checkedFlags = {
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, false}
    };

    /**
     * Rows 1 and 4 have true in columns 0 and 2, and rows 0, 2 and 6 have true only in column 1.
     * Rows 3 and 5 are all false, unlike their non-picture counterparts rows 0 and 2.
     */
    public static final boolean[][] indeterminateFlags = {
            {false, true, false, false},
            {true, false, true, false},
            {false, true, false, false},
            {false, false, false, false},
            {true, false, true, false},
            {false, false, false, false},
            {false, true, false, false}
    };

    //是否需要动画
    public static final boolean[][] animatedFlags = {
            {false, true, true, false},
            {true, false, true, true},
            {false, true, true, false},
            {true, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {false, true, true, false}
    };

    /**
     * Only rows 0, 2 and 6 hold arrays, and rows 1 and 3 to 5 are null. Code must check the row
     * before reading a column, since pressedFlags[1][0] throws NullPointerException.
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
     * Row 0 is the only row with column 0 false, and rows 1 and 4 are the only rows with column 3
     * true.
     */
    public static final boolean[][] focusedFlags = {   //焦点
            {false, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {true, false, true, false},
            {true, false, true, true},
            {true, false, true, false},
            {true, false, true, false}
    };

    /**
     * Rows 3 to 5 are null and need the same null check as pressedFlags. Row 1 is the only
     * non-null row whose true value sits in column 2 rather than column 0.
     */
    public static final boolean[][] selectedFlags = {  //选中状态
            {true, false, false, false},
            {false, false, true, false},
            {true, false, false, false},
            null,
            null,
            null,
            {true, false, false, false}
    };

    /**
     * All seven getters return the same static instance on every call.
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
