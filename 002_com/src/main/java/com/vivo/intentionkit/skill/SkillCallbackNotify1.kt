/*
 * Private singleton handler that accepts a Throwable and does nothing with it.
 */
package com.vivo.intentionkit.skill

private object SkillCallbackNotify1 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
