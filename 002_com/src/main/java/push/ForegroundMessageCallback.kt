package push

/**
 * Registered with the out-push manager for messages that arrive while the app is in front.
 */
interface ForegroundMessageCallback
