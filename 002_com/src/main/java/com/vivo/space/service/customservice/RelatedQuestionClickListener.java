/*
 * Click handler for a related manual question in the people guide dialog. It shows a service-time
 * toast when the given view is visible, connects directly when the question maps to a single
 * same-named category, and otherwise opens a second level. The first two paths report the group
 * top name as both names.
 */
package com.vivo.space.service.customservice;

import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CategoryBean;
import com.vivo.space.service.jsonparser.customservice.RelatedManualQuestionBean;

import app.exposure.ServiceReporter;

import java.util.ArrayList;

public final class RelatedQuestionClickListener implements View.OnClickListener {
    public final RelatedManualQuestionBean bean;
    public final PeopleGuideDialog dialog;
    public final View view;

    public RelatedQuestionClickListener(View view, PeopleGuideDialog dialog, RelatedManualQuestionBean relatedManualQuestionBean) {
        this.view = view;
        this.dialog = dialog;
        this.bean = relatedManualQuestionBean;
    }

    @Override
    public final void onClick(View v) {
        String str;
        CategoryBean categoryBean;
        View view = this.view;
        PeopleGuideDialog peopleGuideDialog = this.dialog;
        RelatedManualQuestionBean relatedManualQuestionBean = this.bean;
        // 0 is VISIBLE; the visibility of the passed view, not of the clicked one, selects the
        // toast path, which is reported with "0".
        if (view.getVisibility() == 0) {
            ArrayList<CategoryBean> categoryBeans = relatedManualQuestionBean.getCategoryBeans();
            // Only the first category's tag is used; a null list or a null first entry passes null
            // to the toast.
            if (categoryBeans == null || (categoryBean = categoryBeans.get(0)) == null) {
                str = null;
            } else {
                str = categoryBean.categoryTag;
            }
            PeopleGuideDialog.showServiceTimeToast(peopleGuideDialog, str);
            ServiceReporter.getInstance().getClass();
            ServiceReporter.reportQuestionsClick(relatedManualQuestionBean.getQuestionGroupTopName(), relatedManualQuestionBean.getQuestionGroupTopName(), "0");
            return;
        }
        if (PeopleGuideDialog.isSingleSameNameCategory(peopleGuideDialog, relatedManualQuestionBean)) {
            // Connects with the first category and flag true, then reports "1" and dismisses.
            PeopleGuideDialog.startConnectPeople(peopleGuideDialog, relatedManualQuestionBean.getQuestionGroupTopName(), (CategoryBean) relatedManualQuestionBean.getCategoryBeans().get(0), true);
            ServiceReporter.getInstance().getClass();
            ServiceReporter.reportQuestionsClick(relatedManualQuestionBean.getQuestionGroupTopName(), relatedManualQuestionBean.getQuestionGroupTopName(), "1");
            peopleGuideDialog.dismiss();
            return;
        }
        // Otherwise the sub-list adapter is set up with the group name before the second level is
        // shown, and the dialog stays open.
        PeopleGuideDialog.initSubRvAdapter(peopleGuideDialog, relatedManualQuestionBean.getQuestionGroupTopName());
        PeopleGuideDialog.showSecondLevel(peopleGuideDialog, relatedManualQuestionBean.getCategoryBeans());
    }
}
