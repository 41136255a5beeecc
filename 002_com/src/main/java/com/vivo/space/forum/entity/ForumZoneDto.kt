/*
 * Holds the data for a forum zone as Parcelable classes: the zone's content with its banners,
 * partner user groups, moderators, tabs and sort types, plus a join request and a recommended-zone
 * choice. Each Parcelable class writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in its Parcel constructor, so any change to one side must be made to the
 * other. Nested zone types are written by calling their own writeToParcel and read back through
 * their CREATOR, so no class name goes into the parcel. Author and LinkTypeDto go through
 * writeParcelable/readParcelable instead.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.common.bean.Author
import com.vivo.space.common.bean.LinkTypeDto

/**
 * Acts only as a namespace and holds no state; callers refer to the types as ForumZoneDto.Tab and
 * so on.
 */
object ForumZoneDto {

    /**
     * isSelect is the only var, so it can be toggled after construction, and because this is a
     * data class it also takes part in equals and hashCode.
     */
    data class ForumZoneContentBean(
        val backgroundImage: String?,//背景图
        val createDate: String?,//创建时间
        val description: String?,//描述
        val forumBanners: ArrayList<ForumBanner>?,//轮播图
        val forumId: String?,//Id
        val forumType: Int,//分区类型
        val forumTypeUserDtos: List<ForumTypeUserDto>?,//官方合作伙伴
        val iconApp: String?,//app小图标
        val iconPc: String?,//Web小图标
        val interactions: Int,//互动人次
        val introduction: String?,//区介
        val joined: Boolean,//是否加入分区
        val keyword: List<String>?,//搜索热词
        val moderators: List<Author>?,//区主信息
        val myLike: Boolean,//是否点赞
        val name: String?,//分区名称
        val show: Int,//是否展示在列表
        val tabs: List<Tab>?,//分区下Tab
        val threads: Int,//总贴数
        val vibeColor: String?,//分区颜色（tab背景色）
        val forumPoolSorts: List<ForumSortType>?, //排序类型
        var isSelect: Boolean
    ) : Parcelable {
        // Each nullable list is read as a presence flag, then its size and items
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ForumBanner>(size).apply {
                    // Banners are read straight through ForumBanner.CREATOR because writeToParcel
                    // wrote each one with its own writeToParcel and no class header;
                    // readParcelable here would misread the stream.
                    repeat(size) { add(ForumBanner.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ForumTypeUserDto>(size).apply {
                    repeat(size) { add(ForumTypeUserDto.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Author?>(size).apply {
                    // Moderators were written with writeParcelable, which stores a class name, so
                    // they must be read with readParcelable; a null element comes back as null and
                    // the unchecked cast to List<Author> does not check for it.
                    repeat(size) { add(parcel.readParcelable(ForumZoneContentBean::class.java.classLoader)) }
                } as List<Author>
            },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Tab>(size).apply {
                    repeat(size) { add(Tab.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ForumSortType>(size).apply {
                    repeat(size) { add(ForumSortType.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt() != 0
        )

        /**
         * Each nullable list is written as a presence flag, then its size and its items: a null
         * forumBanners writes just 0, while two banners write 1, 2 and then the two banner bodies.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(backgroundImage)
            parcel.writeString(createDate)
            parcel.writeString(description)
            if (forumBanners == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(forumBanners.size)
                forumBanners.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeString(forumId)
            parcel.writeInt(forumType)
            if (forumTypeUserDtos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(forumTypeUserDtos.size)
                forumTypeUserDtos.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeString(iconApp)
            parcel.writeString(iconPc)
            parcel.writeInt(interactions)
            parcel.writeString(introduction)
            // Booleans travel as 1 or 0, and the constructor turns them back with != 0.
            parcel.writeInt(if (joined) 1 else 0)
            // writeStringList stores a null list as its own length marker, so no presence flag is
            // written here; createStringArrayList in the constructor reads that marker back as
            // null.
            parcel.writeStringList(keyword)
            if (moderators == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(moderators.size)
                // writeParcelable is used per element here, unlike the other lists, to match the
                // readParcelable calls in the constructor.
                moderators.forEach { parcel.writeParcelable(it, flags) }
            }
            parcel.writeInt(if (myLike) 1 else 0)
            parcel.writeString(name)
            parcel.writeInt(show)
            if (tabs == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tabs.size)
                tabs.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeInt(threads)
            parcel.writeString(vibeColor)
            if (forumPoolSorts == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(forumPoolSorts.size)
                forumPoolSorts.forEach { it.writeToParcel(parcel, flags) }
            }
            // isSelect is written last, matching the final boolean read in the constructor; a
            // field added anywhere else must be placed at the same spot on both sides.
            parcel.writeInt(if (isSelect) 1 else 0)
        }

        /**
         * Returns 0 because none of the fields carry file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that the
         * Parcelable framework looks up when it unparcels.
         */
        companion object CREATOR : Parcelable.Creator<ForumZoneContentBean> {
            override fun createFromParcel(parcel: Parcel): ForumZoneContentBean {
                return ForumZoneContentBean(parcel)
            }

            /**
             * Returns an array of the requested size with every slot still null.
             */
            override fun newArray(size: Int): Array<ForumZoneContentBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * poolSorts is non-null and is written as a bare count with no presence flag, so a Tab can't
     * carry a null list through a parcel.
     */
    data class Tab(
        val id: String?,
        val order: Int,
        val poolId: String?,
        val poolSorts: List<Int>,
        val typeName: String?
    ) : Parcelable {
        /**
         * poolSorts is read as a count followed by that many ints; for example [1, 3] arrives as
         * 2, 1, 3 and is rebuilt into a two-element list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt().let { size ->
                ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(order)
            parcel.writeString(poolId)
            // The count goes before the items so the constructor knows how many ints to read
            // before it reads typeName.
            parcel.writeInt(poolSorts.size)
            poolSorts.forEach { parcel.writeInt(it) }
            parcel.writeString(typeName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tab> {
            override fun createFromParcel(parcel: Parcel): Tab {
                return Tab(parcel)
            }

            override fun newArray(size: Int): Array<Tab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * topicThreadType and linkTypeDto are the only nullable non-String fields, and each gets its
     * own null handling below.
     */
    data class ForumBanner(
        val bannerImage: String?,
        val id: String?,
        val jumpContent: String?,
        val jumpId: String?,
        val logicForumId: String?,
        val position: Int,
        val type: Int,
        val contentId: String?,
        val topicThreadType: Int?,
        val linkTypeDto: LinkTypeDto?
    ) : Parcelable {
        /**
         * topicThreadType is read as a flag and then a value only when the flag is non-zero;
         * linkTypeDto is read with this class's loader to resolve its class name.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable(ForumBanner::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bannerImage)
            parcel.writeString(id)
            parcel.writeString(jumpContent)
            parcel.writeString(jumpId)
            parcel.writeString(logicForumId)
            parcel.writeInt(position)
            parcel.writeInt(type)
            parcel.writeString(contentId)
            // A null value writes just 0, while 5 writes 1 and then 5, so the reader knows whether
            // to read a second int.
            if (topicThreadType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(topicThreadType)
            }
            // writeParcelable records a null linkTypeDto as a null marker, and readParcelable in
            // the constructor turns that marker back into null.
            parcel.writeParcelable(linkTypeDto, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ForumBanner> {
            override fun createFromParcel(parcel: Parcel): ForumBanner {
                return ForumBanner(parcel)
            }

            override fun newArray(size: Int): Array<ForumBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups users under a named, ordered entry, holding both the users (Author) and a separate
     * list of user id strings.
     */
    data class ForumTypeUserDto(
        val id: String?,
        val name: String?,
        val order: Int,
        val userBaseDtoList: List<Author>?,
        val userIds: List<String>?
    ) : Parcelable {
        /**
         * The user list uses a presence flag, then a size, then readParcelable for each entry,
         * mirroring writeToParcel; the unchecked cast is why the warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Author?>(size).apply {
                    repeat(size) { add(parcel.readParcelable(ForumTypeUserDto::class.java.classLoader)) }
                } as List<Author>
            },
            parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(order)
            if (userBaseDtoList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userBaseDtoList.size)
                userBaseDtoList.forEach { parcel.writeParcelable(it, flags) }
            }
            // A null userIds is handled inside writeStringList and read back as null by
            // createStringArrayList.
            parcel.writeStringList(userIds)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ForumTypeUserDto> {
            override fun createFromParcel(parcel: Parcel): ForumTypeUserDto {
                return ForumTypeUserDto(parcel)
            }

            override fun newArray(size: Int): Array<ForumTypeUserDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This type is not Parcelable and, unlike the others, its forumId is non-null.
     */
    data class ForumJoinZoneReqBean(
        val forumId: String,
        val revoke: Boolean
    )

    /**
     * Two nullable strings, written and read in the same order.
     */
    data class ForumSortType(
        val type: String?,//帖子排序枚举
        val desc: String? //帖子排序描述
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ForumSortType> {
            override fun createFromParcel(parcel: Parcel): ForumSortType {
                return ForumSortType(parcel)
            }

            override fun newArray(size: Int): Array<ForumSortType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The defaults apply only to direct construction; the Parcel constructor passes readString
     * results, so a null name or forumId stays null rather than becoming "".
     */
    data class ForumSendPostRecommendZoneBean (
        val name: String? = "",//分区名称
        val forumId: String? = "",//分区id
        var isSelect: Boolean = false
    ):Parcelable{
        /**
         * Reads name, forumId and then the selection flag, the same order that writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * isSelect is written as 1 or 0, so the selected state survives being passed through a
         * parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(forumId)
            parcel.writeInt(if (isSelect) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ForumSendPostRecommendZoneBean> {
            override fun createFromParcel(parcel: Parcel): ForumSendPostRecommendZoneBean {
                return ForumSendPostRecommendZoneBean(parcel)
            }

            override fun newArray(size: Int): Array<ForumSendPostRecommendZoneBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
