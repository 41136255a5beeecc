/*
 * A dialog button listener that ignores the click; its package-private constructor limits creation
 * to app.push.
 */
package app.push;

import android.content.DialogInterface;

/**
 * 空的对话框按钮点击监听器。
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
