/*
 * One Kotlin function object serves two callers, chosen by the type given at construction. Type 0
 * turns a feedback tag into its name. Any other type disables a live child task status and returns
 * Unit.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.live.entity.LiveChildTaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagTextOrLiveStatusFunction implements Function1 {
    /**
     * Fixed at construction. The argument passed to invoke must be the class this value selects,
     * or the cast throws ClassCastException.
     */
    public final int type;

    public TagTextOrLiveStatusFunction(int typeVal) {
        type = typeVal;
    }

    /**
     * type 为 0 时：将TagsBean映射为标签文本，调用getName()方法提取文本内容。
     * <p>
     * 其他 type：将原始对象强制转换为LiveChildTaskStatus类型，判空后调用setEnabled(false)设置状态，最终返回Unit.INSTANCE。
     *
     * @param originalItem 原始数据对象，需根据type参数转换为相应类型
     * @return 转换后的数据对象（type 为 0 时为标签文本，否则为Unit.INSTANCE）。
     */
    @Override
    public final Object invoke(Object originalItem) {
        Object item;
        switch (type) {
            case 0:  // 提取标签名称
                item = originalItem;
                ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean adminTagItem =
                        (ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean) item;
                // A null tag passes the cast and then throws on getName, while the status path
                // checks for null.
                return adminTagItem.getName();
            default:  // 处理LiveChildTaskStatus
                item = originalItem;
                LiveChildTaskStatus liveTaskItem = (LiveChildTaskStatus) item;
                if (liveTaskItem != null) {
                    // 设置状态为禁用
                    liveTaskItem.setEnabled(false);
                }

                return Unit.INSTANCE;// 返回 Kotlin 的 Unit 对象
        }
    }
}
