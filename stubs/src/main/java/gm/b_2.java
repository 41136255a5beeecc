package gm;

/**
 * Stand-in for the Flutter embedding's application info (no registry serves the Flutter
 * embedding): the engine's launch parameters as the app's manifest gives them.
 */
public class b_2 {
    /** AOT shared library name. */
    public final String a;
    /** VM snapshot data. */
    public final String b;
    /** Isolate snapshot data. */
    public final String c;
    /** Flutter assets directory. */
    public final String d;
    /** Domain network policy. */
    public final String e;
    /** Native library directory. */
    public final String f;
    /** Whether plugins are registered automatically. */
    public final boolean g;

    public b_2(String a, String b, String c, String d, String e, String f, boolean g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
