/*
 * Pairs a list of CampaignData with a Page, both nullable and set after construction, and compares
 * instances by those two fields.
 */
package com.vivo.space.forum.entity

import com.vivo.space.forum.campaign.data.CampaignData

class Value {
    var activities: List<CampaignData>? = null
    var page: Page? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Value) return false

        if (activities != other.activities) return false
        if (page != other.page) return false

        return true
    }

    /**
     * Null fields hash as 0; equal activities and page give equal hashes.
     */
    override fun hashCode(): Int {
        var result = activities?.hashCode() ?: 0
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Value(activities=$activities, page=$page)"
    }
}
