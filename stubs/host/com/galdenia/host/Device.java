package com.galdenia.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the device (ActivityManager, permission dialog, user) while the app runs in
 * Robolectric. Robolectric only records what the app starts; this class does what a device does
 * with it: it launches the activities and services the app starts (launch modes singleTask,
 * CLEAR_TOP, CLEAR_TASK), hands results back (startActivityForResult), answers permission
 * requests as a user who taps "allow", runs the main looper with the clock, and carries out the
 * user's typed steps (see {@link #step(String)}). It is no part of the app.
 */
public class Device {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<String> events = new ArrayList<>();
    private final List<Entry> stack = new ArrayList<>();
    private final Map<Object, Boolean> answered = new IdentityHashMap<>();
    private final List<Service> services = new ArrayList<>();
    private PrintStream out = System.out;
    private int toasts = 0;
    private final Map<WebView, String> webLoads = new IdentityHashMap<>();
    private Intent launchIntent;
    {
        // a new process: the app's static tab state and cart start over (tests share one JVM)
        com.galdenia.newsale.views.store.shopcar.ShopCar.getInstance().clear();
        com.galdenia.newsale.views.NavigationActivity.showIndex = 0;
        com.galdenia.newsale.views.NavigationActivity.fromLogin = true;
        com.galdenia.newsale.views.NavigationActivity.needRefresh = false;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true); // the device has a camera
        try { // and three photos
            Media.IMAGES.clear();
            Media.addImage("IMG_1.jpg", 800, 600);
            Media.addImage("IMG_2.jpg", 400, 400);
            Media.addImage("IMG_3.jpg", 300, 500);
            Media.install();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's RxJava tasks running now, and its requests (io and new-thread tasks) from when
     * they are scheduled, before their thread begins: the clock waits for them.
     */
    private static final java.util.concurrent.atomic.AtomicInteger working = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            working.incrementAndGet();
            try {
                task.run();
            } finally {
                working.decrementAndGet();
            }
        });
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(Device::counted);
        io.reactivex.plugins.RxJavaPlugins.setNewThreadSchedulerHandler(Device::counted);
    }

    /** The scheduler, with each task counted as working from scheduled to run or disposed. */
    private static io.reactivex.Scheduler counted(io.reactivex.Scheduler scheduler) {
        return new io.reactivex.Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = scheduler.createWorker();
                io.reactivex.disposables.CompositeDisposable pending = new io.reactivex.disposables.CompositeDisposable();
                return new Worker() {
                    @Override
                    public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
                        if (delay > 0) return worker.schedule(run, delay, unit);
                        working.incrementAndGet();
                        io.reactivex.disposables.Disposable counting = io.reactivex.disposables.Disposables.fromRunnable(working::decrementAndGet);
                        pending.add(counting); // disposed (uncounted) once: run, disposed, or the worker disposed
                        io.reactivex.disposables.Disposable task = worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                pending.remove(counting);
                            }
                        });
                        return io.reactivex.disposables.Disposables.fromRunnable(() -> {
                            task.dispose();
                            pending.remove(counting);
                        });
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        pending.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    static class Entry {
        ActivityController<Activity> controller;
        Activity activity;
        Intent intent;
        int requestCode = -1;
        boolean resumed;
        boolean stopped;

        void pause() {
            if (resumed) controller.pause();
            resumed = false;
        }

        void stop() {
            pause();
            if (!stopped) controller.stop();
            stopped = true;
        }

        void resume() {
            if (stopped) controller.restart();
            if (!resumed) controller.resume();
            stopped = false;
            resumed = true;
        }
    }

    /**
     * Starts the backend stand-in and points the app's own server-URL setting at it
     * (NUApplication.setServerUrl), with the app's Retrofits made again for the new URL.
     */
    public Device useServer() {
        try {
            String url = Server.start();
            app.getClass().getMethod("setServerUrl", String.class).invoke(app, url);
            Class.forName("com.galdenia.library.network.NutriuntionNetWork").getMethod("newInstance").invoke(null);
            out.println("backend stand-in: " + url);
            return this;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in not started", e);
        }
    }

    public Device quiet() {
        out = new PrintStream(new java.io.ByteArrayOutputStream());
        return this;
    }

    // ---------------------------------------------------------------- activities

    /** Starts an activity as `am start -n` does, then runs the looper until the start settles. */
    public Activity start(Intent intent) {
        if (launchIntent == null) launchIntent = intent;
        launch(intent, -1);
        settle(500);
        return top();
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app, cls));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Entry e : stack) list.add(e.activity);
        return list;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return; // the permission dialog: answered in deviceWork
        }
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            camera(intent, requestCode);
            return;
        }
        if (intent.getComponent() == null) {
            event("external intent (no app here handles it): " + intent);
            return;
        }
        Class<Activity> cls;
        ActivityInfo info;
        try {
            cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            event("not an activity of this app: " + intent.getComponent().getClassName());
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) remove(stack.size() - 1, false);
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass() == cls) {
                    if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i != stack.size() - 1) break;
                    while (stack.size() - 1 > i) remove(stack.size() - 1, false);
                    Entry e = stack.get(i);
                    e.pause();
                    if (e.stopped) e.controller.restart();
                    e.stopped = false;
                    e.controller.newIntent(intent);
                    e.resume();
                    event("new intent -> " + cls.getSimpleName());
                    return;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.controller = Robolectric.buildActivity(cls, intent);
        e.activity = e.controller.get();
        stack.add(e);
        event("start " + cls.getSimpleName() + extrasOf(intent));
        e.controller.setup();
        e.resumed = true;
        watchWeb();
        if (below != null) below.stop();
    }

    /** The camera app: takes a plain picture into EXTRA_OUTPUT and answers RESULT_OK. */
    private void camera(Intent intent, int requestCode) {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3F7FBF);
        try (java.io.OutputStream os = app.getContentResolver().openOutputStream(
                (android.net.Uri) intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            event("camera failed: " + e);
            return;
        }
        event("camera: photo taken");
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, null);
    }

    private static String extrasOf(Intent intent) {
        return intent.getExtras() == null || intent.getExtras().isEmpty() ? "" : " " + intent.getExtras();
    }

    /** Takes entry i off the stack: pause, stop, destroy; hands its result to the one below. */
    private void remove(int i, boolean deliverResult) {
        watchWeb();
        Entry e = stack.remove(i);
        e.stop();
        ShadowActivity sa = shadowOf(e.activity);
        e.controller.destroy();
        event("finish " + e.activity.getClass().getSimpleName());
        if (deliverResult && e.requestCode != -1 && i > 0) {
            // as the started intent came (from the activity or one of its fragments)
            shadowOf(stack.get(i - 1).activity).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
        }
    }

    /** Closes every activity, then starts the first intent again: the user reopens the app. */
    public void restart() {
        while (!stack.isEmpty()) remove(stack.size() - 1, false);
        Intent again = new Intent(launchIntent);
        launch(again, -1);
        settle(500);
    }

    // ---------------------------------------------------------------- the loop

    /** Runs the main looper for ms of clock time, doing the device's part on each tick. */
    public void settle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            tick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tick();
            try {
                Thread.sleep(15); // the app's io threads (network) run meanwhile
                long end = System.currentTimeMillis() + 20000;
                while (working.get() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        tick();
    }

    private void tick() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!deviceWork()) break;
        }
    }

    /** One pass of what the device does with what the app asked for. */
    private boolean deviceWork() {
        boolean did = false;
        ShadowApplication sApp = shadowOf(app);
        // the permission dialog: the user taps "allow"
        for (Entry e : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest pr = shadowOf(e.activity).getLastRequestedPermission();
            if (pr != null && !answered.containsKey(pr)) {
                answered.put(pr, true);
                sApp.grantPermissions(pr.requestedPermissions);
                int[] results = new int[pr.requestedPermissions.length];
                e.activity.onRequestPermissionsResult(pr.requestCode, pr.requestedPermissions, results);
                event("permissions allowed: " + pr.requestedPermissions.length);
                did = true;
            }
        }
        // activities the app started: Robolectric hands back the last first, so they are stacked
        // and launched in the order the app started them
        java.util.Deque<Runnable> starts = new java.util.ArrayDeque<>();
        Intent started;
        while ((started = sApp.getNextStartedActivity()) != null) {
            int requestCode = -1;
            ShadowActivity.IntentForResult fr = sApp.peekNextStartedActivityForResult();
            if (fr != null && (fr.intent == started || fr.intent.filterEquals(started))) {
                sApp.getNextStartedActivityForResult();
                requestCode = fr.requestCode;
            }
            Intent intent = started;
            int code = requestCode;
            starts.push(() -> launch(intent, code));
        }
        while (!starts.isEmpty()) {
            starts.pop().run();
            did = true;
        }
        // services the app started
        Intent service;
        while ((service = sApp.getNextStartedService()) != null) {
            startService(service);
            did = true;
        }
        // finished activities
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity.isFinishing() || stack.get(i).activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                remove(i, true);
                if (wasTop && !stack.isEmpty()) {
                    Entry now = stack.get(stack.size() - 1);
                    if (!now.activity.isFinishing()) now.resume();
                }
                did = true;
            }
        }
        // every toast shown since the last pass, in order
        List<android.widget.Toast> shown = sApp.getShownToasts();
        while (toasts < shown.size()) {
            event("toast: " + org.robolectric.util.ReflectionHelpers.getField(shadowOf(shown.get(toasts++)), "text"));
        }
        watchWeb();
        return did;
    }

    /** Records what each web page of the app was last told to load (pages, javascript: calls). */
    private void watchWeb() {
        for (Entry e : stack) {
            WebView web = findType(e.activity.getWindow().getDecorView(), WebView.class);
            if (web == null) continue;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(webLoads.get(web))) {
                webLoads.put(web, url);
                event("webview loads: " + (url.length() > 300 ? url.substring(0, 300) + "..." : url));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<Service> cls = (Class<Service>) Class.forName(intent.getComponent().getClassName());
            Service s = Robolectric.buildService(cls, intent).create().get();
            services.add(s);
            event("service " + cls.getSimpleName() + extrasOf(intent));
            s.onStartCommand(intent, 0, services.size());
        } catch (Exception e) {
            event("service not started: " + intent + " " + e);
        }
    }

    private void event(String text) {
        events.add(text);
        out.println("  > " + text);
    }

    // ---------------------------------------------------------------- the user's steps

    /**
     * Runs typed steps, separated by ';' or new lines (ID#N names the shown view N, from 0, of that id):
     * text:ID=TEXT (type into a view), click:ID, child:ID=N (tap child N of a list or group;
     * N/ID2: the view ID2 in it), page:ID (tap the page a ViewPager shows), spin:ID=N (turn a
     * NumberPicker N values on), tab:ID=N (tap tab N of a tab strip), scroll:ID (drag a
     * list to its end), enter:ID (the Enter key in a text field),
     * back (back key), wait:MS, start:ACTIVITY[?k=v&..], restart (close and reopen the app),
     * broadcast:ACTION[?k=v&..] (a leading '.' is the package name), prefs:FILE.KEY=VALUE (stored
     * app data), js:PLUGIN.METHOD PARAMS (the page calls the JS bridge; callbacks onSuccess and
     * onError), wxpay:ERRCODE (the WeChat app answers a pay request), push:PAYLOAD (the Getui
     * stand-in hands a message to the app), print (the texts of the screen now). Views are named
     * by id (android:button1 for the framework's ids). In a step, {pic} is the picture code the
     * screen shows and {sms:MOBILE} the SMS code sent to MOBILE, as the user reads them.
     */
    public void steps(String steps) {
        if (steps == null) return;
        for (String s : steps.split("[;\n]")) {
            if (!s.trim().isEmpty()) step(s.trim());
        }
    }

    public void step(String s) {
        // what the user reads off the screen and the phone: the picture code, the SMS code
        if (s.contains("{pic}")) s = s.replace("{pic}", Server.get().lastPicCode());
        int sms = s.indexOf("{sms:");
        if (sms >= 0) {
            int end = s.indexOf('}', sms);
            s = s.substring(0, sms) + Server.get().smsCode(s.substring(sms + 5, end)) + s.substring(end + 1);
        }
        out.println("step " + s);
        int c = s.indexOf(':');
        String verb = c < 0 ? s : s.substring(0, c);
        String arg = c < 0 ? "" : s.substring(c + 1);
        String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "text":
                ((TextView) view(key)).setText(value);
                break;
            case "click":
                view(key).performClick();
                break;
            case "child": {
                View v = view(key);
                String[] inner = value.split("/", 2); // N/ID: the view ID inside item N
                value = inner[0];
                View item;
                if (v instanceof android.support.v7.widget.RecyclerView) {
                    ((android.support.v7.widget.RecyclerView) v).scrollToPosition(Integer.parseInt(value));
                    settle(100);
                    item = ((android.support.v7.widget.RecyclerView) v).findViewHolderForAdapterPosition(Integer.parseInt(value)).itemView;
                } else {
                    item = ((ViewGroup) v).getChildAt(Integer.parseInt(value));
                }
                (inner.length > 1 ? item.findViewById(app.getResources().getIdentifier(inner[1], "id", app.getPackageName())) : item).performClick();
                break;
            }
            case "spin": {
                // the user turns a NumberPicker N values on, as a flick would (its listener hears it)
                android.widget.NumberPicker picker = (android.widget.NumberPicker) view(key);
                int was = picker.getValue();
                picker.setValue(was + Integer.parseInt(value));
                try {
                    Method notify = android.widget.NumberPicker.class.getDeclaredMethod("notifyChange", int.class, int.class);
                    notify.setAccessible(true);
                    notify.invoke(picker, was, picker.getValue());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case "page": {
                // tap the page a ViewPager shows now
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(key);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                        pager.getChildAt(i).performClick();
                        break;
                    }
                }
                break;
            }
            case "tab": {
                // tap tab N of a tab strip (TabPageIndicator, TabLayout): the row of tabs is its child
                ((ViewGroup) ((ViewGroup) view(key)).getChildAt(0)).getChildAt(Integer.parseInt(value)).performClick();
                break;
            }
            case "scroll":
                // the user drags a list to its end (a list that loads more asks for its next page)
                ((android.support.v7.widget.RecyclerView) view(key)).scrollBy(0, 100000);
                break;
            case "enter": {
                // the Enter key of a hardware keyboard in a text field
                View v = view(key);
                v.requestFocus();
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            }
            case "back": {
                Dialog d = dialog();
                Activity a = top();
                if (d != null) d.onBackPressed();
                else if (a != null) {
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                return;
            case "start":
                launch(intentFor(arg), -1);
                break;
            case "restart":
                restart();
                break;
            case "broadcast": {
                Intent i = withQuery(new Intent(), arg);
                String action = i.getAction();
                i.setAction(action.startsWith(".") ? app.getPackageName() + action : action);
                app.sendBroadcast(i);
                break;
            }
            case "prefs": {
                String file = key.substring(0, key.indexOf('.'));
                String k = key.substring(key.indexOf('.') + 1);
                app.getSharedPreferences(file, android.content.Context.MODE_PRIVATE).edit().putString(k, value).commit();
                break;
            }
            case "js":
                js(arg);
                break;
            case "wxpay":
                wxpay(Integer.parseInt(arg.trim()));
                break;
            case "push":
                com.igexin.sdk.PushManager.getInstance().receiveMessage(app, "task", "msg", arg.getBytes());
                break;
            case "print":
                print();
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + s);
        }
        settle(1000);
    }

    /** An intent for ".views.X" or a full class name, with "?k=v&k2=v2" string extras. */
    public Intent intentFor(String spec) {
        Intent i = withQuery(new Intent(), spec);
        String name = i.getAction();
        i.setAction(null);
        if (name.startsWith(".")) name = app.getPackageName() + name;
        i.setClassName(app, name);
        return i;
    }

    private static Intent withQuery(Intent i, String spec) {
        String[] parts = spec.split("\\?", 2);
        i.setAction(parts[0]);
        if (parts.length > 1) {
            for (String kv : parts[1].split("&")) {
                String[] p = kv.split("=", 2);
                i.putExtra(p[0], p.length > 1 ? p[1] : "");
            }
        }
        return i;
    }

    /** The page calls window.GaldeniaJSBridge.exec("onSuccess", "onError", plugin, method, params). */
    public void js(String call) {
        String[] p = call.trim().split("\\s+", 2);
        String plugin = p[0].substring(0, p[0].indexOf('.'));
        String method = p[0].substring(p[0].indexOf('.') + 1);
        String params = p.length > 1 ? p[1] : "";
        WebView web = find(WebView.class);
        if (web == null) throw new IllegalStateException("no web page on the screen");
        Object bridge = shadowOf(web).getJavascriptInterface("GaldeniaJSBridge");
        try {
            Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class, String.class);
            exec.invoke(bridge, "onSuccess", "onError", plugin, method, params);
        } catch (Exception e) {
            event("bridge call failed: " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    /**
     * The WeChat app answers a pay request: it sends a PayResp with this errCode (0 paid, -2
     * cancelled, -1 failed) to the app's .wxapi.WXPayEntryActivity, the way the WeChat SDK sends
     * between apps (MMessageActV2, with its checksum).
     */
    public void wxpay(int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // the mark WeChat puts on what it sends
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
    }

    // ---------------------------------------------------------------- the screen

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) roots.add(top().getWindow().getDecorView());
        if (dialog() != null) roots.add(0, dialog().getWindow().getDecorView());
        // a showing popup window of the top activity (a picker, a share sheet), after the windows above
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && top() != null && activityOf(popup.getContentView().getContext()) == top()) {
            roots.add(popup.getContentView());
        }
        return roots;
    }

    private static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public View view(String idName) {
        if (idName.contains("#")) {
            // ID#N: the shown view N (from 0) with that id, e.g. a button of the second row of a list
            List<View> all = new ArrayList<>();
            int id = app.getResources().getIdentifier(idName.substring(0, idName.indexOf('#')), "id", app.getPackageName());
            for (View root : roots()) findAllShown(root, id, all);
            int n = Integer.parseInt(idName.substring(idName.indexOf('#') + 1));
            if (n >= all.size()) throw new IllegalArgumentException("view " + idName + " is not on the screen");
            return all.get(n);
        }
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + idName);
        for (View root : roots()) {
            View v = findShown(root, id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("view " + idName + " is not on the screen");
    }

    private static void findAllShown(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAllShown(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    public <V extends View> V find(Class<V> type) {
        for (View root : roots()) {
            V v = findType(root, type);
            if (v != null) return v;
        }
        return null;
    }

    private static <V extends View> V findType(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts the screen shows, top window first. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collect(root, texts);
        return texts;
    }

    private void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (t.length() > 0) {
                String id = v.getId() > 0 ? idName(v.getId()) : null;
                texts.add((id != null ? id + ": " : "") + t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    public void print() {
        out.println("screen: " + (top() == null ? "(no activity)" : top().getClass().getName())
                + (dialog() != null ? " + dialog" : ""));
        for (String t : texts()) out.println("  " + t);
    }

    /** Draws the top activity's window (and a showing dialog over it) into a PNG. */
    public File screenshot(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file.getAbsoluteFile();
    }
}
