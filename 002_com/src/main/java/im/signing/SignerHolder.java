/*
 * Holds one public static SignerHolder field, which is null until something assigns it.
 */
package im.signing;

public final class SignerHolder {

    public static SignerHolder instance;
}
