/*
 * Thread factory that gives every thread it creates the same name, the one passed to the
 * constructor.
 */
package app.util2;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    private String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable command) {
        return new Thread(command, this.name);
    }
}
