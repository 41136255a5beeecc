/*
 * A process-wide on/off switch, false until setEnabled is called, plus a null-aware string
 * inequality test: null versus null is equal, null versus "a" differs.
 */
package app.realname;

public final class SignFlags {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDifferent(String a, String b) {
        boolean z = false;
        if (a == b || (a != null && b != null && a.length() == b.length() && a.equals(b))) {
            z = true;
        }
        return !z;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }
}
