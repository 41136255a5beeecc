/*
 * Single-method callback run after an agree-and-continue step, given one boolean flag.
 */
package privacy;

public interface AgreeContinueCallback {

    void afterAgreeContinueAction(boolean z);
}
