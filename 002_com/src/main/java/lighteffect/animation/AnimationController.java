package lighteffect.animation;

import java.util.HashMap;

/**
 * light effect' s animation class
 */
public final class AnimationController {
    // 帧回调分发器
    private AnimationDispatcher dispatcher = new AnimationDispatcher();

    // 已用渐变组列表
    private final HashMap<Integer, AnimationGroup> groups = new HashMap<>();

    // 帧回调监听器
    public interface FrameListener {
        void onUpdate();
    }

    // 默认帧率
    public void useDefaultFrameRate() {
        // Sets a frame interval of floor(1000 / 60) = 16 ms.
        dispatcher.setFrameInterval(60);
    }

    /**
     * 添加一帧渐变配置
     * @param groupId 渐变组ID
     * @param config 渐变配置
     */
    public void addFrameConfig(int groupId, AnimationConfig config) {
        if (config == null) {
            return;
        }
        // Groups are templates keyed by id and created on the first config added. Configs added
        // later affect only copies started afterwards.
        HashMap<Integer, AnimationGroup> groups = this.groups;
        // 查询组中有无对应渐变列表
        AnimationGroup group = groups.get(groupId);
        if (group == null) {
            // 新建一个渐变列表
            group = new AnimationGroup(this);
            groups.put(groupId, group);
        }

        // 重新加入
        group.addConfig(config);
    }

    /**
     * 移除一帧渐变配置
     * @param groupId 渐变组ID
     * @param config 渐变配置
     */
    public void removeFrameConfig(int groupId, AnimationConfig config) {
        if (config != null) {
            // 查询组中有无对应渐变列表
            AnimationGroup group = groups.get(groupId);
            if (group != null) {
                group.removeConfig(config);
            }
        }
    }

    /**
     * 删除所有渐变组
     */
    public void removeAllGroups() {
        dispatcher.postRemoveGroups(this);
    }

    /**
     * 开始执行渐变组
     * @param groupId 渐变组ID
     */
    public void startGroup(final int groupId) {
        // The dispatcher runs a copy and this template is kept. All of this controller's running
        // groups are removed first, because both steps are posted to one handler in this order.
        AnimationGroup group = groups.get(groupId);
        if (group != null) {
            // 移除相关的闭包
            dispatcher.postRemoveGroups(this);
            // 执行
            dispatcher.postAddGroup(group.copy());
        }
    }

    /**
     * 停止执行渐变组
     * @param groupId 渐变组ID
     */
    public void stopGroup(int groupId) {
        // Removes only the running copies made from this group. Other groups of the controller
        // keep running.
        AnimationGroup group = groups.get(groupId);
        if (group != null) {
            // 移除相关的闭包
            dispatcher.removeGroup(group);
        }
    }

    /**
     * 重新执行渐变组
     * @param groupId 渐变组ID
     */
    public void restartGroup(int groupId) {
        // Unlike startGroup, only this group's copies are removed before a new copy is posted.
        AnimationGroup group = groups.get(groupId);
        if (group != null) {
            // 移除相关的闭包
            dispatcher.removeGroup(group);
            // 重新执行
            dispatcher.postAddGroup(group.copy());
        }
    }

    /**
     * 设置帧回调分发器
     * @param dispatcher 帧回调分发器
     */
    public void setDispatcher(AnimationDispatcher dispatcher) {
        // Groups already posted stay with the old dispatcher. A frame listener set earlier is not
        // carried over.
        this.dispatcher = dispatcher;
    }

    /**
     * 获取帧率分发器
     * @return 帧率分发器
     */
    public AnimationDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * 设置帧更新监听
     * @param listener 帧更新监听器
     */
    public void setFrameListener(FrameListener listener) {
        // Stored on the dispatcher, so it is shared by every controller using that dispatcher and
        // fires once per processed frame.
        dispatcher.frameListener = listener;
    }
}
