package org.aspectj.lang;

/**
 * A woven method's signature; SignatureImpl gives it its text.
 */
public interface b_2 {
}
