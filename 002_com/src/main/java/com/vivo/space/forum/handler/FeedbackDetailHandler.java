/*
 * Builds one labelled key-value block for question-type feedback posts. Each non-empty feedback
 * field is paired with a localized label string and appended in a fixed order: model, system
 * version, question type, device identifier, log code, contact, frequency and email. The block is
 * added to the item list only if at least one field was present. Other thread types add nothing.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.NameValuePair2;
import com.vivo.space.forum.normalentity.OpenIdListEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.ArrayList;

import app.dimen.ResourceUtils;

public final class FeedbackDetailHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        // getThreadType() is unboxed here without a null check, so callers must supply a non-null
        // thread type.
        int threadType = dataBean.getThreadType().intValue();
        int default_int = ForumExtend.DEFAULT_INT;
        // Only SHAREMOMENT_QUESTIONS posts get the block; a missing feedback bean also returns
        // with the list untouched.
        if (threadType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()) {
            if (dataBean.getFeedBackBean() == null) {
                return;
            }
            // The order of the addItem calls below sets the display order of the rows.
            OpenIdListEntity openIdListEntity = new OpenIdListEntity();
            // Each field is skipped when it is null or empty. For example, a bean holding only a
            // log id and an email yields two rows: log code, then email.
            if (dataBean.getFeedBackBean().getFeedBackModel() != null && dataBean.getFeedBackBean().getFeedBackModel().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_product_number), dataBean.getFeedBackBean().getFeedBackModel()));
            }
            if (dataBean.getFeedBackBean().getAndroidVersion() != null && dataBean.getFeedBackBean().getAndroidVersion().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_system_version), dataBean.getFeedBackBean().getAndroidVersion()));
            }
            if (dataBean.getFeedBackBean().getFeedBackTypeName() != null && dataBean.getFeedBackBean().getFeedBackTypeName().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_question_type), dataBean.getFeedBackBean().getFeedBackTypeName()));
            }
            if (dataBean.getFeedBackBean().getFeedBackTypeImei() != null && dataBean.getFeedBackBean().getFeedBackTypeImei().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_imei_details), dataBean.getFeedBackBean().getFeedBackTypeImei()));
            }
            if (dataBean.getFeedBackBean().getLogId() != null && dataBean.getFeedBackBean().getLogId().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_log_code), dataBean.getFeedBackBean().getLogId()));
            }
            if (dataBean.getFeedBackBean().getPhoneNum() != null && dataBean.getFeedBackBean().getPhoneNum().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_contact_details), dataBean.getFeedBackBean().getPhoneNum()));
            }
            if (dataBean.getFeedBackBean().getFrequencyText() != null && dataBean.getFeedBackBean().getFrequencyText().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_question_frequency), dataBean.getFeedBackBean().getFrequencyText()));
            }
            if (dataBean.getFeedBackBean().getEmail() != null && dataBean.getFeedBackBean().getEmail().length() != 0) {
                openIdListEntity.addItem(new NameValuePair2(ResourceUtils.getString2(R.string.space_forum_email_number), dataBean.getFeedBackBean().getEmail()));
            }
            // The author's open id is attached to the entity when an author is present; it does
            // not count as a row.
            if (dataBean.getAuthor() != null) {
                openIdListEntity.setOpenId(dataBean.getAuthor().getOpenId());
            }
            dataBean.getFeedBackBean().getStatus();
            // An entity with no rows is dropped. A feedback bean whose fields are all null or
            // empty therefore adds nothing, even though it passed the earlier null check.
            if (!openIdListEntity.getItems().isEmpty()) {
                baseDtos.add(openIdListEntity);
            }
        }
    }
}
