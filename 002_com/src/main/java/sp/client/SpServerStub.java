/*
 * Binder base for an in-process SpServer. DEFAULT_FLAGS is zero.
 */
package sp.client;

import android.os.Binder;

public abstract class SpServerStub extends Binder implements SpServer {
    public static final int DEFAULT_FLAGS = 0;
}
