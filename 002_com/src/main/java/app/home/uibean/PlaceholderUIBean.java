/*
 * Adds no fields or behavior to BaseUIBean, so instances carry only its defaults.
 */
package app.home.uibean;

public final class PlaceholderUIBean extends BaseUIBean {

    public PlaceholderUIBean() {

    }
}
