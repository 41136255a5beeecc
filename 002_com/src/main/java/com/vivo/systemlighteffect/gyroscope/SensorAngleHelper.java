/*
 * Ties sensor-angle callback registration to a view's lifecycle and visibility. enableSensor
 * stores the view weakly along with the callback and adds an attach listener. Once the view is
 * attached, global-layout and window-visibility listeners register or unregister with
 * SensorAngleManager as the view is shown or hidden. The mRegisterState flag makes sure a register
 * or unregister task is posted to the manager's background thread only when the state actually
 * changes, and each change also updates material GPU-frequency suppression. The static helpers
 * skip all of this instance state and call the manager directly.
 */
package com.vivo.systemlighteffect.gyroscope;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.forum.activity.GpuFreqTask;
import com.vivo.space.forum.activity.fragment.UnregisterCallbackTask;
import com.vivo.space.live.view.RegisterCallbackTask;
import com.vivo.space.utils.SensorLogger;

import java.lang.ref.WeakReference;

@Keep
public final class SensorAngleHelper {
    private static final String TAG = "SensorAngleHelper";

    /**
     * Kept so the listeners can register again later; cleared when the sensor is disabled.
     */
    private SensorCallback mCallback;
    /**
     * Created lazily by addViewListeners and set back to null by removeViewListeners, so a new
     * listener object is made after each removal.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
    private ViewTreeObserver.OnWindowVisibilityChangeListener mOnWindowVisibilityChangeListener = null;
    @Keep
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Keep
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
            SensorLogger.d(TAG, "onViewAttachedToWindow(): enableSensor="
                    + mEnableSensor + ", attachRegister=" + mAttachRegister
                    + ", " + view);
            if (mEnableSensor && mAttachRegister) {
                mAttachRegister = false;
                removeViewListeners(view);
                addViewListeners(view);
                if (isViewVisible(view)) {
                    // Forced to false so that registerSensorAngleManager posts the register task
                    // even if an old true value is left over.
                    mRegisterState = false;
                    registerSensorAngleManager(view, mCallback);
                }
            }
        }

        @Keep
        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {
            if (mEnableSensor) {
                SensorLogger.d(TAG, "onViewDetachedFromWindow(): unregisterCallback, "
                        + view);
                unregisterSensorAngleManager(view, mCallback);
            }
            mViewRef = null;
            removeAttachListener(view);
            removeViewListeners(view);
        }
    };
    /**
     * The master switch that every listener checks before registering.
     */
    private boolean mEnableSensor = false;
    /**
     * Holds the last suppress value. It gates updateMaterialUpdateSuppressed, and changing it from
     * true to false makes enableSensor post a GpuFreqTask.
     */
    private boolean mSuppressedBlurFlag = false;
    /**
     * True while a register task has been posted with no unregister after it; this keeps repeated
     * register or unregister calls from doing anything.
     */
    private boolean mRegisterState = false;
    /**
     * Set when the sensor is enabled while the view is not yet attached.
     */
    private boolean mAttachRegister = false;
    /**
     * Weak so that this helper does not keep the view alive.
     */
    private WeakReference<View> mViewRef;

    /**
     * 注册陀螺仪
     *
     * @param view     指定 view
     * @param callback 计算角度的回调
     */
    public static void registerCallback2(View view, SensorCallback callback) {
        // Keeps no instance state, and view must be non-null because its context is read.
        runRegisterCallback(view, callback);
    }

    /**
     * 添加 view 附着状态监听
     *
     * @param view View
     */
    private void addAttachListener(View view) {
        if (view == null) {
            return;
        }
        view.addOnAttachStateChangeListener(mAttachListener);
    }

    private void addViewListeners(View view) {
        // Adding listeners to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so that case is skipped.
        if (view == null || !view.getViewTreeObserver().isAlive()) {
            return;
        }
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = createOnGlobalLayoutListener();
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        if (mOnWindowVisibilityChangeListener == null) {
            mOnWindowVisibilityChangeListener = createOnWindowVisibilityChangeListener();
        }
        view.getViewTreeObserver().addOnWindowVisibilityChangeListener(mOnWindowVisibilityChangeListener);
    }

    /**
     * 反注册陀螺仪
     *
     * @param view     指定 view
     * @param callback 计算角度的回调
     */
    public static void unregisterCallback2(View view, SensorCallback callback) {
        // Unlike registerCallback2, a null view is accepted here and a null context is passed on.
        runUnregisterCallback(view, callback);
    }

    /**
     * 取消材质效果的 GPU 频率抑制
     *
     * @param view View
     */
    public static void restoreMaterialGpuFreq(View view) {
        // Turns suppression off for the view directly, without going through the instance flags.
        runRestoreMaterialGpuFreq(view);
    }

    @Keep
    private ViewTreeObserver.OnGlobalLayoutListener createOnGlobalLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @Keep
            public void onGlobalLayout() {
                // The view is read again on every layout pass; because of mRegisterState, repeated
                // passes in the same state post nothing.
                View view = getRefValue(mViewRef);
                boolean viewVisible = isViewVisible(view);
                if (SensorAngleUtils.logDebug) {
                    SensorLogger.d(TAG, "OnGlobalLayoutChange: enableSensor=" + mEnableSensor
                            + ", viewVisible=" + viewVisible + ", " + view);
                }
                if (mEnableSensor && viewVisible) {
                    registerSensorAngleManager(view, mCallback);
                } else {
                    unregisterSensorAngleManager(view, mCallback);
                }
            }
        };
    }

    @Keep
    private ViewTreeObserver.OnWindowVisibilityChangeListener createOnWindowVisibilityChangeListener() {
        return new ViewTreeObserver.OnWindowVisibilityChangeListener() {
            @Keep
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                View view = getRefValue(mViewRef);
                // Registers only when the window is VISIBLE and the view is shown; a window that
                // becomes GONE or INVISIBLE leads to unregistering.
                boolean windowVisible = visibility == View.VISIBLE;
                boolean viewVisible = isViewVisible(view);
                if (SensorAngleUtils.logDebug) {
                    SensorLogger.d(TAG, "OnWindowVisibilityChange: enableSensor=" + mEnableSensor
                            + ", windowVisible=" + windowVisible + ", viewVisible=" + viewVisible
                            + ", " + view);
                }
                if (mEnableSensor && windowVisible && viewVisible) {
                    registerSensorAngleManager(view, mCallback);
                } else {
                    unregisterSensorAngleManager(view, mCallback);
                }
            }
        };
    }

    private <T> T getRefValue(WeakReference<T> ref) {
        return ref != null ? ref.get() : null;
    }

    private boolean isViewVisible(View view) {
        // isShown requires the view and every ancestor to be VISIBLE, up to a window it is
        // attached to.
        return view != null && view.isShown();
    }

    private static void runRestoreMaterialGpuFreq(View view) {
        SensorAngleManager.getInstance().setMaterialSuppressedGpuFreq(view, false);
    }

    private static void runRegisterCallback(View view, SensorCallback callback) {
        // A null view throws here because its context is read.
        SensorAngleManager.getInstance().registerCallback(view.getContext(), callback);
    }

    private void registerSensorAngleManager(@NonNull View view, SensorCallback callback) {
        // The task and the suppression update (visible=true, foreOff=false) are posted only when
        // going from false to true.
        if (!mRegisterState) {
            SensorAngleManager.getInstance().postBgThread(new RegisterCallbackTask(view, callback, 1));
            updateMaterialUpdateSuppressed(true, false);
        }
        mRegisterState = true;
    }

    private void removeAttachListener(View view) {
        if (view == null) {
            return;
        }
        view.removeOnAttachStateChangeListener(mAttachListener);
    }

    /**
     * Both fields are nulled so that the next addViewListeners creates new listener objects.
     */
    private void removeViewListeners(View view) {
        if (view == null || !view.getViewTreeObserver().isAlive()) {
            return;
        }
        if (mOnGlobalLayoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalLayoutListener = null;
        }
        if (mOnWindowVisibilityChangeListener != null) {
            view.getViewTreeObserver().removeOnWindowVisibilityChangeListener(mOnWindowVisibilityChangeListener);
            mOnWindowVisibilityChangeListener = null;
        }
    }

    private static void runUnregisterCallback(View view, SensorCallback callback) {
        SensorAngleManager.getInstance().unregisterCallback(view != null ? view.getContext() : null,
                callback);
    }

    /**
     * view may be null if the weak reference was cleared. Going from true to false posts the
     * unregister task and updates suppression (false, true).
     */
    private void unregisterSensorAngleManager(@Nullable View view, SensorCallback callback) {
        if (mRegisterState) {
            SensorAngleManager.getInstance().postBgThread(new UnregisterCallbackTask(view, callback, 3));
            updateMaterialUpdateSuppressed(false, true);
        }
        mRegisterState = false;
    }

    /**
     * 控制传感器效果开关
     *
     * @param view     指定 view
     * @param suppress 模糊效果抑制
     * @param enable   效果开关
     * @param callback 计算角度的回调
     */
    @Keep
    public void enableSensor(View view, SensorCallback callback, boolean enable, boolean suppress) {
        // Set first so that any listener that fires afterwards sees the new value.
        mEnableSensor = enable;
        // Posted when suppression goes from on to off while staying enabled, or on any disable.
        // For example, an earlier suppress=true followed by enable=true, suppress=false posts the
        // task, and enable=false always does.
        if ((mSuppressedBlurFlag && !suppress) || !enable) {
            SensorAngleManager.getInstance().postBgThread(new GpuFreqTask(1, view));
        }
        mSuppressedBlurFlag = suppress;
        if (enable) {
            // If this returns early, the enable and suppress flags are already stored but nothing
            // is registered.
            if (view == null || view.getContext() == null) {
                SensorLogger.e(TAG, "enableSensor(): view or context is null, view="
                        + view);
                return;
            }
            mViewRef = new WeakReference<>(view);
            mCallback = callback;
            // Removing before adding keeps the same attach listener from being added twice.
            removeAttachListener(view);
            addAttachListener(view);
            // If the view is attached, the listeners are wired now; otherwise the work waits for
            // onViewAttachedToWindow.
            if (view.isAttachedToWindow()) {
                mAttachRegister = false;
                removeViewListeners(view);
                addViewListeners(view);
                if (isViewVisible(view)) {
                    mRegisterState = false;
                    registerSensorAngleManager(view, mCallback);
                }
            } else {
                mAttachRegister = true;
            }
        } else {
            // Forcing the state to true means the unregister task is always posted. This runs
            // before mViewRef is cleared, so the suppression update can still find the view.
            mRegisterState = true;
            unregisterSensorAngleManager(view, callback);
            removeAttachListener(view);
            removeViewListeners(view);
            mViewRef = null;
            mCallback = null;
        }
    }

    @Keep
    public void updateMaterialUpdateSuppressed(boolean isVisibleToUser, boolean isForeOff) {
        // Nothing is posted if the view has been collected or suppression is off; the lambda holds
        // a strong reference to the view until the task runs.
        View view = getRefValue(mViewRef);
        if (view != null && mSuppressedBlurFlag) {
            SensorAngleManager.getInstance().postBgThread(
                    () -> SensorAngleManager.getInstance().setMaterialSuppressedGpuFreq(view,
                            isVisibleToUser, isForeOff));
        }
    }
}
