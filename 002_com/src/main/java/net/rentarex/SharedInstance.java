package net.rentarex;

public final class SharedInstance {
    /**
     * Volatile so the double-checked lock below never publishes a half-built instance.
     */
    private static volatile SharedInstance HOLDER;

    public static SharedInstance getInstance() {
        if (HOLDER == null) {
            synchronized (SharedInstance.class) {
                if (HOLDER == null) {
                    HOLDER = new SharedInstance();
                }
            }
        }
        return HOLDER;
    }
}
