package com.vivo.space.forum.share.helper

/**
 * Holds the validators one kind of post runs, in order.
 */
abstract class ShareChainHolder {
    abstract val chain: List<ShareValidator2>
}
