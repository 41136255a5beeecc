package request;

/** Body of the cashier's pay-time query: the order's submit parameter as the cashier gave it. */
public final class SubmitRequest {
    private String submitParam;

    public String getSubmitParam() {
        return submitParam;
    }

    public void setSubmitParam(String submitParam) {
        this.submitParam = submitParam;
    }
}
