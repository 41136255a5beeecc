/*
 * Contract for one startup step that receives the application at launch.
 */
package app.init2;

import com.vivo.space.lib.base.BaseApplication;

public abstract class AppInitTask {
    /**入口初始化任务**/
    public abstract void init(BaseApplication application);
}
