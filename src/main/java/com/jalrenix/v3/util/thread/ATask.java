/*
 * Runs background work with callbacks split across threads: onPre on the main thread, onBG on a
 * shared worker pool, onPost posted back to the main thread. The progress variants also show a
 * ProgressDialog while onBG runs and send a cancel to onCancel in place of onPost. The result
 * variant carries onBG's boolean to onPost through a one-element array.
 */
package com.jalrenix.v3.util.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 백그라운드 작업: onPre / onPost 는 메인 스레드, onBG 는 작업 스레드에서 실행
 */
public class ATask {

    public interface OnTask {
        void onPre();
        void onBG();
        void onPost();
    }

    public interface OnTaskProgress {
        void onPre();
        void onBG();
        void onPost();
        void onCancel();
    }

    public interface OnTaskResultProgress {
        void onPre();
        boolean onBG();
        void onCancel();
        void onPost(boolean result);
    }

    /**
     * A cached pool shared by every task, so tasks may run in parallel with no order between them.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private static void onMain(Runnable r) {
        // On the main thread the runnable runs at once, so onPre finishes before execute returns.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static void postMain(Runnable r) {
        // Always posts, even from the main thread, so onPost runs after the current main-thread
        // message.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void executeVoid(final OnTask task) {
        onMain(() -> {
            task.onPre();
            WORKER.execute(() -> {
                task.onBG();
                postMain(task::onPost);
            });
        });
    }

    public static void executeVoidProgress(Activity activity, String msg, boolean cancelable, final OnTaskProgress task) {
        run(activity, msg, cancelable, task::onPre, task::onBG, task::onCancel, task::onPost);
    }

    public static void executeResultProgress(Activity activity, String msg, boolean cancelable, final OnTaskResultProgress task) {
        // The array lets the lambda store onBG's result; the worker writes it before posting
        // onPost, which reads it.
        final boolean[] result = new boolean[1];
        run(activity, msg, cancelable, task::onPre, () -> result[0] = task.onBG(), task::onCancel, () -> task.onPost(result[0]));
    }

    /** 진행 대화상자를 onBG 동안 보여 주고, 취소되면 onCancel 만 부른다 (onPost 는 부르지 않음). */
    private static void run(final Activity activity, final String msg, final boolean cancelable, final Runnable pre,
                            final Runnable bg, final Runnable cancel, final Runnable post) {
        onMain(() -> {
            // Read and written only on the main thread, where both the cancel listener and the
            // posted completion run.
            final boolean[] cancelled = new boolean[1];
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(msg);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            // Cancelling does not stop bg: onCancel runs at once, the worker still finishes, and
            // its completion then skips post.
            dialog.setOnCancelListener(d -> {
                cancelled[0] = true;
                cancel.run();
            });
            // pre runs before the dialog shows and before the work is queued.
            pre.run();
            dialog.show();
            WORKER.execute(() -> {
                bg.run();
                postMain(() -> {
                    // A cancel has already dismissed the dialog, so isShowing keeps it from being
                    // dismissed twice.
                    if (dialog.isShowing()) dialog.dismiss();
                    if (!cancelled[0]) post.run();
                });
            });
        });
    }
}
