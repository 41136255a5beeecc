package com.torviria.widget.sheet;

/**
 * Style resource ids. The private constructor keeps the class constant-only.
 */
public final class R$style {

    private R$style() {
    }

    public static final int BottomSheetDialog = 2131886373;
    public static final int BottomSheetDialogFloating = 2131886374;
    public static final int VSheetButton = 2131887050;
}
