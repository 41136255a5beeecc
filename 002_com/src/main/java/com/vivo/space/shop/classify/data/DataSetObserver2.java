package com.vivo.space.shop.classify.data;

/**
 * Interface class to inform the implementors when the observed data has changed.
 */
public interface DataSetObserver2 {
    /**
     * Invoked when the observed data has changed.
     */
    void onChanged2();
}
