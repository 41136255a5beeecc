package push

/**
 * Handed to the out-push manager when the OAID is asked for.
 */
interface OaidCallback
