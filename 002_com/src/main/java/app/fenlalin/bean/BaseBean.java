package app.fenlalin.bean;

/**
 * A row of the hardware check pages' result lists (hot questions, feedback, service centres, the
 * empty result); the adapters pick each row's view by its class.
 */
public abstract class BaseBean {
}
