/*
 * Holds a StringBuilder helper and an error callback that passes the message to
 * ForumExtend.showToast.
 */
package app.theme;

import com.vivo.space.forum.utils.ForumExtend;

import callbacks.ErrorListener;

public final class TextAppender implements ErrorListener {
    /**
     * The append order is not the parameter order: appendText(7, "a", "b", "c", sb) adds "ab7c".
     */
    public static void appendText(Integer num, String alertMessage, String alertMessage2, String alertMessage3, StringBuilder alertMessage4) {
        alertMessage4.append(alertMessage);
        alertMessage4.append(alertMessage2);
        alertMessage4.append(num);
        alertMessage4.append(alertMessage3);
    }

    @Override // callbacks.ErrorListener
    public void onError(int code, String message) {
        ForumExtend.showToast(null, message);
    }
}
