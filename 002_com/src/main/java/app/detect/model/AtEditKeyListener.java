/*
 * Key listener that passes each key event for its view, together with the stored edit text, to
 * AbsAtEditText.handleDeleteKey. It returns that result, which tells the view whether the event
 * was consumed.
 */
package app.detect.model;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.forum.at.AbsAtEditText;

public final class AtEditKeyListener implements View.OnKeyListener {

    public final AbsAtEditText editText;

    public AtEditKeyListener(AbsAtEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return AbsAtEditText.handleDeleteKey(editText, keyCode, event);
    }
}
