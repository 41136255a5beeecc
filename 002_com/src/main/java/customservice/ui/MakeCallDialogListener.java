/*
 * Dialog list listener: the clicked index picks an entry from the array given at construction, a
 * non-empty entry is dialled through CallUtil.makeCall, and the dialog is dismissed in both cases.
 */
package customservice.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.dialog.CallUtil;

import com.vivo.space.lib.utils.LogUtils;

public final class MakeCallDialogListener implements DialogInterface.OnClickListener {

    public final String[] items;
    public final Context context;

    public MakeCallDialogListener(Context context, String[] mCallList) {
        this.items = mCallList;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // The index must lie within items; an out-of-range index throws before the dialog is
        // dismissed.
        final String itemString = items[index];
        LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog click " + index);
        if (!TextUtils.isEmpty(itemString)) {
            CallUtil.makeCall(context, itemString);
        }

        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
