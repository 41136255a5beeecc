/*
 * Private singleton error handler that accepts a Throwable and does nothing with it.
 */
package com.vivo.intentionkit.skill.utils

private object TryOrCatchErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
