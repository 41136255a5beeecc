package app.im;

/**
 * Told how an IM login (real-name or guest) ended.
 */
interface LogoutListener {
    void onSuccess();

    void onFailure();
}
