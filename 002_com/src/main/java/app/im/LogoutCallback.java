package app.im;

/**
 * Runs once an IM account has been logged out, whether or not the server confirmed it.
 */
interface LogoutCallback {
    void onLoggedOut();
}
