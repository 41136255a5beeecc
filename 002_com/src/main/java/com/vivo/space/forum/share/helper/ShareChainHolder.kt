package com.vivo.space.forum.share.helper

/**
 * chain must be assigned before it is read, or lateinit throws
 * UninitializedPropertyAccessException.
 */
abstract class ShareChainHolder {
    lateinit var chain: List<ShareValidator2>
}
