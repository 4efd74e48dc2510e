package com.dalrevex.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.common_api.download.DownloadService;
import com.dalrevex.dj.business_api.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** What the app's tests share: the stand-in server, waiting on the main looper, what a screen shows. */
public final class TestApp {
    private TestApp() {
    }

    /** The stand-in API server; started before the app so that the app's settings point at it. */
    public static ApiServer server() {
        if (!backgroundCounted) {
            countBackgroundWork();
        }
        try {
            return ApiServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger BACKGROUND = new java.util.concurrent.atomic.AtomicInteger();
    private static boolean backgroundCounted;

    /** Counts the work that LiveData, paging and Room hand to their background threads, so that settle() can wait for it. */
    private static void countBackgroundWork() {
        androidx.arch.core.executor.DefaultTaskExecutor real = new androidx.arch.core.executor.DefaultTaskExecutor();
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(new androidx.arch.core.executor.TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                BACKGROUND.incrementAndGet();
                real.executeOnDiskIO(() -> {
                    try {
                        runnable.run();
                    } finally {
                        BACKGROUND.decrementAndGet();
                    }
                });
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                real.postToMainThread(runnable);
            }

            @Override
            public boolean isMainThread() {
                return real.isMainThread();
            }
        });
        backgroundCounted = true;
    }

    /** Waits until the background work started so far has ended and what it posted has run. */
    public static void settle() {
        waitFor(() -> BACKGROUND.get() == 0);
    }

    /**
     * Runs what the main looper has due, task by task. A screen on top that has finished is
     * destroyed between tasks, with the dialogs on it, as the system does (Robolectric leaves it
     * running): a loading dialog shown on it as it closed would spin on, and idle never end.
     */
    public static void idle() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            Activity top = com.dalrevex.base.activity.ActivityStack.getTopActivity();
            if (top != null && top.isFinishing() && !top.isDestroyed()) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
            } else if (looper.isIdle()) {
                return;
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /**
     * The system's part in a download: DownloadService, bound when DownloadManager binds it;
     * runDownloads() delivers what DownloadManager has started since.
     */
    public static class Downloads {
        private final Application app = RuntimeEnvironment.getApplication();
        private final ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();

        public Downloads() {
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, DownloadService.class), service.get().onBind(null));
        }

        /** Robolectric records a bind as a start of the same intent: each intent is delivered once. */
        private final java.util.Set<Intent> delivered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

        public void runDownloads() {
            idle();  // the connection, which registers DownloadManager's callback
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (started.getComponent().getClassName().equals(DownloadService.class.getName()) && delivered.add(started)) {
                    service.withIntent(started).startCommand(0, 1);
                }
            }
        }
    }

    /**
     * The app from its launcher, the guide seen on an earlier run and the permissions granted: the
     * main screen, kept running.
     */
    public static org.robolectric.android.controller.ActivityController<com.dalrevex.dj_android.MainActivity> launchMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        com.dalrevex.common_api.pool.cache.CacheManager.getInstance().putString("enter_app", "1");
        Activity splash = Robolectric.buildActivity(com.dalrevex.dj_android.SplashActivity.class).setup().get();
        org.robolectric.android.controller.ActivityController<com.dalrevex.dj_android.MainActivity> main =
                Robolectric.buildActivity(com.dalrevex.dj_android.MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return main;
    }

    /** Taps the tab at that place of the activity's tab bar (main_bottom). */
    public static void tapTab(Activity activity, int index) {
        android.view.ViewGroup bar = activity.findViewById(com.dalrevex.dj_android.R.id.main_bottom);
        ((android.view.ViewGroup) bar.getChildAt(index)).getChildAt(1).performClick();
        idle();
    }

    /** Signs in on the sign-in screen, opened as the app opens it, and waits until it closes. */
    public static void signIn(String account, String password) {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/sign/sign").navigation(host, 8);
        androidx.fragment.app.FragmentActivity sign = (androidx.fragment.app.FragmentActivity) follow(host);
        com.dalrevex.sign_module.binding.SignFragmentBinding normal = androidx.databinding.DataBindingUtil.getBinding(
                sign.getSupportFragmentManager().findFragmentByTag("normal").getView());
        normal.mEditAccountView.setText(account);
        normal.mEditPassWordView.setText(password);
        normal.agreeCheckBox.performClick();
        idle();
        normal.loginButton.performClick();
        waitFor(sign::isFinishing);
    }

    /** Opens the activity that the given one started last, as the system would. */
    /** Back on a screen that follow opened, once the one above it has closed: paused and resumed as on return. */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> CONTROLLERS = new java.util.HashMap<>();

    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment (a page or dialog) of that type shown anywhere on the screen, once it is there. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = shown(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentManager manager, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.Fragment found = type.isInstance(fragment) && fragment.getView() != null ? fragment : shown(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing exactly that text under the root, or its nearest clickable parent. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of a dialog fragment of that type shown on the screen, once it is there. */
    public static View dialog(androidx.fragment.app.FragmentActivity activity, Class<? extends androidx.fragment.app.DialogFragment> type) {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = dialogIn(activity.getSupportFragmentManager(), type)) != null);
        return ((androidx.fragment.app.DialogFragment) found[0]).getDialog().getWindow().getDecorView();
    }

    private static androidx.fragment.app.Fragment dialogIn(androidx.fragment.app.FragmentManager manager, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.Fragment found = type.isInstance(fragment) && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null && ((androidx.fragment.app.DialogFragment) fragment).getDialog().isShowing()
                    ? fragment : dialogIn(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of the activity's window, in layout order. */
    public static java.util.List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static java.util.List<String> texts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the app's own toast (ToastManager) shown last on the activity, or null. */
    public static String toastOn(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View view = content.getChildAt(i).findViewById(R.id.mContentView);
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }
}
