/*
 * Text watcher that calls onAt when an edit makes the text longer and the last inserted character
 * is '@'. beforeTextChanged records the old length so that onTextChanged can tell growth from
 * replacement. For example, typing '@' after "hi" gives length 3 over 2 with start 2 and count 1,
 * so charAt(2) is checked and matches.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class AtMentionWatcher implements TextWatcher {

    public interface OnAtListener {
        public void onAt();
    }
    private final OnAtListener listener;
    private int previousLength = 0;

    public AtMentionWatcher(OnAtListener listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s != null ? s.length() : 0;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > previousLength && count > 0) {
            char lastChar = s.charAt(start + count - 1);
            if (lastChar == '@') {
                listener.onAt();
            }
        }
    }

}
