package base;

/**
 * A screen a presenter drives; each screen's own view interface (AddressListView) lists the calls.
 */
public interface BaseView {
}
