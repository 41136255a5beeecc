package com.torviria.widget.snackbar;

/**
 * View and transition ids; they must match the packaged resource table.
 */
public final class R$id {
    public static final int fade = 2131297643;
    private R$id() {
    }
    public static final int slide = 2131300243;
    public static final int vsnackbar_action = 2131301369;
    public static final int vsnackbar_text = 2131301370;
}
