/*
 * Offers the user a satisfaction evaluation of the robot chat session by inserting an evaluation
 * item into the chat. init stores the page state on the single lazily created instance, and
 * startShowTimer arms a java.util.Timer that runs a RefreshTask once after 60000 ms.
 * requestRobotEvalCheck asks the server, off the main thread, whether the session is already
 * evaluated. onRobotEvalCheckSuccess turns a not-evaluated answer into a PeopleEvalItem that is
 * added to the adapter and saved as a chat record. Each stage re-checks isEvalBlocked, and the
 * show time stored in ServicePreferences suppresses the prompt for the next 24 hours.
 */
package app.customservice;

import com.vivo.space.service.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import account2.UserInfoManager;

import app.obveto.NetRequestUtils;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;
import app.service2.BooleanResponse;
import app.service2.ServiceConfigResponse;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.live.fragment.LightEffectForwardingCallback;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.ChatRecordHelper;
import com.vivo.space.service.customservice.CtsChatViewHelper;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.service.widget.customservice.CtsAdapter;

import io.reactivex.disposables.Disposable;
import space.db.CustomServiceRecord;
import network.retrofit.RetrofitClients;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class RobotEvalManager {

    private static final ResettableLazy<RobotEvalManager> instance = new ResettableLazy<RobotEvalManager>() {
        @Override
        protected RobotEvalManager create() {
            return new RobotEvalManager();
        }
    };

    /**
     * Subscription of the pending evaluation check, kept so cancelShowTimer can dispose it before
     * a late response arrives.
     */
    private Disposable checkDisposable;

    /**
     * Timer and task are nulled on cancel because a cancelled java.util.Timer or TimerTask cannot
     * be scheduled again, so startShowTimer must build fresh ones.
     */
    private Timer timer;

    private TimerTask timerTask;

    private String sessionId = "";

    /**
     * Page context from init. It must be a live Activity or isEvalBlocked stops every step, and it
     * also supplies the resources for the fallback feedback lists.
     */
    private Context context;

    private ViewGroup container;

    private CtsItemListener clickListener;

    private CtsAdapter adapter;

    private CtsChatViewHelper queryHandler;

    private RobotEvalManager() {
    }

    public static RobotEvalManager getInstance() {
        return instance.get();
    }

    /**
     * Handles the result of the robot evaluation check and, when not yet evaluated,
     * inserts the robot satisfaction evaluation item into the chat.
     */
    public static void onRobotEvalCheckSuccess(RobotEvalManager manager, BooleanResponse response) {
        LogUtils.debug("RobotEvalManager", "robotEvalCheck is success");
        // A null response only logs. getData() false means the session is not yet evaluated and
        // leads to the display path; true means it already was.
        if (response == null) {
            LogUtils.debug("RobotEvalManager", "robotEvaCheckBean is null");
        } else if (!response.getData()) {
            LogUtils.debug("RobotEvalManager", "realShowRobotEval");
            // Checked again here because the Activity may have finished, a human session may have
            // begun or another prompt may have been shown while the request was in flight.
            if (manager.isEvalBlocked()) {
                LogUtils.debug("RobotEvalManager", "realShowRobotEval not show robotEvalView");
            } else if (!TextUtils.isEmpty(manager.sessionId) && !CtsMessageManager.getInstance().isInSession()) {
                // Feedback options come from the server config when its list is non-empty,
                // otherwise from the app's string-array resources. The satisfied and unsatisfied
                // lists fall back independently of each other.
                ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig satisfyConfig =
                        new ServiceConfigResponse.ServiceConfig.RelatedQuestionGroup.RelatedManualQuestion.RelatedCategory.SatisfyDataConfig();
                CtsConfig config = CtsConfig.INSTANCE;
                List<String> satisfyList = config.config.getEvalConfig().getSatisfyFeedbacks();
                if (satisfyList != null && !satisfyList.isEmpty()) {
                    satisfyConfig.setSatisfyData(satisfyList);
                } else {
                    satisfyConfig.setSatisfyData(Arrays.asList(manager.context.getResources()
                            .getStringArray(R.array.space_service_customer_service_robot_satisfy_feedback)));
                }
                List<String> unsatisfyList = config.config.getEvalConfig().getUnsatisfyFeedbacks();
                if (unsatisfyList != null && !unsatisfyList.isEmpty()) {
                    satisfyConfig.setUnSatisfyData(unsatisfyList);
                } else {
                    satisfyConfig.setUnSatisfyData(Arrays.asList(manager.context.getResources()
                            .getStringArray(R.array.space_service_customer_service_robot_unsatisfy_feedback)));
                }
                // The item carries view type 1041, the robot session id, the feedback config and
                // the current time, and it takes the click listener given to init.
                PeopleEvalItem item = new PeopleEvalItem();
                item.setItemViewType(1041);
                item.setRobotSessionId(manager.sessionId);
                item.setSatisfyConfigBean(satisfyConfig);
                item.setUseRandomService(true);
                item.setServicePeopleIndex(5);
                item.setMsgTime(System.currentTimeMillis());
                item.setNewData(1);
                item.setGetItemClickListener(manager.clickListener);
                String json;
                // A serialization failure leaves json empty, which skips the display below instead
                // of throwing.
                try {
                    json = new Gson().toJson(item);
                } catch (Exception e) {
                    LogUtils.exception("RobotEvalManager", "peopleEvalItem json error", e);
                    json = "";
                }
                // Nothing is shown unless init supplied both the adapter and the query helper.
                if (!TextUtils.isEmpty(json) && manager.adapter != null && manager.queryHandler != null) {
                    LogUtils.debug("RobotEvalManager", "real show robot eval view");
                    // The item goes to the adapter for immediate display and, through
                    // queryHandler, into CustomServiceRecord as an insert built from the openId,
                    // the item time and its JSON.
                    ContentValues values = ChatRecordHelper.buildRecordValues(
                            UserInfoManager.getInstance().getOpenId(), 43, item.getMsgTime(), json, 1, "");
                    ArrayList items = new ArrayList<>();
                    items.add(item);
                    manager.adapter.addItems(items, false, false);
                    manager.queryHandler.startInsert(-1, item, CustomServiceRecord.contentUri, values);
                    manager.queryHandler.refreshChatList();
                    // Saving the show time starts the 24-hour suppression that isEvalBlocked
                    // enforces.
                    ServicePreferences.getInstance()
                            .putLong("com.vivo.space.service.spkey.SERVICE_CTS_ROBOT_EVA_TIME_KEY",
                            System.currentTimeMillis());
                }
            } else {
                LogUtils.debug("RobotEvalManager", "not fill case");
            }
        } else {
            LogUtils.debug("RobotEvalManager", "It has already been evaluated");
        }
    }

    static ViewGroup getContainer(RobotEvalManager manager) {
        return manager.container;
    }

    /**
     * 请求服务端检查机器人会话是否已评价
     */
    static void requestRobotEvalCheck(RobotEvalManager manager) {
        LogUtils.debug("RobotEvalManager", "reqRobotEvalCheck");
        if (manager.isEvalBlocked()) {
            LogUtils.debug("RobotEvalManager", "reqRobotEvalCheck not show robotEvalView");
            return;
        }
        HashMap<String, String> params = NetRequestUtils.getCommonParams(manager.context);
        params.put("sessionId", manager.sessionId);
        CtsConfig config = CtsConfig.INSTANCE;
        // appCode falls back to "paradise" while CtsConfig is not initialised.
        params.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
        // The call runs on the IO scheduler and is observed on the main thread. The disposable is
        // stored for cancelShowTimer; the success consumer is built with this manager, and errors
        // go to RobotEvalCheckErrorConsumer.
        manager.checkDisposable = RetrofitClients.custRetrofit.create(CtsNetService.class).robotEvalCheck(params)
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new LightEffectForwardingCallback(manager), new RobotEvalCheckErrorConsumer());
    }

    /**
     * @param context 页面context
     */
    public void init(Context context, String sessionId, ViewGroup container, CtsChatViewHelper queryHandler,
                     CtsAdapter adapter, CtsItemListener clickListener) {
        // Must run before startShowTimer, because isEvalBlocked returns true until a live Activity
        // context and a non-empty sessionId are set. A later call overwrites every value on the
        // shared instance.
        this.context = context;
        this.sessionId = sessionId;
        this.container = container;
        this.queryHandler = queryHandler;
        this.adapter = adapter;
        this.clickListener = clickListener;
    }

    /**
     * 结束机器人满意度评价定时器
     */
    public void cancelShowTimer() {
        // Does nothing for parts that are not armed. It also disposes a check already in flight,
        // so no result from it reaches the subscriber after cancellation.
        LogUtils.debug("RobotEvalManager", "cancelShowRobotEvalTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
        }
    }

    public void startShowTimer() {
        if (isEvalBlocked()) {
            LogUtils.debug("RobotEvalManager", "showRobotEvalView not show robotEvalView");
            return;
        }
        // Cancelling first leaves at most one pending timer and clears the old task, so a new
        // RefreshTask is built below.
        cancelShowTimer();
        LogUtils.debug("RobotEvalManager", "startShowRobotEvalTimer");
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new RefreshTask(RobotEvalManager.this);
        }
        // Fires once, one minute after the call; it does not repeat.
        timer.schedule(timerTask, 60000);
    }

    /**
     * 屏蔽条件
     * 1、页面销毁或不是Activity 2、机器人的sessionId为空 3、人工服务中 4、1天内show过满意度评价
     * @return boolean
     */
    private boolean isEvalBlocked() {
        // Any matching clause returns true. The time clause compares the elapsed time with 24 * 60
        // * 60 * 1000 = 86,400,000 ms. With no stored time the default 0 makes the gap the whole
        // current epoch time, so a first prompt is never held back, while a prompt shown at 10:00
        // blocks until 10:00 the next day.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            LogUtils.debug("RobotEvalManager", "Activity is destroyed");
            return true;
        } else if (TextUtils.isEmpty(sessionId) || CtsMessageManager.getInstance().isInSession()
                || (System.currentTimeMillis() - ServicePreferences.getInstance().getLong("com.vivo.space.service.spkey.SERVICE_CTS_ROBOT_EVA_TIME_KEY", 0) < 24 * 60 * 60 * 1000)) {
            LogUtils.debug("RobotEvalManager", "not show robotEvalView");
            return true;
        }
        return false;
    }
}
