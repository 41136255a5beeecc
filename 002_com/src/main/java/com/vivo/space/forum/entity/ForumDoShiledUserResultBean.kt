/*
 * Declares an empty class with no properties or methods.
 */
package com.vivo.space.forum.entity

class ForumDoShiledUserResultBean
