/*
 * Static helpers that show, dismiss or cancel dialogs and dialog fragments only while their host
 * Activity is alive, logging instead of throwing when the call fails. Each dialog helper first
 * checks for null, then checks whether an Activity context is destroyed or finishing, then whether
 * the dialog is showing or added, and only then calls into the dialog inside a try block.
 * Alongside them are keyword highlighting for text, accent coloring for dialog buttons, a path
 * trim and a compress-task helper.
 */
package app.ui;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.anim.CustomizeSheetDialog;
import app.anim.SpaceBottomSheetDialog;
import app.device.SystemInfoUtils;
import com.google.android.exoplayer2.k1_2;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.imagepicker.compress.CompressTaskList;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment;
import image2.FileSizeStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DialogUtils {
    /**
     * Returns true for a null, destroyed or finishing activity, and every dialog helper here
     * returns early on true rather than act on a window that is going away.
     */
    private static boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isDestroyed()) {
            return true;
        }
        return activity.isFinishing();
    }

    public static void cancelDialog(SpaceBottomSheetDialog spaceBottomSheetDialog) {
        if (spaceBottomSheetDialog == null) {
            return;
        }
        // A dialog whose context is not an Activity skips the liveness check and is gated only on
        // isShowing.
        if (((spaceBottomSheetDialog.getContext() instanceof Activity) && isActivityInvalid((Activity) spaceBottomSheetDialog.getContext())) || !spaceBottomSheetDialog.isShowing()) {
            return;
        }
        try {
            spaceBottomSheetDialog.cancel();
        } catch (Exception e) {
            LogUtils.logException("DialogUtils", "dismissDialog() ex=", e);
        }
    }

    /**
     * Lays a showing dialog out again for a new configuration: its window is taken down here, and
     * the caller shows it again, built with the new resources.
     */
    public static void refreshLayout(Dialog dialog) {
        // Only the dismissal happens here; this method recreates and reshows nothing.
        dismissDialog2(dialog);
    }

    public static void dismissDialog2(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (((dialog.getContext() instanceof Activity) && isActivityInvalid((Activity) dialog.getContext())) || !dialog.isShowing()) {
            return;
        }
        try {
            // Dialog.cancel also fires the cancel listener before dismissing, so a
            // CustomizeSheetDialog gets both callbacks while other dialogs only get dismiss.
            if (dialog instanceof CustomizeSheetDialog) {
                dialog.cancel();
            } else {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException("DialogUtils", "dismissDialog() ex=", e);
        }
    }

    public static void dismissFragmentDialog2(SpaceVBottomSheetDialogFragment spaceVBottomSheetDialogFragment) {
        if (spaceVBottomSheetDialogFragment == null) {
            return;
        }
        Context context = spaceVBottomSheetDialogFragment.getContext();
        // A fragment that is not attached to a host has no context and is left alone.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (isActivityInvalid(activity)) {
                LogUtils.error("DialogUtils", "dimissFragmentDialog destory");
                return;
            }
        }
        // Only a fragment added to a FragmentManager is dismissed; otherwise the call is just
        // logged.
        if (spaceVBottomSheetDialogFragment.isAdded()) {
            try {
                spaceVBottomSheetDialogFragment.dismiss();
                return;
            } catch (Exception e) {
                LogUtils.logException("DialogUtils", "dismissFragmentDialog() ex=", e);
                return;
            }
        }
        LogUtils.error("DialogUtils", "dimissFragmentDialog unAdded");
    }

    /**
     * Returns contentPath from the first occurrence of externalStorageDirectory onward, dropping
     * any prefix before it. For example, "/storage/emulated/0" with
     * "/root/storage/emulated/0/a.jpg" gives "/storage/emulated/0/a.jpg". A path without the
     * directory comes back unchanged, and an empty argument gives an empty string.
     */
    public static String getRealPathFromProvider(String externalStorageDirectory, String contentPath) {
        LogUtils.error("FileUtils", "externalStorageDirectory = " + externalStorageDirectory + "  contentPath = " + contentPath);
        if (TextUtils.isEmpty(externalStorageDirectory) || TextUtils.isEmpty(contentPath)) {
            return "";
        }
        if (!contentPath.contains(externalStorageDirectory)) {
            return contentPath;
        }
        String substring = contentPath.substring(contentPath.indexOf(externalStorageDirectory), contentPath.length());
        k1_2.c("getRealPathFromFileProvider reslut = ", substring, "FileUtils");
        return substring;
    }

    /**
     * Builds a new span builder over the text and colors each match of each keyword. With keyword
     * "ab" and text "Abcab", spans cover 0..2 and 3..5. An empty text gives an empty builder, no
     * keywords give the plain text, and any exception gives the uncolored text.
     */
    public static SpannableStringBuilder highlightKeywords(int color, String text, ArrayList<String> arrayList) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        if (arrayList == null || arrayList.isEmpty()) {
            return new SpannableStringBuilder(text);
        }
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                // case-insensitive literal match of each keyword
                Matcher matcher = Pattern.compile(Pattern.quote(it.next()), 2).matcher(text);
                while (matcher.find()) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at
                    // either edge of a match is not colored. Repeated or overlapping keywords
                    // stack extra spans on the same range.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), 33);
                }
            }
            return spannableStringBuilder;
        } catch (Exception ignored) {
            return new SpannableStringBuilder(text);
        }
    }

    /**
     * Matches the same way as highlightKeywords, but adds spans to the caller's builder in place
     * and returns that same object. Existing spans are kept, and on an exception any spans already
     * set remain.
     */
    public static SpannableStringBuilder highlightSpans(SpannableStringBuilder spannableStringBuilder, ArrayList<String> arrayList, int color) {
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            return new SpannableStringBuilder("");
        }
        if (arrayList == null || arrayList.isEmpty()) {
            return spannableStringBuilder;
        }
        try {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                // Flag 2 is Pattern.CASE_INSENSITIVE, which without UNICODE_CASE folds only ASCII
                // letters.
                Matcher matcher = Pattern.compile(Pattern.quote(it.next()), 2).matcher(spannableStringBuilder);
                while (matcher.find()) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), 33);
                }
            }
            return spannableStringBuilder;
        } catch (Exception ignored) {
            return spannableStringBuilder;
        }
    }

    /**
     * Turns off system color following for the button f(which) and passes one accent resource to
     * both O and M: color_F0B419 when SystemInfoUtils.isIqoo() is true, otherwise color_415fff. A
     * null dialog, or a null f(which), leaves everything unchanged.
     */
    public static void setButtonColors(u_2 dialog, int which) {
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        if (dialog.f(which) == null) {
            return;
        }
        dialog.f(which).setFollowSystemColor(false);
        dialog.f(which).O(SystemInfoUtils.isIqoo() ? context.getResources().getColor(R.color.color_F0B419) : context.getResources().getColor(R.color.color_415fff));
        dialog.f(which).M(SystemInfoUtils.isIqoo() ? context.getResources().getColor(R.color.color_F0B419) : context.getResources().getColor(R.color.color_415fff));
    }

    /**
     * Shows the dialog without recoloring and discards the boolean result.
     */
    public static void showDialog2(Dialog dialog) {
        showDialogWithColors(dialog, false);
    }

    /**
     * Returns true only when this call showed the dialog. A null dialog, a dead host Activity, a
     * dialog that is already showing, or an exception all give false.
     */
    public static boolean showDialogWithColors(Dialog dialog, boolean colorPositiveButton) {
        if (dialog == null) {
            return false;
        }
        if ((dialog.getContext() instanceof Activity) && isActivityInvalid((Activity) dialog.getContext())) {
            return false;
        }
        try {
            if (dialog.isShowing()) {
                return false;
            }
            dialog.show();
            // Uses -1, the value of DialogInterface.BUTTON_POSITIVE, and applies the same accent
            // rule as setButtonColors, but only after show() has run.
            if (colorPositiveButton && (dialog instanceof u_2)) {
                ((u_2) dialog).f(-1).setFollowSystemColor(false);
                ((u_2) dialog).f(-1).O(SystemInfoUtils.isIqoo() ? dialog.getContext().getColor(R.color.color_F0B419) : dialog.getContext().getColor(R.color.color_415fff));
                ((u_2) dialog).f(-1).M(SystemInfoUtils.isIqoo() ? dialog.getContext().getColor(R.color.color_F0B419) : dialog.getContext().getColor(R.color.color_415fff));
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException("DialogUtils", "showDialog() ex=", e);
            return false;
        }
    }

    public static final void postItem(CompressTaskList compressTaskList, int size) {
        // Only queues a FileSizeStrategy built from size; nothing here runs the task list.
        compressTaskList.addTask(new FileSizeStrategy(size));
    }
}
