/*
 * Gathers the big-image preview objects of a post's rendered items, in list order, and stores them
 * in the map under tid. Single images, BannerDto galleries and two-image items each add every
 * image that buildBigImage turns into an object, and null results are skipped.
 */
package com.vivo.space.forum.detail.core

import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import forum.delegate.BannerDto

internal fun PostDetailViewModel.setTidBigImageObjectList(
    originDataList: List<Any>,
    tidBigImageObjectListMap: HashMap<String, List<BigImageObject>>,
    tid: String,
    imageObjectList: ArrayList<BigImageObject>
): List<BigImageObject>? {
    // imageObjectList is appended to and never cleared, so anything it already holds stays ahead
    // of the new images.
    for (entity in originDataList) {
        if (entity is ForumPostShowImageEntity) {
            val bigImageObject = buildBigImage(entity)
            if (bigImageObject != null) {
                imageObjectList.add(bigImageObject)
            }
        }
        // 处理图集的图片资源
        if (entity is BannerDto && entity.imageList.isNotEmpty()) {
            for (image in entity.imageList) {
                val bigImageObject = buildBigImage(image)
                if (bigImageObject != null) {
                    imageObjectList.add(bigImageObject)
                }
            }
        }
        // 处理图片列表的图片资源
        if (entity is ForumPostTwoImagesEntity) {
            val images = entity.images
            if (images != null && images.isNotEmpty()) {
                for (image in images) {
                    val bigImageObject = buildBigImage(image)
                    if (bigImageObject != null) {
                        imageObjectList.add(bigImageObject)
                    }
                }
            }
        }
    }
    // The map keeps this same list instance, and put returns the list tid had before, or null on
    // the first store.
    return tidBigImageObjectListMap.put(tid, imageObjectList)
}
