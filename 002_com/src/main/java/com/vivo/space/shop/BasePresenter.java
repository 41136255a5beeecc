/*
 * Presenter base that holds a reference to its host, typed V.
 */
package com.vivo.space.shop;

@Deprecated
public class BasePresenter<V> {
    public V hostActivity;
}
