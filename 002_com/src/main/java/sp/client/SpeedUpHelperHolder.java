/*
 * Lazily creates the SpeedUpHelper by reflectively instantiating SuperProcessController under a
 * class-wide lock. If instantiation fails, the error is printed and null is returned, and the next
 * call tries again.
 */
package sp.client;

import app.superprocess.SuperProcessController;

public final class SpeedUpHelperHolder {
    private static SpeedUpHelper instance;

    public static SpeedUpHelper getInstance() {
        SpeedUpHelper result;
        synchronized (SpeedUpHelperHolder.class) {
            if (instance == null) {
                try {
                    instance = (SpeedUpHelper) SuperProcessController.class.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                }

            }
            result = instance;
        }
        return result;
    }
}
