package app.customservice;

import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * A failed robot evaluation check is only logged: no evaluation row is shown, and a later check
 * may try again.
 */
final class RobotEvalCheckErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        LogUtils.errorWithThrowable("RobotEvalManager", "robotEvalCheck error", throwable);
    }
}
