/*
 * Outcome of loading content: in progress, loaded, empty, or failed.
 */
package com.vivo.space.forum.detail.core

enum class LoadState {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR,
}
