/*
 * A result-page item that holds a list of insurance service products. It can be serialized, so it
 * can be passed as an extra or saved in a Bundle.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;
import java.util.List;

import app.fenlalin.bean.ServiceProduct;
import resultitem.ResultItemBase;

public class InsuranceServiceBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = 1561581791220580652L;

    /**
     * This is null until the setter is called. The list is stored by reference, not copied.
     */
    private List<ServiceProduct> mInsuranceList;

    public InsuranceServiceBean() {
    }

    public List<ServiceProduct> getInsuranceList() {
        return mInsuranceList;
    }

    public void setInsuranceList(List<ServiceProduct> insuranceList) {
        mInsuranceList = insuranceList;
    }
}
