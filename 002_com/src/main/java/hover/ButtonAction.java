package hover;

/**
 * What a sheet's main or back button does when it is clicked.
 */
public interface ButtonAction {
    void onButtonClick();
}
