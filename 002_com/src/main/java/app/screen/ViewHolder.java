/*
 * Minimal holder exposing one mutable itemView reference for callers to fill.
 */
package app.screen;

import android.view.View;

public class ViewHolder {

    public View itemView;
}
