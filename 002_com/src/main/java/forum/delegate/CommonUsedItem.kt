package forum.delegate

import com.vivo.space.forum.db.ZoneListDto

/**
 * 常用组识的对应原始数据
 */
data class CommonUsedItem(
    var info: List<ZoneListDto> = emptyList()
)
