package com.torviria.widget.selection;

/**
 * Default style IDs for the checkbox and the radio button.
 */
public final class R$style {
    public static final int VCheckBox_Default = 2131887001;
    public static final int VRadioButton_Default = 2131887038;

    private R$style() {
    }
}
