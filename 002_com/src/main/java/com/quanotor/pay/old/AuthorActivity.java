/*
 * Runs a payment authorization step and reports its outcome to a remote callback. Each instance
 * pushes a weak reference to itself onto a shared static stack in onCreate, and any outcome
 * finishes every live instance on that stack, delivering a result or cancel to each one's
 * callback. Started without a data URI, it asks a service-fetcher binder from the extras for work,
 * and AuthorServiceCallback stores the callback and launches account opening or authorization.
 * Started with a data URI, it takes the parameterKey query value as the result.
 */
package com.quanotor.pay.old;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanotor.pay.R;

import java.lang.ref.WeakReference;
import java.util.Stack;

import quanotor.AuthorRequestListener;
import quanotor.AuthorizeLauncher;
import quanotor.AuthorizeParams;
import quanotor.BundleUtils;
import quanotor.OldServiceFetcher;
import quanotor.OpenAccountLauncher;
import quanotor.OpenAccountParams;
import quanotor.PayResultCallback;

public class AuthorActivity extends Activity {

  /**
   * Shared by all instances and guarded by synchronizing on itself; weak references let a
   * destroyed activity be collected even if it was never popped.
   */
  private static final Stack<WeakReference<AuthorActivity>> activityStack = new Stack<>();
  /**
   * Volatile because the service callback writes it and a later finish of the stack reads it,
   * possibly on another thread.
   */
  private volatile PayResultCallback callback;

  /**
   * Pops every entry, finishes each activity still alive and passes result to its callback if one
   * was set; collected entries are just dropped. A RemoteException from one callback is printed
   * and the loop goes on.
   */
  private static void finishAllWithResult(final String result) {
    synchronized (activityStack) {
      while (!activityStack.empty()) {
        final AuthorActivity activity;
        if ((activity = activityStack.pop().get()) != null) {
          activity.finish();
          if (activity.callback != null) {
            try {
              activity.callback.onResult(result);
            } catch (RemoteException ignore) {
              ignore.printStackTrace();
            }
          }
        }
      }
    }
  }

  private static void finishAllWithCancel() {
    synchronized (activityStack) {
      while (!activityStack.empty()) {
        final AuthorActivity activity;
        if ((activity = activityStack.pop().get()) != null) {
          activity.finish();
          if (activity.callback != null) {
            try {
              activity.callback.onCancel();
            } catch (RemoteException ignore) {
              ignore.printStackTrace();
            }
          }
        }
      }
    }
  }

  @Override protected final void onCreate(@Nullable final Bundle savedInstanceState) {
    synchronized (activityStack) {
      // Pushed before any failure path so the static finish calls below also finish this instance.
      activityStack.push(new WeakReference<>(this));
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_author);
    final Intent intent;
    if ((intent = getIntent()) == null) {
      finishWithFailure();
    } else {
      final Uri uri;
      if ((uri = intent.getData()) == null) {
        final Bundle extras;
        if ((extras = intent.getExtras()) == null) {
          finishWithFailure();
        } else {
          final OldServiceFetcher fetcher;
          if ((fetcher = OldServiceFetcher.Stub.asInterface(BundleUtils.getBinder(extras, "KEY_OLD_SERVICE_FETCHER"))) == null) {
            finishWithFailure();
          } else {
            try {
              fetcher.fetch(new AuthorServiceCallback());
            } catch (RemoteException e) {
              e.printStackTrace();
              finishWithFailure();
            }
          }
        }
      } else {
        try {
          final String s;
          // The value goes to the whole stack, so the earlier instance that stored the callback
          // receives it too. Any exception while reading, such as on an opaque URI, counts as
          // failure.
          if (TextUtils.isEmpty(s = uri.getQueryParameter("parameterKey"))) {
            finishWithFailure();
          } else {
            finishAllWithResult(s);
          }
        } catch (Exception ignore) {
          finishWithFailure();
        }
      }
    }
  }

  /**
   * Static, so a failure finishes every stacked instance, not only the caller.
   */
  private static void finishWithFailure() {
    finishAllWithResult("{\"payStatus\":\"JDP_PAY_FAIL\"}");
  }

  final class AuthorServiceCallback extends AuthorRequestListener.Stub {

    @Override public final void openAccount(final String pin, final String token, final String orderInfo, final PayResultCallback callback) {
      // Stored before launching so any later finish of the stack can report to it.
      AuthorActivity.this.callback = callback;
      startOpenAccount(AuthorActivity.this, token, pin, orderInfo);
    }

    @Override public final void authorize(final String pin, final boolean realNameStatus, final String payPassStatus, final String token, final String orderInfo, final String url, final String orderPrefix, final PayResultCallback callback) {
      AuthorActivity.this.callback = callback;
      startAuthorize(AuthorActivity.this, pin, realNameStatus, payPassStatus, orderInfo, token, url, orderPrefix);
    }
  }

  /**
   * Parameter order differs from the caller's and from OpenAccountParams, so match arguments by
   * name when editing; a false from launch cancels the whole stack.
   */
  static void startOpenAccount(final AuthorActivity activity, final String token, final String pin, final String orderInfo) {
    final OpenAccountLauncher openAccount;
    if (!(openAccount = new OpenAccountLauncher(new WeakReference<Activity>(activity), "openAccount", new OpenAccountParams(pin, token, orderInfo))).launch()) {
      finishAllWithCancel();
    }
  }

  /**
   * A false from launch cancels the whole stack; token and orderInfo swap positions between this
   * signature and AuthorizeParams.
   */
  static void startAuthorize(final AuthorActivity activity, final String pin, final boolean realNameStatus, final String payPassStatus, final String orderInfo, final String token, final String url, final String orderPrefix) {
    final AuthorizeLauncher authorize;
    if (!(authorize = new AuthorizeLauncher(new WeakReference<Activity>(activity), pin, realNameStatus, new AuthorizeParams(token, orderInfo, payPassStatus, url, orderPrefix))).launch()) {
      finishAllWithCancel();
    }
  }

  private boolean wasPaused;

  @Override protected final void onPause() {
    super.onPause();
    wasPaused = true;
  }

  // Coming back after having been paused is reported as a cancelled payment.
  @Override protected final void onResume() {
    super.onResume();
    // The first resume after onCreate sees false, so only a return after a pause reports cancel.
    if (wasPaused) {
      wasPaused = false;
      finishAllWithResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
    }
  }
}
