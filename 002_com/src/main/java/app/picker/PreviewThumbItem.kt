/*
 * Wraps a picked media entry together with a mutable selected flag. The flag can be changed after
 * construction, and equality and hashing take it into account.
 */
package app.picker

import com.vivo.space.imagepicker.picker.constants.PickedMedia

/**
 * 预览界面缩略图uiBean。
 *
 * @param pickedMedia media类型bean
 * @param isSelected 是否选中
 */
class PreviewThumbItem constructor(private val pickedMedia: PickedMedia,
                                   private var isSelected: Boolean) {
    fun getPickedMedia(): PickedMedia {
        return pickedMedia
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    /**
     * The flag is part of equals and hashCode. An item held in a hash-based set or map must be
     * removed before this is called and re-added afterwards, or it will not be found again.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreviewThumbItem) {
            return false
        }
        if (pickedMedia != other.pickedMedia) {
            return false
        }
        if (isSelected != other.isSelected) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = pickedMedia.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreViewThumbUIBean(pickedMedia=$pickedMedia, isSelected=$isSelected)"
    }
}
