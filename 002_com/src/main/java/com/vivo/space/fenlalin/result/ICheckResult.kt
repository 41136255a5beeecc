/*
 * A serializable contract for results that collect SecondCheckItem entries, added one at a time or
 * as a list.
 */
package com.vivo.space.fenlalin.result

import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import java.io.Serializable

interface ICheckResult : Serializable {
    fun addSecondResult(itemResult: SecondCheckItem)
    fun addSecondResults(itemResults: ArrayList<SecondCheckItem>)
}
