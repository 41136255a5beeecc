/*
 * Plain data holder for one customer-service category: its ids and names, connection type, queue,
 * tags, background labels, an attached CustomServiceItem and a satisfaction config. Fields are
 * public and mutable with no Gson annotations, so callers read and write them directly.
 */
package com.vivo.space.service.jsonparser.customservice;

import java.util.List;

import app.service2.ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig;

public final class CategoryBean {
    public List<String> backgroundLabels;
    public String categoryConnType;
    public String categoryId;
    public String categoryName;
    public String categoryTag;
    public CustomServiceItem customServiceItem;
    public String externalTypeName;
    /**
     * Both int fields start at 0 unless a caller assigns them.
     */
    public int index = 0;
    public boolean isExpanded;
    public boolean isWork;
    public String queue;
    public SatisfyDataConfig satisfyConfigBean;
    public String typeName;
    public int exclusiveTag = 0;

    @Override
    public final String toString() {
        // Builds a debug string from most fields; categoryId, categoryTag and isExpanded are not
        // printed, and backgroundLabels prints through the list's own toString.
        return new StringBuilder("CategoryBean{mIndex=").append(this.index)
                .append(", mCategoryName='").append(this.categoryName)
                .append("', mCategoryConnType='").append(this.categoryConnType)
                .append("', mCustomServiceItem=").append(this.customServiceItem)
                .append(", mQueue='").append(this.queue)
                .append("', mSatisfyConfigBean=").append(this.satisfyConfigBean)
                .append(", mIsWork=").append(this.isWork).append(", mExclusiveTag=")
                .append(this.exclusiveTag).append(", mExternalTypeName='")
                .append(this.externalTypeName).append("', mTypeName='").append(this.typeName)
                .append("', mBackgroundLabels=").append(this.backgroundLabels).append('}')
                .toString();
    }
}
