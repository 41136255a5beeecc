package word;

import android.text.Html;
import android.text.TextUtils;

/**
 * Converts chat text between the HTML-escaped form the chat sends and stores, and the plain text
 * that the bot history records and the chat rows show.
 */
public final class WordHelper {
    private static final WordHelper INSTANCE = new WordHelper();

    private WordHelper() {
    }

    public static WordHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Text typed by the user, already HTML-escaped for sending. With decode set, the entities are
     * turned back into their characters ("a&lt;b" gives "a<b"); either way the text is trimmed.
     */
    public String formatMessage(String message, boolean decode) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        String text = decode ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString() : message;
        return text.trim();
    }

    /**
     * A message received from a person: its line breaks (plain or as br tags) stay new lines,
     * other tags are dropped and entities decoded, so the row shows plain text.
     */
    public String parseMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String withBreaks = content.replace("\r\n", "\n").replace("\n", "<br>");
        return Html.fromHtml(withBreaks, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
