package com.ralvito.jingxuan;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.mallserver.AppHost;
import com.ralvito.mallserver.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** Starting the app and a user's steps, for the job tests. */
public final class TestApp {

    public static MallServer server() throws Exception {
        forgetSession();
        return new MallServer().start();
    }

    /**
     * A fresh install: Robolectric keeps static state from one test to the next in the same JVM, so the
     * preferences PrefUtils holds and the session App keeps in memory are dropped and read again; the last tests'
     * screens leave the event buses (their subscribers would answer this test's events) and a paid answer
     * left for Alipay is dropped. App's start hands the last test's session, still in its memory, to background
     * preference writes: these must land in the last test's preferences before those are dropped, or they write it
     * into this test's.
     */
    public static void forgetSession() throws Exception {
        Field pool = Class.forName("org.jetbrains.anko.AsyncKt").getDeclaredField("executor");
        pool.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor writes = (java.util.concurrent.ThreadPoolExecutor) pool.get(null);
        until(() -> writes.getActiveCount() == 0);
        Field cached = com.ralvito.jingxuan.utils.PrefUtils.class.getDeclaredField("preferences");
        cached.setAccessible(true);
        cached.set(null, null);
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field pushListeners = com.ralvito.jingxuan.c.EventBusHelper.class.getDeclaredField("listeners");
        pushListeners.setAccessible(true);
        ((java.util.List<?>) pushListeners.get(com.ralvito.jingxuan.c.EventBusHelper.getInstance())).clear();
        Field paid = com.alipay.sdk.app.PayTask.class.getDeclaredField("nextPaid");
        paid.setAccessible(true);
        paid.set(null, false);
        App.Companion.setToken("");
        App.Companion.setUserId("");
        readSessionAgain();
    }

    /** App reads the session and the city from the preferences again, as at its start (where its memory holds none). */
    public static void readSessionAgain() throws ReflectiveOperationException {
        java.lang.reflect.Method sync = App.class.getDeclaredMethod("syncSessionState");
        sync.setAccessible(true);
        sync.invoke(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A later start: the launcher goes straight to MainActivity. */
    public static Activity startAtMain() throws Exception {
        App.Companion.setFristStart(false);
        return AppHost.launch();
    }

    /**
     * Starts the activity of this class that the app started; others opened meanwhile (such as the gift
     * screen the home tab opens for a visitor) are passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        for (android.content.Intent started; (started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(started.getComponent().getClassName())) return type.cast(AppHost.start(started));
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The activity goes to the back and comes to the front again, as when a screen it opened closes. */
    public static void backToFront(Activity activity) {
        android.app.Instrumentation system = new android.app.Instrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A finger drags this layout down and lets go. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], layout.getWidth() / 2f, step[1], 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper for this long in real time (for answers that land later, and one-second debounces). */
    public static void runFor(long millis) {
        long start = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - start > millis);
    }

    /** The day this many days from today, as "yyyy-MM-dd". */
    public static String daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Signs in on the login screen with the picture captcha and the SMS code the server issued. */
    public static void signIn(MallServer server, String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_pic_code, server.captchaFor((String) field(login, "imageCodeTag")));
        tap(login, R.id.login_iv_sms_code);
        until(() -> server.smsCodeFor(phone) != null);
        type(login, R.id.login_et_sms_code, server.smsCodeFor(phone));
        tap(login, R.id.login_btn_login);
        until(login::isFinishing);
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per frame). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view with exactly this text. */
    public static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no shown view with text " + text + " in " + AppHost.texts(activity));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
