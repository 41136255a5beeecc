/*
 * Describes one database: the file name to open and the callback hooks that DatabaseHelper fires
 * while it opens that file.
 */
package app.query;

public abstract class DatabaseConfig {

    public abstract String getName();

    public abstract Callback2 getCallback();

    public interface Callback2 {

        void onUpgrade(DatabaseHelper p1);

        void onFinal(DatabaseHelper p1);

        void onDowngrade(DatabaseHelper p1);

        void onError(DatabaseHelper p1);
    }
}
