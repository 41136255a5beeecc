package com.torviria.widget.spinner;

/**
 * View IDs looked up inside the spinner popup item layouts.
 */
public final class R$id {
    public static final int item_divider = 2131298176;
    public static final int item_normal_divider = 2131298180;
    public static final int item_view = 2131298188;
    public static final int list_popup_item = 2131298460;
    public static final int list_popup_item_tick = 2131298461;
    public static final int menu_content = 2131298758;

    private R$id() {
    }
}
