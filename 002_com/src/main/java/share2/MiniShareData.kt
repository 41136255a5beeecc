/*
 * Holds a mini-program share's title, path, image path and moments flag.
 */
package share2

data class MiniShareData(
    val miniTitle: String?  = "",
    val miniPath: String?  = "",
    val miniImagePath: String?  = "",
    val needShareToMoment: Boolean  = false
)
