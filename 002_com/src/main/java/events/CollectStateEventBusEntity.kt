package events

/**
 * 收藏和取消收藏事件
 * @param isCollect 收藏还是取消收藏，true是收藏，false是取消收藏
 */
data class CollectStateEventBusEntity(val isCollect: Boolean, val tid: String, val source: Int) {

}
