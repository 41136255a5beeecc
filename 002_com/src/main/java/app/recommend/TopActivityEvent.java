/*
 * Event for the top activity. The one-argument constructor wraps a bean and leaves shown false;
 * the no-argument one leaves the bean null and sets shown true.
 */
package app.recommend;

public final class TopActivityEvent {
    private TopActivityUiBean bean;
    private boolean shown;

    public TopActivityEvent() {
        this.shown = true;
    }

    public TopActivityEvent(TopActivityUiBean topActivityUiBean) {
        this.bean = topActivityUiBean;
    }

    public final TopActivityUiBean getBean() {
        return this.bean;
    }

    public final boolean isShown() {
        return this.shown;
    }
}
