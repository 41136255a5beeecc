package com.vivo.space.shop.bean;

public class InvoiceInputInfoBean {

    private boolean mIsPersonInvoice;

    private String mPersonInvoiceTitle;
    private String mCompanyInvoiceTitle;
    private String mInvoiceTaxpayerNumber;
    private String mInvoiceAccountNumber;
    private String mInvoicePhoneAddress;
}
