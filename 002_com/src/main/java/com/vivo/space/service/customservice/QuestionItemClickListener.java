/*
 * Click handler for one question category in the people guide dialog: it reports the click under
 * the group name and either connects to a person or shows a service-time toast.
 */
package com.vivo.space.service.customservice;

import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CategoryBean;

import app.exposure.ServiceReporter;

public final class QuestionItemClickListener implements View.OnClickListener {
    public final CategoryBean item;
    public final PeopleGuideDialog dialog;
    public final String groupName;

    public QuestionItemClickListener(CategoryBean categoryBean, PeopleGuideDialog peopleGuideDialog, String str) {
        this.item = categoryBean;
        this.dialog = peopleGuideDialog;
        this.groupName = str;
    }

    @Override
    public final void onClick(View v) {
        CategoryBean categoryBean = this.item;
        boolean z = categoryBean.isWork;
        PeopleGuideDialog peopleGuideDialog = this.dialog;
        String str = this.groupName;
        // A category that is not working only gets the toast for its tag and is reported with "0";
        // the dialog stays open.
        if (!z) {
            PeopleGuideDialog.showServiceTimeToast(peopleGuideDialog, categoryBean.categoryTag);
            ServiceReporter.getInstance().getClass();
            ServiceReporter.reportQuestionsClick(str, categoryBean.categoryName, "0");
            return;
        }
        // Working categories connect with the last flag false, are reported with "1", and then the
        // dialog is dismissed.
        PeopleGuideDialog.startConnectPeople(peopleGuideDialog, str, categoryBean, false);
        ServiceReporter.getInstance().getClass();
        ServiceReporter.reportQuestionsClick(str, categoryBean.categoryName, "1");
        peopleGuideDialog.dismiss();
    }
}
