package compare;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Compares an event parameter with the value a points-action condition names. The meaning of the
 * condition's rule codes is not known here, so every rule compares for equality of the texts.
 */
public final class ParamComparator {

    private ParamComparator() {
    }

    /** A missing parameter never matches. */
    public static boolean compareValue(int rule, String actual, String expected) {
        if (actual == null || expected == null) {
            return false;
        }
        return actual.equals(expected);
    }

    /**
     * keyChain is the path inside json, outermost key first; "\." in a key stands for a literal
     * dot. The value at the end of the path is compared as text.
     */
    public static boolean compareJson(JSONObject json, LinkedList<String> keyChain, String expected, int rule) {
        JSONObject current = json;
        for (int i = 0; i < keyChain.size() - 1; i++) {
            current = current.optJSONObject(keyChain.get(i).replace("\\.", "."));
            if (current == null) {
                return false;
            }
        }
        String lastKey = keyChain.getLast().replace("\\.", ".");
        if (!current.has(lastKey) || current.isNull(lastKey)) {
            return false;
        }
        return compareValue(rule, String.valueOf(current.opt(lastKey)), expected);
    }
}
