/*
 * Carries the fields for one basic-function report, which BaseReporter.reportBasicFunctionData
 * reads straight from the package-private fields. The page name and exception message come only
 * from the constructor. Every other field has a default and a setter, so only the fields that
 * differ need setting before the report.
 */
package app.stats;

/**
 * 上报BasicFunction对应的数据
 */
public final class BasicFunctionReportParams {
    final String pageName; //模块名称
    String subName = ""; //子模块名称
    /**
     * Defaults to "-1" when no code is set; the other optional fields default to empty strings,
     * and setters store null as given.
     */
    String exceptionCode = "-1";
    String exceptionId = "";
    String exceptionMessage; //异常信息
    String extraMessage = ""; //额外异常信息1
    /**
     * Extras two to four are sent only when non-empty, so leaving them at the default omits their
     * keys, while extraMessage is always sent.
     */
    String extraMessageTwo = ""; //额外异常信息2
    String extraMessageThree = ""; //额外异常信息3
    String extraMessageFour = ""; //额外异常信息4

    public BasicFunctionReportParams(String pageName, String exceptionMessage) {
        this.pageName = pageName;
        this.exceptionMessage = exceptionMessage;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public void setExtraMessageTwo(String extraMessageTwo) {
        this.extraMessageTwo = extraMessageTwo;
    }

    public void setExtraMessageThree(String extraMessageThree) {
        this.extraMessageThree = extraMessageThree;
    }

    public void setExtraMessageFour(String extraMessageFour) {
        this.extraMessageFour = extraMessageFour;
    }

    @Override
    public String toString() {
        // Debug text only: it labels each field with an m prefix rather than the report keys.
        return "BasicFunctionReportParams{" +
                "mPageName='" + pageName + '\'' +
                ", mSubName='" + subName + '\'' +
                ", mExceptionCode='" + exceptionCode + '\'' +
                ", mExceptionId='" + exceptionId + '\'' +
                ", mExceptionMessage='" + exceptionMessage + '\'' +
                ", mExtraMessage='" + extraMessage + '\'' +
                ", mExtraMessageTwo='" + extraMessageTwo + '\'' +
                ", mExtraMessageThree='" + extraMessageThree + '\'' +
                ", mExtraMessageFour='" + extraMessageFour + '\'' +
                '}';
    }
}
