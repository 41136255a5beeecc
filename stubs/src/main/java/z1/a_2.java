package z1;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's register callback (no registry serves that SDK):
 * a(code, message, packageName, miniPackageName) reports an error, b(code, status) the
 * notification status, c(code, status) the push status, d(code, registerId) the registration.
 */
public interface a_2 {
    void a(int code, String message, String packageName, String miniPackageName);

    void b(int code, int status);

    void c(int code, int status);

    void d(int code, String registerId);
}
