/*
 * Lets a caller supply the current selection and receive the picked region values.
 */
package address2;

public interface AddressSelectListener {
    void onAddressSelected(String[] regionIdValues);

    String[] getSelectedAddress();
}
