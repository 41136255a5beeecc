/*
 * Mutable holder for an invoice form, which is either personal (a single title) or company (title,
 * taxpayer number, bank account, phone). It has no serialization annotations, and one instance
 * keeps both variants' values side by side.
 */
package com.vivo.space.shop.bean;

public class InvoiceInputInfoBean {

    /**
     * The constructor starts this as true. Changing it never clears any field, so toggling back
     * and forth keeps both the personal title and the company fields.
     */
    private boolean mIsPersonInvoice;

    private String mPersonInvoiceTitle;
    private String mCompanyInvoiceTitle;
    private String mInvoiceTaxpayerNumber;
    private String mInvoiceAccountNumber;
    /**
     * Despite its name, this field is read and written only through getPhone() and setPhone().
     */
    private String mInvoicePhoneAddress;

    /** A personal invoice made out to personTitle (the consignee by default). */
    public InvoiceInputInfoBean(String personTitle) {
        mIsPersonInvoice = true;
        mPersonInvoiceTitle = personTitle;
    }

    public boolean isPersonal() {
        return mIsPersonInvoice;
    }

    public void setPersonal(boolean personal) {
        mIsPersonInvoice = personal;
    }

    public String getPersonTitle() {
        return mPersonInvoiceTitle;
    }

    public void setPersonTitle(String title) {
        mPersonInvoiceTitle = title;
    }

    public String getCompanyTitle() {
        return mCompanyInvoiceTitle;
    }

    public void setCompanyTitle(String title) {
        mCompanyInvoiceTitle = title;
    }

    public String getTaxpayerNumber() {
        return mInvoiceTaxpayerNumber;
    }

    public void setTaxpayerNumber(String number) {
        mInvoiceTaxpayerNumber = number;
    }

    public String getBankAccount() {
        return mInvoiceAccountNumber;
    }

    public void setBankAccount(String account) {
        mInvoiceAccountNumber = account;
    }

    public String getPhone() {
        return mInvoicePhoneAddress;
    }

    public void setPhone(String phone) {
        mInvoicePhoneAddress = phone;
    }
}
