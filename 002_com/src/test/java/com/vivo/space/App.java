package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.performance.CrashHandler;
import com.vivo.space.ui.LogoActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.sync.Mutex;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.device.DeviceIdProvider;
import app.lifecycle.ActivityStack;
import app.ui.FastClickUtils;
import stubs.mmkv.ShadowMMKV;
import stubs.server.space.SpaceServer;

/**
 * Starts the app as a new user does, against the stand-in server: the launcher's activity, its
 * privacy agreement, then the tab screen. The app's requests run on their own threads; idleUntil
 * idles the main looper until what they bring shows.
 */
public final class App {

    /** The screens that the tests before this one left open (a new process has none). */
    private static final Set<Activity> earlier = Collections.newSetFromMap(new WeakHashMap<>());

    private App() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SpaceServer server() throws Exception {
        return SpaceServer.start();
    }

    /** The launcher's activity on a fresh install, showing its privacy agreement. */
    public static ActivityController<LogoActivity> launch() throws Exception {
        server();
        // A fresh install: Robolectric clears the app's other stores between tests, not MMKV's,
        // and a new process: the taps' guard starts with no tap (Robolectric's clock restarts).
        ShadowMMKV.reset();
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        // In one process the crash handler is set up once; each test's Application sets it up again,
        // and it would pass an uncaught exception on to itself without end.
        ReflectionHelpers.setField(CrashHandler.getInstance(), "defaultHandler", null);
        // Robolectric drops the main looper's messages between tests: had the event bus's delivery
        // to the main thread been pending at the last test's end, it would stay marked as under way
        // and deliver no event that another thread posts (as a channel of the app's bus would hold
        // back its later posts); a new process starts with none pending and no channels.
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            ReflectionHelpers.setField(poster, "handlerActive", false);
            while (ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(poster, "queue"), "poll") != null) {
                // the last test's events, for its screens
            }
        }
        synchronized (LiveDataBus.getInstance()) {
            ((Map<?, ?>) ReflectionHelpers.getField(LiveDataBus.getInstance(), "channels")).clear();
        }
        // Nor is the lock of the private messages' database writes held: a write of the last test
        // (a sent message's status and session) whose resumption on the main thread was among the
        // dropped messages would hold it for good, and no later message's session would be stored.
        // One still under way is let finish first.
        Mutex lock = ForumPersonalMessageHelper.mutex;
        for (long end = System.currentTimeMillis() + 5_000; lock.isLocked() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
        if (lock.isLocked()) {
            lock.unlock(null);
        }
        // Nor has it loaded the search header's words (the manager keeps them for the process).
        SearchWordsManager.getInstance().reset();
        ReflectionHelpers.setField(SearchWordsManager.getInstance(), "firstLoad", true);
        // Nor has it read the phone's identifiers (the app keeps them once read).
        DeviceIdProvider.refresh();
        // Nor are the last tests' screens its own: an answer that reaches one of them late may still
        // show a dialog there (the own page's nickname choice), which is not this start's.
        earlier.addAll(ActivityStack.getInstance().getActivities());
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LogoActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup();
        idle();
        return logo;
    }

    /** From the launcher through the agreement (accepted) to the tab screen. */
    public static VivoSpaceTabActivity start() throws Exception {
        launch();
        press(Dialog.BUTTON_POSITIVE);
        return next(VivoSpaceTabActivity.class);
    }

    /** A button of the dialog on top of this test's screens. */
    public static void press(int button) {
        VDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            Context context = shown.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown instanceof VDialog && !earlier.contains(context)) {
                dialog = (VDialog) shown;
            }
        }
        assertTrue(dialog.isShowing());
        dialog.f(button).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the app's requests come back. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Draws what the activity's window shows into target/NAME. */
    public static void draw(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The activity of that type that the app started (other starts before it are passed over), brought up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
            assertTrue("no start of " + type.getName(), intent != null);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
