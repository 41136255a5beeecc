/*
 * Chooses which delegate class draws a picture-list item, based only on the item's type value; the
 * position is not used. There is one branch for each of the five MediaType values ADD, PREVIEW,
 * CHECKING, NO_PASS and ERR, and each picks its own delegate.
 */
package com.vivo.space.forum.share

import com.drakeet.multitype.c_2
import com.vivo.space.forum.share.addPic.AddPicDelegate
import com.vivo.space.forum.share.addPic.CheckingPicDelegate
import com.vivo.space.forum.share.addPic.ErrPicDelegate
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import com.vivo.space.forum.share.addPic.NoPassPicDelegate
import com.vivo.space.forum.share.addPic.PreviewPicDelegate

import kotlin.reflect.KClass

internal object AddPicTypeSelector : (Int, ImageModel) -> KClass<out c_2<ImageModel, *>> {
    override fun invoke(position: Int, item: ImageModel): KClass<out c_2<ImageModel, *>> {
        // The values are compared as plain numbers (typeValue), so an item whose type matches no
        // listed MediaType still gets a delegate.
        return when (item.type) {
            MediaType.ADD.typeValue -> {
                AddPicDelegate::class
            }
            MediaType.PREVIEW.typeValue -> {
                PreviewPicDelegate::class
            }
            MediaType.CHECKING.typeValue -> {
                CheckingPicDelegate::class
            }
            MediaType.NO_PASS.typeValue -> {
                NoPassPicDelegate::class
            }
            MediaType.ERR.typeValue -> {
                ErrPicDelegate::class
            }
            else -> {
                // Any type that is not matched above falls back to the add-picture delegate, the
                // same one that ADD uses.
                AddPicDelegate::class
            }
        }
    }

}
