/*
 * Starts ImagePickerActivity from a host activity and passes the current session's selection as
 * the "selection" extra. createSession must run before launching for any settings to reach the
 * picker; otherwise the extra is null. Each createSession call replaces the previous session.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.imagepicker.picker.activity.ImagePickerActivity;

import java.util.Set;

import kotlin.jvm.JvmStatic;

public final class PickerLauncher {
    private final Activity activity;
    private PickerSession session;

    public PickerLauncher(Activity activity) {
        this.activity = activity;
    }

    public static final class Factory {
        @JvmStatic
        public static PickerLauncher create(ForumBaseActivity activity) {
            return new PickerLauncher(activity);
        }
    }

    public final PickerSession createSession(Set<String> formats) {
        session = new PickerSession(this, formats);
        return session;
    }

    public final void launchPicker() {
        Intent intent = new Intent(this.activity, ImagePickerActivity.class);
        intent.putExtra("selection", session == null ? null : session.getSelection());
        // A negative request code makes the platform treat this like startActivity, so this
        // activity gets no onActivityResult callback for it.
        this.activity.startActivityForResult(intent, -1);
    }

    public final void launchPickerWith(ActivityResultLauncher<Intent> launcher) {
        // A null launcher makes this a no-op. Otherwise the result arrives through whatever
        // callback the launcher was registered with.
        if (launcher != null) {
            Intent intent = new Intent(this.activity, ImagePickerActivity.class);
            intent.putExtra("selection", session == null ? null : session.getSelection());
            launcher.launch(intent);
        }

    }

    public final PickerSession getSession() {
        return session;
    }
}
