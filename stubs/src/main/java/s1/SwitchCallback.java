package s1;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's notification switch callback (no registry serves
 * that SDK): gets the result code of an enable or disable request, 0 for success.
 */
public interface SwitchCallback {
    void onResult(int code);
}
