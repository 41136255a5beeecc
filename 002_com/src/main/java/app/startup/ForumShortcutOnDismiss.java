/*
 * When the dialog closes, adds a home-screen shortcut to the forum tab only if the builder's
 * custom style is 0. The label and icon resources depend on
 * SystemInfoUtils.isIqooDeviceByModelName.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.Intent;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.device.SystemInfoUtils;

import app.util.ShortcutUtil;

public final class ForumShortcutOnDismiss implements DialogInterface.OnDismissListener {
    public final SpaceVDialogBuilder builder;

    public ForumShortcutOnDismiss(SpaceVDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInteface) {
        Intent shortcutIntent;
        // Style 0 is the value DialogDismissOnClick sets on its button click. Any other style
        // skips the shortcut, so closing the dialog without that click adds nothing unless style
        // was already 0.
        if (this.builder.getCustomStyle() == 0) {
            // The action, extra, explicit package and flags are all stored in the shortcut, and
            // they are used each time the user taps it.
            shortcutIntent = new Intent("com.vivo.space.forum_tab");
            shortcutIntent.putExtra("deepLinkSource", "shortcut");
            shortcutIntent.setPackage("com.vivo.space");
            shortcutIntent.setFlags(0x34200000);
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                // Both branches use the same id, "forum_tab", and the same intent; only the string
                // and drawable resources differ.
                ShortcutUtil.addShortcut(R.string.space_component_forum_tab_shortcut_iqoo_new_name, R.drawable.space_component_forum_tab_iqoo_shortcut_icon, shortcutIntent, "forum_tab");
            } else {
                ShortcutUtil.addShortcut(R.string.space_component_forum_tab_shortcut_new_name,
                        R.drawable.space_component_forum_tab_shortcut_icon,shortcutIntent, "forum_tab");
            }
        }
    }
}
