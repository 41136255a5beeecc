package app.response

/**
 * One entry of a service-centre card: its light and dark image, title and description, where a
 * click jumps and how, and for orders the button's text and link, for robot items the tag id.
 */
class RepairCallback @JvmOverloads constructor(
    val imgUrl: String?,
    val darkImgUrl: String?,
    val title: String?,
    val description: String?,
    val jumpUrl: String?,
    val jumpType: Int?,
    val btnText: String? = null,
    val btnUrl: String? = null,
    val tagId: String? = null
)
