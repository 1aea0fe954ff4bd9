package com.jalrenix.v3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrenix.v3.util.Setting;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as its host does: the stand-in servers on a free port with the app's base-URL settings pointed at
 * them, activities started by the app are launched in turn, the main looper runs while ATask's workers answer.
 * As a test's rule it stops the servers after each test.
 */
public class AppDriver extends ExternalResource {
    public final StandInServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    public Activity current;

    public AppDriver() {
        try {
            server = new StandInServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : new String[] {"app.api.url", "app.face.url", "app.chat.url", "app.apple.url"}) {
            System.setProperty(key, server.getBaseUrl());
        }
        System.setProperty("app.face.key", "standin-face-key");
        System.setProperty("app.chat.token", "standin-chat-token");
    }

    /** Stores an account of the stand-in as a password login leaves it. */
    public void storeAccount(String id, String password) {
        Setting.set(context, "account_username", id);
        Setting.set(context, "account_password", password);
        Setting.set(context, "login_type", true);
        Setting.set(context, "login_passed", true);
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until the condition holds (following the activities it starts) or the time is up. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName())) {
                start(next);
            }
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public boolean runUntilShown(Class<? extends Activity> screen, long millis) {
        return runUntil(() -> screen.isInstance(current), millis);
    }

    /** The texts the current screen shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public void stop() {
        server.stop();
    }

    @Override
    protected void after() {
        stop();
    }

    /**
     * Runs the app as runUntil does until one of the activities it starts (the app's own or another app's) matches;
     * answers that intent, or null when the time is up.
     */
    public Intent runUntilStarted(java.util.function.Predicate<Intent> wanted, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) return next;
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) start(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** Draws the view as the host's frames do (draw, then the draw listeners) until the condition holds. */
    public boolean drawUntil(View view, BooleanSupplier done, long millis) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        return runUntil(() -> {
            view.draw(new android.graphics.Canvas(bitmap));
            view.getViewTreeObserver().dispatchOnDraw();
            return done.getAsBoolean();
        }, millis);
    }

    /** Taps the shown view with this text (its first clickable ancestor, as a finger would); false when none shows. */
    public boolean tap(String text) {
        View view = find(current.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) return false;
        view.performClick();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE / NEGATIVE) of the latest dialog; returns its message. */
    public String answerDialog(int which) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message == null ? null : message.getText().toString();
    }

    /** Ends the app's session at the stand-in (as a logout elsewhere or an expiry does): later session calls are refused. */
    public void endSession() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + "/api/logout.json").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("session_key=" + com.jalrenix.v3.util.net.api.bean.UserInfo.getSessionKey(context)).getBytes());
        c.getInputStream().readAllBytes();
    }

    /** The location host's fix: GPS and network on, one fix delivered to the app's listeners. */
    public void giveLocation(double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** Runs the app until the latest toast shows this text. */
    public boolean toastShown(int text) {
        return runUntil(() -> context.getString(text).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);
    }
}
