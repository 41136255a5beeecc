/*
 * Decides whether the current user is real-name verified and, once so, hands a caller's result
 * code back. A check moves from the cached flag in UserInfoManager to a forum sign request, then
 * to a phone lookup through the account service, and last to a dialog offering web verification or
 * cancel. Positive answers are written back to UserInfoManager, so later checks return at once.
 * One shared instance holds the pending callback, code, context, sign call and account listener;
 * release detaches the listener and cancels the call.
 */
package app.realname;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import account2.UserInfoManager;
import app.json.JsonParserUtil2;
import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.torviria.widget.dialog.VDialog;
import com.vivo.space.component.forumauth.ForumAuthInsService;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import ui.toast.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;

public final class RealNameVerifier {
    private static final String TAG = "RealNameVerifyManager";
    private static ResettableLazy<RealNameVerifier> instance = new ResettableLazy<RealNameVerifier>() {

        @Override
        protected final RealNameVerifier create() {
            return new RealNameVerifier();
        }
    };

    /**
     * accountManager, callback, resultCode and context stay unset until checkRealNameWithCallback
     * reaches the account lookup. That lookup fills them for accountInfoListener and the dialog
     * buttons, and each later lookup overwrites them.
     */
    private BBKAccountManager accountManager;
    private ResultCallback callback;
    private CancelListener cancelListener;
    private Context context;
    private VDialog dialog;
    private int resultCode;
    /**
     * The latest forum sign request; every check replaces it and release cancels it.
     */
    private Call<ForumSignResponse> signCall;
    /**
     * Handles one account info reply, then unregisters itself on every path, including a caught
     * exception or a rethrown error, so each lookup must register it afresh.
     */
    private OnAccountInfoRemouteResultListener accountInfoListener = new OnAccountInfoRemouteResultListener() {
        @Override
        public final void onAccountInfoResult(String str) {
            block: {
                try {
                    try {
                        // Malformed JSON lands in the catch below: it is logged, no callback runs
                        // and nothing is shown.
                        JSONObject jSONObject = new JSONObject(str);
                        String stringOrDefault = JsonParserUtil2.getStringOrDefault("phonenum", jSONObject, (String) null);
                        // A phonenum key with an empty value means no bound phone, so the verify
                        // dialog opens. A non-empty value counts as verified, and no key at all
                        // shows the network-exception toast.
                        if (jSONObject.has("phonenum")) {
                            if (TextUtils.isEmpty(stringOrDefault)) {
                                RealNameVerifier device = RealNameVerifier.this;

                                // context here is the field stored by checkRealNameWithCallback.
                                device.createVerifyDialog(context);
                            } else {
                                // Caches the number and the verified flag, then passes the stored
                                // resultCode to the stored callback, if any.
                                UserInfoManager.getInstance().savePhoneNum(stringOrDefault);
                                UserInfoManager.getInstance().setRealNameVerified();
                                if (RealNameVerifier.this.callback != null) {
                                    RealNameVerifier.this.callback.onResult(RealNameVerifier.this.resultCode);
                                }
                            }
                        } else {
                            ToastUtils.makeToastFromResource(RealNameVerifier.this.context, R.string.space_lib_net_connect_exception, 0).show();
                        }
                    } catch (Exception exception) {
                        LogUtils.info("RealNameVerifyManager", "onAccountInfoResult: Exception = " + exception);
                        // Leaves the labeled block so the unregister after it still runs.
                        break block;
                    }
                } catch (Throwable throwable) {
                    // Errors other than Exception also detach the listener before propagating.
                    if (RealNameVerifier.this.accountManager != null) {
                        RealNameVerifier.this.accountManager.unRegistonAccountInfoRemouteResultListeners(RealNameVerifier.this.accountInfoListener);
                    }
                    throw throwable;
                }
                if (RealNameVerifier.this.accountManager != null) {
                    RealNameVerifier.this.accountManager.unRegistonAccountInfoRemouteResultListeners(RealNameVerifier.this.accountInfoListener);
                    return;
                }
                return;
            }
            if (RealNameVerifier.this.accountManager == null) {
                return;
            }
            RealNameVerifier.this.accountManager.unRegistonAccountInfoRemouteResultListeners(RealNameVerifier.this.accountInfoListener);
        }
    };

    public interface CancelListener {
        void onCancel();
    }

    public interface ResultCallback {
        void onResult(int resultCode);
    }

    interface SignVerifyCallback {
        void onSigned();

        void onUnsigned();
    }

    public interface VerifyResultCallback {
        void onVerifyResult(int resultCode);
    }

    public static RealNameVerifier getInstance() {
        return (RealNameVerifier) instance.get();
    }

    // Accessors for the dialog button listeners of this package.
    static Context getContext(RealNameVerifier verifier) {
        return verifier.context;
    }

    static CancelListener getCancelListener(RealNameVerifier verifier) {
        return verifier.cancelListener;
    }

    /**
     * Skips any part not yet started: the listener is detached only if a lookup set
     * accountManager, and the call is cancelled only if one was made.
     */
    public final void release() {
        BBKAccountManager b1 = this.accountManager;
        if (b1 != null) {
            b1.unRegistonAccountInfoRemouteResultListeners(this.accountInfoListener);
        }
        Call<ForumSignResponse> g1 = this.signCall;
        if (g1 != null) {
            g1.cancel();
        }
    }

    /**
     * For a VerifyResultCallback: returns at once when the flag is already set, otherwise asks the
     * forum whether this openId has signed. Signed passes resultCode2 back and sets the flag.
     * Unsigned, which includes any failed request, defers to checkRealNameWithCallback, which
     * checks the flag and queries the forum again before the phone lookup.
     */
    public final void checkRealName(Context context2, VerifyResultCallback verifyResultCallback, int resultCode2) {
        RealNameCallbackAdapter realNameCallbackAdapter = new RealNameCallbackAdapter(verifyResultCallback);
        if (UserInfoManager.getInstance().isRealNameVerified()) {
            realNameCallbackAdapter.onResult(resultCode2);
            return;
        }
        // Kept in signCall so release can cancel it; the answer arrives later through
        // ForumSignCallback.
        this.signCall = ForumAuthInsService.instance.requestForumOfficialSign(new ForumSignRequest(UserInfoManager.getInstance().getOpenId()));
        this.signCall.enqueue(new ForumSignCallback(new SignVerifyCallback() {

            @Override
            public final void onSigned() {
                realNameCallbackAdapter.onResult(resultCode2);
                UserInfoManager.getInstance().setRealNameVerified();
            }

            @Override
            public final void onUnsigned() {
                checkRealNameWithCallback(context2, realNameCallbackAdapter, resultCode2);
            }
        }));
    }

    /**
     * For a ResultCallback, with the same flag and forum checks. When the forum says unsigned, a
     * phone number already cached for the openId counts as verified. Without one, the account
     * service is asked and accountInfoListener completes the check. context2 must be an Activity
     * on that path, since it is cast for getAccountInfoRemote.
     */
    public final void checkRealNameWithCallback(Context context2, ResultCallback callback2, int resultCode2) {
        if (UserInfoManager.getInstance().isRealNameVerified()) {
            callback2.onResult(resultCode2);
            return;
        }
        this.signCall = ForumAuthInsService.instance.requestForumOfficialSign(new ForumSignRequest(UserInfoManager.getInstance().getOpenId()));
        this.signCall.enqueue(new ForumSignCallback(new SignVerifyCallback() {

            @Override
            public final void onSigned() {
                callback2.onResult(resultCode2);
                UserInfoManager.getInstance().setRealNameVerified();
            }

            @Override
            public final void onUnsigned() {
                if (TextUtils.isEmpty(UserInfoManager.getInstance().getPhoneNumByOpenId())) {
                    // No phone number known yet: ask the account service for it
                    RealNameVerifier.this.callback = callback2;
                    RealNameVerifier.this.resultCode = resultCode2;
                    RealNameVerifier.this.context = context2;
                    RealNameVerifier.this.accountManager = BBKAccountManager.getInstance(context2);
                    RealNameVerifier.this.accountManager.getAccountInfoRemote(false, (Activity) context2);
                    RealNameVerifier.this.accountManager.registeonAccountInfoRemouteResultListeners(RealNameVerifier.this.accountInfoListener);
                    return;
                }
                callback2.onResult(resultCode2);
                UserInfoManager.getInstance().setRealNameVerified();
            }
        }));
    }

    public final void setCancelListener(CancelListener cancelListener2) {
        this.cancelListener = cancelListener2;
    }

    /**
     * The dialog cannot be cancelled or closed by an outside touch, so it is left through a
     * button. Cancel reaches cancelListener; the other button opens the web page using the stored
     * context.
     */
    public final void createVerifyDialog(Context context) {
        LogUtils.debug(TAG, "createVerifyDialog: context " + context);
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
        builder.setMessage(com.vivo.space.component.R.string.space_component_user_id_verify_prompt);
        builder.setNegativeButton(com.vivo.space.component.R.string.space_component_id_verify_dialog_cancel, new CancelClickListener(this));
        builder.setPositiveButton(com.vivo.space.component.R.string.space_component_verify_by_mobilePhone_number, new OpenRealNameWebListener(this));
        builder.setOnDismissListener(new NoOpDismissListener());
        builder.setCancelable(false);
        VDialog f1 = builder.create();
        this.dialog = f1;
        f1.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }
}
