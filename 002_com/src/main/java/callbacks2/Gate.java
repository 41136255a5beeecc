/*
 * Single-method check that answers whether the caller may go on.
 */
package callbacks2;

public interface Gate {
    /** 判断是否允许继续执行 */
    boolean canProceed();
}
