package basemodel;

import app.forum.page.BaseTask;

/**
 * Adds nothing to BaseTask; it only gives models a common type.
 */
public abstract class BaseModel extends BaseTask {

    /** Hook for a page model that comes on show; nothing by default. */
    public void onShow() {
    }

    /** Hook for a page model that leaves the screen; nothing by default. */
    public void onHide() {
    }
}
