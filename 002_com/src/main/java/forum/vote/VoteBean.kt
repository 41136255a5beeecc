package forum.vote

/**
 * Being a data class, equality compares every field, not only id.
 */
data class VoteBean(
    /**
     * 该段内容:
     *   1. 投票项（单选多选）: position
     *   2. 收起显示的第四项: 固定为 4
     *   3. 展开样式: 无意义
     */
    val id: String,
    var content: String,
    var curNum: Long,
    var percent: Int,
    var isSelected: Boolean,
    var isChosen: Boolean,
    var isNeedAnim: Boolean,
    var isAllOptStyle: Boolean
)
