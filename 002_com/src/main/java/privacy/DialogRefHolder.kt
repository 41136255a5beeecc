/*
 * Wraps a shared dialog reference as a field for same-module code.
 */
package privacy

import com.torviria.widget.dialog.u_2
import kotlin.jvm.internal.Ref

public class DialogRefHolder internal constructor(@JvmField internal val dialogRef: Ref.ObjectRef<u_2>) : DialogListener {

}
