/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package privacy;

public interface InitSdkCallback {

    void afterAgreeInitSdk();
}
