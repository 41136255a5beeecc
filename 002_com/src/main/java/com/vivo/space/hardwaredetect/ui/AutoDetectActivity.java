/*
 * Runs the automatic hardware check screen. onCreate builds one list item per configured check and
 * asks for rights when any of the Bluetooth, Wi-Fi or data admin flags is missing; it then starts
 * the helper run with a 90-second timeout. The helper's start, result, error and finish callbacks
 * update the shared item beans, the failed-type list and the counters. On finish, showResult
 * rebuilds the result list and an animation switches views; if the timeout fires first, the run is
 * released and in-progress items are reset. Results returned under request code 10 patch the
 * failed-type list, and leaving goes through a confirm dialog unless the run timed out.
 */
package com.vivo.space.hardwaredetect.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.BezierEvaluator;
import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.recycler.decoration.SimpleItemDecoration;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.anim.BackIconResolver;
import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.ui.DetectItemClickCallback;
import com.vivo.space.alsavex.ui.HeaderAnimatorListener;
import com.vivo.space.alsavex.ui.HelpClickListener;
import com.vivo.space.alsavex.ui.NoScrollLinearLayoutManager;
import com.vivo.space.alsavex.ui.NoScrollSmoothLayoutManager;
import com.vivo.space.alsavex.ui.OverTimeTipCallback;
import com.vivo.space.alsavex.ui.ViewSwitchAnimListener;
import com.vivo.space.hardwaredetect.R;
import com.vivo.space.alsavex.adapter.AutoDetectAdapter;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.alsavex.data.DetectItemBean;
import com.vivo.space.hardwaredetect.hardware.BatteryDetect;
import alsavex.permission.AutoDetectHelper;
import alsavex.permission.RightDialogHelper;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TimestampRecordManager;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives per-check progress from AutoDetectHelper through DetectListener, and the rights dialog
 * outcome through RightDialogHelper.ResultListener, which is what starts the run when rights were
 * missing.
 */
public class AutoDetectActivity extends HardwareBaseActivity implements AutoDetectHelper.DetectListener, RightDialogHelper.ResultListener {
    private static final String TAG = "AutoDetectActivity";

    // 声明控件
    private ImageView imageMainBg;
    private RelativeLayout layoutMain;
    private ImageView imageMainBgResult;
    private ImageView imageMainState;
    private ImageView imageContentState;
    private TextView tvAutoRate;
    private TextView tvDetectResultTitle;
    private TextView tvDetectResult;
    private TextView tvDetectResultTips;
    private RelativeLayout clickTipsLayout;
    private RecyclerView recyclerView;
    private RecyclerView resultRecyclerView;
    private SpaceVButton exitButton;
    private RecyclerView.LayoutManager layoutManager;
    private Resources resources;
    private IntentFilter intentFilter;
    private BatteryDetect.BatteryStateReceiver batteryStateReceiver;

    /**
     * Created in onCreate and reports back through the DetectListener methods below; release() is
     * called when the timeout fires and when exit is confirmed.
     */
    private AutoDetectHelper detectPresenter;
    private AutoDetectAdapter detectAdapter;
    /**
     * Keyed by check type, which is the index in the resource arrays, so callbacks can find a bean
     * by type; it holds the same bean objects as mDetectItems, so a state change here is what the
     * detect list shows after notifyDataSetChanged.
     */
    private SparseArray<DetectItemBean> mDetectItemMap = new SparseArray<>();
    /**
     * Items in build order; this list instance is handed to the detect adapter, while showResult
     * sorts a copy for the result adapter.
     */
    private ArrayList<DetectItemBean> mDetectItems = new ArrayList<>();
    private AutoDetectAdapter resultAdapter;
    /**
     * Read from an intent extra in onCreate; when it equals "1", exitActivity launches another
     * app's main screen before closing.
     */
    private String detectSource;

    // 错误列表
    private ArrayList<Integer> errorTypes = new ArrayList<>();

    // 当前进度序号，从 1 开始
    private int finishedCount = 1;

    // 超时标记
    private boolean timedOut = false;

    /**
     * Must run after onCreate has found the views, because it writes to tvAutoRate,
     * tvDetectResultTitle and imageMainState; it is called either directly from onCreate or later
     * from onResult.
     */
    private void startDetect() {
        detectPresenter.beginAutoDetect(this);

        // Arms the 90 000 ms (90 s) timeout; onDetectFinished and onDestroy remove this message,
        // so the handler only fires if the run has not finished by then.
        timeoutHandler.sendEmptyMessageDelayed(0, 90 * 1000);

        // 刷新Main Title
        tvAutoRate.setVisibility(View.VISIBLE);
        // Shows progress as "finished/total", starting at "1/N" because finishedCount starts at 1;
        // with 10 checks the first text is "1/10".
        tvAutoRate.setText(finishedCount + "/" + DetectItemBean.DETECT_TYPE_LIST.size());
        tvDetectResultTitle.setText(R.string.space_hardware_auto_detect_detecting);
        // Spins the state image around its own centre once per second, forever, until
        // clearAnimation is called on finish, timeout or destroy.
        Animation amin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        amin.setDuration(1000);
        amin.setInterpolator(new LinearInterpolator());
        amin.setRepeatCount(Animation.INFINITE);
        amin.setFillBefore(true);
        imageMainState.startAnimation(amin);
    }

    /**
     * Shared by every exit path: the confirm dialog's OK button, the timed-out shortcut in
     * showExitDialog, and onBackPressed or exitWithConfirm when no dialog is shown.
     */
    private void exitActivity() {
        try {
            // Only for the "1" source: it starts a fixed external component with the launcher
            // category and a StartUp extra of 3. Any failure is logged and the activity still
            // closes below.
            if ("1".equals(detectSource)) {
                Intent intent= new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                ComponentName cn = new ComponentName("com.iqoo.secure","com.iqoo.secure.MainGuideActivity");
                intent.setComponent(cn);
                intent.putExtra("StartUp",3);
                startActivity(intent);
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "exitActivity error: ", ex);
        }

        // backToTitle is set true by the toolbar listener and false by onBackPressed; the exit
        // button leaves it unchanged, so that path uses whatever was last set, which starts as
        // false.
        if (backToTitle) {
            super.onBackPressedForTitle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches the header from progress to the final verdict and rebuilds the result list from
     * errorTypes. It is called when the run finishes, and again from onActivityResult when the
     * failed count changes.
     */
    private void showResult() {
        tvDetectResult.setVisibility(View.VISIBLE);
        tvDetectResultTips.setVisibility(View.VISIBLE);
        tvAutoRate.setVisibility(View.GONE);
        imageContentState.setVisibility(View.VISIBLE);
        tvDetectResultTitle.setText(R.string.space_hardware_auto_detect_main_title);

        // Any failed type selects the error images, the warning colour and a count message; an
        // empty list selects the normal images and text.
        if (!errorTypes.isEmpty()) {
            imageMainBgResult.setImageResource(R.drawable.space_hardware_auto_detect_error);
            imageContentState.setImageResource(R.drawable.space_hardware_auto_detect_main_error);
            clickTipsLayout.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_edac09));

            String initStr = getString(R.string.space_hardware_auto_detect_main_result_error_1);
            String countStr = " " + errorTypes.size() + " " + getString(R.string.space_hardware_auto_detect_main_result_error_2);
            String resultStr = initStr + countStr;

            SpannableString spanStr = new SpannableString(resultStr);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.space_hardware_auto_detect_result_error_text_size));
            // The larger text size covers the three characters right after initStr; for a
            // one-digit count such as 2, countStr begins " 2 ", so exactly the space, the digit
            // and the following space are enlarged.
            spanStr.setSpan(absoluteSizeSpan, initStr.length(), initStr.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDetectResult.setText(spanStr);
        } else {
            imageMainBgResult.setImageResource(R.drawable.space_hardware_auto_detect_normal);
            imageContentState.setImageResource(R.drawable.space_hardware_auto_detect_main_normal);
            tvDetectResult.setText(R.string.space_hardware_auto_detect_main_result_normal);
            clickTipsLayout.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_c46c588));
        }

        // 重新布局 list, 按照状态排序，失败的放前面
        for (DetectItemBean i : mDetectItems) {
            // Every item is marked finished, and its state is taken only from errorTypes
            // membership (3 if listed, 2 if not), overriding the per-callback states. An item that
            // never reported a result is therefore shown as passed unless its type is in
            // errorTypes.
            i.setDetectFinish(true);
            if (errorTypes.contains(i.getType())) {
                i.setDetectState(3);
            } else {
                i.setDetectState(2);
            }
        }

        ArrayList<DetectItemBean> tempList = new ArrayList<>();
        tempList.addAll(mDetectItems);
        // Sorts a copy using DetectItemBean's own ordering, so mDetectItems, which the detect
        // adapter still holds, keeps its original order.
        Collections.sort(tempList);

        // Inserts the normal-section header at index errorTypes.size() before adding the error
        // header at 0, so the earlier index is still right. With 5 items and 2 failures,
        // [F,F,P,P,P] becomes [F,F,H,P,P,P] and then [E,F,F,H,P,P,P]. With no failures, only the
        // normal header is added, at position 0.
        if (tempList.size() - errorTypes.size() > 0) {
            DetectItemBean normalTitle = new DetectItemBean();
            normalTitle.setItemViewType(102);
            normalTitle.setTitleNormal(true);
            tempList.add(errorTypes.size(), normalTitle);
        }

        if (errorTypes.size() > 0) {
            DetectItemBean errorTitle = new DetectItemBean();
            errorTitle.setItemViewType(102);
            errorTitle.setTitleNormal(false);
            tempList.add(0, errorTitle);
        }

        // The result adapter receives the new list with the header rows (view type 102) mixed in
        // among the item rows (view type 101).
        resultAdapter.replaceItems(tempList);
    }

    /**
     * Builds one JSON record with type, source, message and a count of 1. If building it throws,
     * the error is logged and the record is dropped.
     */
    private void addErrorInfo(int type, String statSource, String msg) {
        try {
            JSONObject eventContent = new JSONObject();
            eventContent.put("type", type);
            eventContent.put("statSource", statSource);
            eventContent.put("msg", msg);
            eventContent.put("count", 1);
            errorInfos.add(eventContent);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "ex=", ex);
            LogUtils.error(TAG, "onDetectItemError put info failed");
        }
    }

    /**
     * Set in onCreate and used in onActivityFinishing to compute the elapsed time in milliseconds.
     */
    private long startTime;

    @Override
    public void onActivityFinishing() {
        super.onActivityFinishing();
        HashMap<String, String> eventInfos = new HashMap<>();
        eventInfos.put("time", String.valueOf(System.currentTimeMillis() - startTime));

        Set<HashMap.Entry<Integer, Integer>> entries = finishCounts.entrySet();
        for (HashMap.Entry<Integer, Integer> entry : entries) {
            eventInfos.put("finish_" + entry.getKey(), String.valueOf(entry.getValue()));
        }

        if (errorInfos.size() > 0) {
            JSONArray array = new JSONArray();
            for (JSONObject object : errorInfos) {
                array.put(object);
            }
            eventInfos.put("error", array.toString());
        }
    }

    // 超时处理
    private Handler timeoutHandler = new Handler() {
        // Runs on the looper of the thread that created the activity, 90 s after startDetect. It
        // sets timedOut, which later makes showExitDialog exit without asking, and stops both the
        // helper and the spinner.
        @Override
        public void handleMessage(Message msg) {
            timedOut = true;
            // The null checks guard against a message arriving when these fields are not set.
            if (detectPresenter != null) {
                detectPresenter.release();
            }
            imageMainState.clearAnimation();

            tvDetectResultTitle.setText(R.string.space_hardware_auto_detect_main_title_over_time);
            tvDetectResult.setVisibility(View.VISIBLE);
            tvDetectResult.setText(R.string.space_hardware_auto_detect_over_time_tips);

            Toast.makeText(AutoDetectActivity.this, getResources().getText(R.string.space_hardware_auto_detect_over_time_tips), Toast.LENGTH_LONG).show();

            // 将所有检测中项目刷为初始状态
            if (mDetectItems != null) {
                // Only items still in state 1 (set by onDetectStart) go back to 0; items that
                // already reported 2 or 3 keep their result.
                for (DetectItemBean i : mDetectItems) {
                    if (i.getDetectState() == 1) {
                        i.setDetectState(0);
                    }
                }
                if (detectAdapter != null) {
                    detectAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 检测结束回调
     */
    @Override
    public void onDetectFinished() {
        // Work is posted with runOnUiThread, because it changes views and the adapters.
        LogUtils.debug(TAG, "onDetectAllFinish");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the pending timeout first stops it from overwriting the result screen
                // or releasing the helper after the run has finished.
                timeoutHandler.removeCallbacksAndMessages(null);
                imageMainState.clearAnimation();
                showResult();

                int recyclerScrollHeight = getResources().getDimensionPixelSize(R.dimen.space_hardware_detect_recyclerview_scroll_height);

                // Animates a point along a cubic Bezier from (0,0) to (1,1) with control points
                // (0.25,0.1) and (0.25,1) over 300 ms. The two listeners receive the point along
                // with the scroll height taken from the dimension resource.
                Object[] objects = new Object[2];
                objects[0] = new PointF(0, 0);
                objects[1] = new PointF(1, 1);
                PointF pointF1 = new PointF(0.25f, 0.1f);
                PointF pointF2 = new PointF(0.25f, 1);
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointF1, pointF2), objects);
                valueAnimator.setDuration(300);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new HeaderAnimatorListener(AutoDetectActivity.this, recyclerScrollHeight));
                valueAnimator.addListener(new ViewSwitchAnimListener(AutoDetectActivity.this, recyclerScrollHeight));
                valueAnimator.start();

            }
        });
    }

    /**
     * 检测开始回调
     * @param type 检测项类型
     */
    @Override
    public void onDetectStart(final int type) {
        // Marks the item for this type as in progress (state 1) on the UI thread.
        LogUtils.debug(TAG, "onDetectItemStart type:" + type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A type with no bean, for example one skipped in onCreate on Android Q and later,
                // is ignored.
                DetectItemBean itemBean = mDetectItemMap.get(type);
                if (itemBean != null) {
                    itemBean.setDetectState(1);
                    detectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts how often each type has finished: the first call for type 4 stores 1, and each later
     * call adds 1. onActivityResult calls it once per reported detection.
     */
    private void increaseFinishCount(int type) {
        if (finishCounts.containsKey(type)) {
            int i = finishCounts.get(type);
            finishCounts.put(type, ++i);
        } else {
            finishCounts.put(type, 1);
        }
    }

    /**
     * Per-type finish counts, written by onDetectResult and onActivityResult and read in
     * onActivityFinishing.
     */
    private HashMap<Integer, Integer> finishCounts = new HashMap<>();
    /**
     * Error records appended by addErrorInfo, from both helper errors and errors returned under
     * request code 10.
     */
    private ArrayList<JSONObject> errorInfos = new ArrayList<>();

    /**
     * 检测部分结果回调
     * @param type 检测项类型
     * @param result 检测结果  true：检测成功   false：检测失败
     */
    @Override
    public void onDetectResult(final int type, final boolean result) {
        // Updates the item for this type, on the UI thread, to 2 on success or 3 on failure. A
        // failed type is also added to errorTypes, which decides the final verdict in showResult.
        LogUtils.debug(TAG, "onDetectItemFinish type:" + type + " isSuccess:" + result);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // This count is taken before the map lookup, so it grows even for a type that has
                // no bean.
                increaseFinishCount(type);

                DetectItemBean itemBean = mDetectItemMap.get(type);
                if (itemBean != null) {
                    itemBean.setDetectState(result ? 2 : 3);
                    detectAdapter.notifyDataSetChanged();

                    if (!result) {
                        errorTypes.add(type);
                    }
                }

                // finishedCount counts results plus one, so the text is updated only while it
                // stays within the total. With 10 checks, the ninth result shows "10/10", and the
                // tenth result raises the count to 11 but leaves the text unchanged.
                finishedCount++;

                if (finishedCount <= DetectItemBean.DETECT_TYPE_LIST.size()) {
                    tvAutoRate.setText(finishedCount + "/" + DetectItemBean.DETECT_TYPE_LIST.size());
                }

                // Scrolls the detect list toward position finishedCount × 2; after the third
                // result, finishedCount is 4, so the target is position 8.
                recyclerView.smoothScrollToPosition(finishedCount * 2);
            }
        });
    }

    /**
     * 检测出错回调
     * @param type 检测项类型
     * @param statSource 错误来源
     * @param message 错误信息
     */
    @Override
    public void onDetectError(int type, String statSource, String message) {
        // Only records the error for reporting; item state and errorTypes are changed by
        // onDetectResult, not here.
        addErrorInfo(type, statSource, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles request code 10 only when the result is OK and carries data. Any exception while
        // reading the extras is caught and logged, leaving the screen unchanged.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    DetectItemBean item = (DetectItemBean) data.getSerializableExtra("intentResult");
                    if (item == null) {
                        return;
                    }

                    // A missing count defaults to 0, which adds nothing to finishCounts.
                    int detectCount = data.getIntExtra("intentResultDetectCount", 0);
                    ArrayList<DetectErrorEntity> errorList = (ArrayList<DetectErrorEntity>) data.getSerializableExtra("intentResultErrorList");
                    if (detectCount > 0) {
                        for (int i = 0; i < detectCount; i++) {
                            increaseFinishCount(item.getType());
                        }
                    }
                    if (errorList != null) {
                        for (DetectErrorEntity error : errorList) {
                            addErrorInfo(error.mType, error.mSource, error.mMessage);
                        }
                    }

                    // The size before the change is compared below, to decide between a full
                    // rebuild and a plain refresh.
                    int beforeCount = errorTypes.size();

                    if (item.getDetectState() == 2) {
                        // Boxing the type makes this remove(Object) rather than remove(int index).
                        // For example, errorTypes [3,5] with type 3 passing becomes [5], instead
                        // of losing the element at index 3.
                        errorTypes.remove(new Integer(item.getType()));
                    } else {
                        // Any state other than 2 counts as a failure; the contains check keeps the
                        // type from being listed twice.
                        if (!errorTypes.contains(item.getType())) {
                            errorTypes.add(item.getType());
                        }
                    }

                    boolean rightOpen = data.getBooleanExtra("intentRightOpen", false);

                    // Rebuilds the result list only when the failed count changed, for example
                    // from 2 to 1, which also updates the header text. Otherwise a true
                    // "intentRightOpen" flag only refreshes the existing result rows.
                    if (errorTypes.size() != beforeCount) {
                        showResult();
                    } else if (rightOpen && resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable(TAG, "onActivityResult", ex);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the spinner and drops the pending timeout, so the handler cannot touch views after
        // destroy. It also unregisters the receiver registered in onCreate.
        imageMainState.clearAnimation();

        timeoutHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(batteryStateReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_hardware_detect_auto);

        // Cached here because showResult and the toolbar setup read colours from it.
        resources = getResources();
        startTime = System.currentTimeMillis();
        detectPresenter = new AutoDetectHelper();
        detectPresenter.setDetectListener(this);

        // 初始化 recyclerview
        layoutManager = new NoScrollSmoothLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // 初始化自动检测列表 adapter
        detectAdapter = new AutoDetectAdapter();
        detectAdapter.hideFooter();
        detectAdapter.setClickListener(new OverTimeTipCallback(this));

        // 初始化检测完成后列表 adapter
        resultAdapter = new AutoDetectAdapter();
        resultAdapter.hideFooter();
        resultAdapter.setClickListener(new DetectItemClickCallback(this));

        // 获取 i 管家跳转来源
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // Reads the source extra through SafeIntent; any failure is logged and leaves detectSource
        // null, which exitActivity treats as not "1".
        try {
            String detectFlag = "com.vivo.space.ikey.DETECT_SOURCE_I_SECURE";
            detectSource = safeIntent.getStringExtra(detectFlag);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "safeIntent.getStringExtra", e);
        }

        // 初始化数据模型
        String[] detectNameArray;
        String[] detectEffectArray;
        String[] detectServiceKeyArray;
        // Foldable devices use their own three arrays. Within each set, the three arrays are read
        // by the same index, so the effect and key arrays must be at least as long as the name
        // array.
        if (SystemInfoUtils.isFoldableDevice()) {
            detectNameArray = resources.getStringArray(R.array.space_hardware_detect_item_name_list_fold);
            detectEffectArray = resources.getStringArray(R.array.space_hardware_detect_item_effect_list_fold);
            detectServiceKeyArray = resources.getStringArray(R.array.space_hardware_detect_ctservice_key_list_fold);
        } else {
            detectNameArray = resources.getStringArray(R.array.space_hardware_detect_item_name_list);
            detectEffectArray = resources.getStringArray(R.array.space_hardware_detect_item_effect_list);
            detectServiceKeyArray = resources.getStringArray(R.array.space_hardware_detect_ctservice_key_list);
        }

        // Each bean's type is its array index, and skipped entries keep their index, so types can
        // have gaps. The helper's type numbers have to match these indices for mDetectItemMap
        // lookups to work.
        for (int index = 0; index < detectNameArray.length; index++) {
            // On Android Q and later, the Bluetooth and battery entries are skipped by comparing
            // their names with the string resources, so they get no bean and no list row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && detectNameArray[index].equals(getString(R.string.space_hardware_detect_item_name_bluetooth))) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && detectNameArray[index].equals(getString(R.string.space_hardware_detect_item_name_battery))) {
                continue;
            }
            DetectItemBean itemBean = new DetectItemBean();
            itemBean.setType(index);
            itemBean.setName(detectNameArray[index]);
            itemBean.setAbnormalEffects(detectEffectArray[index]);
            itemBean.setServiceKey(detectServiceKeyArray[index]);
            itemBean.setItemViewType(101);

            mDetectItemMap.put(index, itemBean);
            mDetectItems.add(itemBean);
        }

        // 标题栏返回按钮
        SpaceVToolbar toolbar = findViewById(R.id.simple_title_bar);
        toolbar.B0(toolbarClickListener);
        int back_icon = BackIconResolver.getWhiteBackIcon();
        try {
            toolbar.z0(back_icon);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceVToolbar", "setLeftIcon error ", e);
        }

        toolbar.v0(resources.getColor(com.vivo.space.lib.R.color.color_clock));
        exitButton = findViewById(R.id.tv_detect_exit);
        exitButton.setOnClickListener(exitClickListener);
        exitButton.z(true);

        // 初始化控件
        layoutMain = findViewById(R.id.layout_main);
        imageMainBg = findViewById(R.id.image_main_bg);
        imageMainBgResult = findViewById(R.id.image_main_bg_result);
        imageMainState = findViewById(R.id.image_main_state);
        imageContentState = findViewById(R.id.image_content_state);
        tvAutoRate = findViewById(R.id.tv_auto_rate);
        tvDetectResultTitle = findViewById(R.id.tv_detect_result_title);
        tvDetectResult = findViewById(R.id.tv_detect_result);
        tvDetectResultTips = findViewById(R.id.tv_detect_result_tips);
        clickTipsLayout = findViewById(R.id.space_entrance_click_tips_label);

        // 初始化自动检测列表
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(detectAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this));

        // 初始化检测结果列表
        resultRecyclerView = findViewById(R.id.recycler_view_result);
        RecyclerView.LayoutManager resultLayoutManager = new NoScrollLinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(resultLayoutManager);
        resultRecyclerView.setAdapter(resultAdapter);
        resultRecyclerView.setItemAnimator(null);
        resultRecyclerView.addItemDecoration(new SimpleItemDecoration(this));

        // 从 com.vivo.space 跳转过来时隐藏点击提示信息
        if (mSkipPackageName != null && mSkipPackageName.equals("com.vivo.space")) {
            clickTipsLayout.setVisibility(View.GONE);
        } else {
            clickTipsLayout.setVisibility(View.VISIBLE);
        }
        clickTipsLayout.setOnClickListener(new HelpClickListener(this));

        // 刷新数据
        detectAdapter.replaceItems(mDetectItems);
        // The detect adapter now holds mDetectItems, and later in-place state changes only need
        // notifyDataSetChanged.
        detectAdapter.notifyDataSetChanged();
        StatusBarUtils.setStatusBarColor3(0, this);

        // 调整布局参数
        updateLayoutParams();

        // If Bluetooth admin is not allowed, or either cached Wi-Fi or data flag is false (false
        // is the default), the rights dialog is shown and detection waits for onResult. Otherwise
        // detection starts at once.
        String resultFlag = "com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN";
        boolean isAllowWifiAdmin = CachePreferences.getInstance().getBoolean(resultFlag, false);
        boolean isAllowDataAdmin = CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", false);
        if (!RightDialogHelper.isBluetoothAdminAllowed() || !isAllowWifiAdmin || !isAllowDataAdmin) {
            RightDialogHelper dialogHelper = new RightDialogHelper(this);
            dialogHelper.showRightDialog(-1, this);
        } else {
            startDetect();
        }

        // Listens for battery-changed broadcasts for the life of the activity; onDestroy
        // unregisters this same receiver.
        intentFilter = new IntentFilter();
        batteryStateReceiver = new BatteryDetect.BatteryStateReceiver();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryStateReceiver, intentFilter);

        // 上报首页曝光
        reportPVData();

        // Records timestamps under two keys each time the screen is created.
        TimestampRecordManager.getInstance().recordTimestamp("personal_collected_check");
        TimestampRecordManager.getInstance().recordTimestamp("personal_collected_wlan");
    }

    // 上报首页曝光
    private void reportPVData() {
        SafeIntent intent = new SafeIntent(getIntent());
        try {
            String statSource = intent.getStringExtra("com.vivo.space.ikey.NATIVE_INTENT_SOURCE");
            // A null or empty source is sent as an empty string; any exception while reporting is
            // logged and ignored.
            if (TextUtils.isEmpty(statSource)) {
                statSource = "";
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("statSource", statSource);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "211|000|55|077", params);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "reportPVData", e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The window size or split-screen state may have changed, so the header layout is
        // recomputed.
        super.onConfigurationChanged(newConfig);
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        // Each view first gets its default size and margin, so leaving split-screen undoes the
        // compact values. The compact values (dp280 header, dp90 image, dp95 and dp3 margins) are
        // used only in split-window mode when the window is not the main screen of a foldable.
        boolean isInSplitWindowMode = SystemInfoUtils.isInSplitWindowMode(this);

        // 顶部区域高度
        if (layoutMain != null && layoutMain.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutMain.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isInSplitWindowMode && !SystemInfoUtils.isFoldableMainScreen(this)) {
                params.height = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp280);
            }
        }

        // 状态图边距
        if (imageMainState != null && imageMainState.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageMainState.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.space_hardware_auto_detect_state_margin_top);
            params.width = getResources().getDimensionPixelSize(R.dimen.space_hardware_detail_image_state_size);
            params.height = getResources().getDimensionPixelSize(R.dimen.space_hardware_detail_image_state_size);
            if (isInSplitWindowMode && !SystemInfoUtils.isFoldableMainScreen(this)) {
                params.topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp90);
                params.width = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp90);
                params.height = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp90);
            }
        }

        // 状态内容上边距
        if (imageContentState != null && imageContentState.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageContentState.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.space_hardware_auto_detect_content_margin_top);
            if (isInSplitWindowMode && !SystemInfoUtils.isFoldableMainScreen(this)) {
                params.topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp95);
            }
        }
        if (tvAutoRate != null && tvAutoRate.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvAutoRate.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.space_hardware_auto_detect_content_margin_top);
            if (isInSplitWindowMode && !SystemInfoUtils.isFoldableMainScreen(this)) {
                params.topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp95);
            }
        }

        if (tvDetectResult != null && tvDetectResult.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvDetectResult.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
            if (isInSplitWindowMode && !SystemInfoUtils.isFoldableMainScreen(this)) {
                params.topMargin = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls read the new extras instead of
        // the launch intent.
        setIntent(intent);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // The system back key exits through the plain onBackPressed path, never the title path,
        // and the base back handling is reached only through exitActivity.
        backToTitle = false;
        if (showExitDialog()) {
            return;
        }
        exitActivity();
    }

    /**
     * Chooses the super call in exitActivity; only the toolbar listener sets it true.
     */
    private boolean backToTitle = false;

    /**
     * Accessors for the listeners in com.vivo.space.alsavex.ui that drive this screen's views.
     */
    public static ImageView getMainBg(AutoDetectActivity activity) {
        return activity.imageMainBg;
    }

    public static ImageView getMainBgResult(AutoDetectActivity activity) {
        return activity.imageMainBgResult;
    }

    public static RecyclerView getRecyclerView(AutoDetectActivity activity) {
        return activity.recyclerView;
    }

    public static RecyclerView getResultRecyclerView(AutoDetectActivity activity) {
        return activity.resultRecyclerView;
    }

    public static boolean isTimedOut(AutoDetectActivity activity) {
        return activity.timedOut;
    }

    /**
     * Once set, the next exit request skips the confirm dialog and closes at once, the same as
     * after the timeout handler has run.
     */
    public static void setTimedOut(AutoDetectActivity activity) {
        activity.timedOut = true;
    }
    /**
     * Shows the confirm dialog without touching backToTitle.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    };

    /**
     * Returns true when the confirm dialog is shown. After a timeout it calls exitActivity
     * itself and also returns true.
     */
    private boolean showExitDialog() {
        // After a timeout there is no run left to confirm against, so the screen exits at once.
        if (timedOut) {
            exitActivity();
            return true;
        }
        SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(this, -2);
        spaceVDialogBuilder.W(com.vivo.space.lib.R.string.space_lib_common_tips);
        spaceVDialogBuilder.K(R.string.space_hardware_auto_detect_exit_tips);
        spaceVDialogBuilder.S(com.vivo.space.lib.R.string.space_lib_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming stops the helper's run before the screen closes.
                detectPresenter.release();
                exitActivity();
            }
        });
        // Cancel does nothing and leaves the run going.
        spaceVDialogBuilder.M(com.vivo.space.lib.R.string.space_lib_cancel, new CancelClickListener());
        spaceVDialogBuilder.G_2().show();
        return true;
    }

    /**
     * Marks the exit as coming from the title bar, so that exitActivity calls
     * onBackPressedForTitle.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backToTitle = true;
            exitWithConfirm();
        }
    };

    @Override
    public void onResult(boolean b) {
        startDetect();
    }

    /**
     * Public entry to the confirm-then-exit flow; it uses the current backToTitle value.
     */
    public void exitWithConfirm() {
        if (showExitDialog()) {
            return;
        }
        exitActivity();
    }

}
