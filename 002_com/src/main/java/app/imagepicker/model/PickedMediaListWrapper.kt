package app.imagepicker.model

import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.repository.MediaType

/**
 * 已选择的图片数据
 * @property pickedMediaList 已选择的列表
 * @property needFinish 是否需要finish当前页
 * @property firstPickedMediaType 已选第一个资源的类型
 */
data class PickedMediaListWrapper(
    val pickedMediaList: List<PickedMedia>,
    val needFinish: Boolean = false,
    val firstPickedMediaType: MediaType? = null
)
