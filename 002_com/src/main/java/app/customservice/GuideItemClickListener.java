/*
 * Click listener that passes each tap to ServicePeopleGuideItemView.reportCategoryClick with the
 * item view, label and category captured when it was built. The tapped view given to onClick is
 * not used.
 */
package app.customservice;

import android.view.View;

import com.vivo.space.service.jsonparser.customservice.CategoryBean;
import com.vivo.space.service.widget.customservice.ServicePeopleGuideItemView;

public final class GuideItemClickListener implements View.OnClickListener {
    public final ServicePeopleGuideItemView itemView;
    public final String label;
    public final CategoryBean category;

    /**
     * All three values are fixed at construction, so one listener serves exactly one item.
     */
    public GuideItemClickListener(ServicePeopleGuideItemView servicePeopleGuideItemView, String str, CategoryBean categoryBean) {
        this.itemView = servicePeopleGuideItemView;
        this.label = str;
        this.category = categoryBean;
    }

    @Override
    public final void onClick(View view) {
        CategoryBean categoryBean = this.category;
        ServicePeopleGuideItemView.reportCategoryClick(this.itemView, this.label, categoryBean);
    }
}
