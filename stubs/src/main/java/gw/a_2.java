package gw;

/**
 * Stand-in for the Xiaomi push SDK's logger contract (no registry serves that SDK): a(message)
 * logs a line, b(message, throwable) logs a line with its cause.
 */
public interface a_2 {
    void a(String message);

    void b(String message, Throwable throwable);
}
