package account2;

// account module check password is valid or invalid
public interface PasswordVerifyListener {
    /**
     * Called once per verification. true arrives only after account info has been refreshed.
     */
    void onPasswordVerified(boolean isValid);
}
