/*
 * Returns the IM context from the IMManager singleton, or null after logging when getImContext
 * throws IMException.
 */
package app.report3;

import app.im2.IMContext;
import app.im2.IMManager;

import com.vivo.im.util.exception.IMException;

public final class ImHelper {
    public static IMContext getImInstance() {
        try {
            return IMManager.INSTANCE.getImContext();
        } catch (IMException e) {
            e.printLog();
        }
        return null;
    }
}
