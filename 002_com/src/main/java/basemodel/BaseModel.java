package basemodel;

import app.forum.page.BaseTask;

/**
 * Adds nothing to BaseTask; it only gives models a common type.
 */
public abstract class BaseModel extends BaseTask {
}
