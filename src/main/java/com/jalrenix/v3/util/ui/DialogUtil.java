/*
 * Builds and shows Android dialogs: a progress dialog, one- and two-button alerts, list and
 * single-choice list dialogs, and an alert driven by a server-supplied SystemData message. Each
 * alert or list method first returns silently if the activity is finishing, fills null button
 * labels from string resources, and turns a string flag into cancelability, where only "N" in any
 * case makes the dialog non-cancelable. Button and row taps are forwarded to small callback
 * interfaces, and each call is skipped when the listener is null. The two-button alerts share one
 * static flag so that only one of them is on screen at a time, and showSystemMessage picks the
 * one- or two-button alert from its data.
 */
package com.jalrenix.v3.util.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.net.api.bean.SystemData;

import java.util.List;

/**
 * 다이얼로그 유틸
 */
public class DialogUtil {


    /**
     * Shows a progress dialog at once and hands it back, so the caller owns it and must dismiss
     * it; a null title or message is simply not set.
     */
    public static ProgressDialog showProgress(AppCompatActivity activity,
                                              String title,
                                              String congent,
                                              boolean indeterminate,
                                              boolean is_cancelable) {

        ProgressDialog mProgress = new ProgressDialog(activity);

        if (title != null) {
            mProgress.setTitle(title);
        }
        if (congent != null) {
            mProgress.setMessage(congent);
        }
        mProgress.setIndeterminate(indeterminate);
        mProgress.setCancelable(is_cancelable);
        mProgress.show();

        return mProgress;
    }

    /**
     * Convenience form that passes "Y", so the dialog can be closed with the back key or an
     * outside tap.
     */
    public static void show1Btn(final Activity activity,
                                String title,
                                String congent,
                                String ok_button_name,
                                OnOk on)
    {
        show1Btn(activity, title, congent, ok_button_name, "Y",on);
    }

    /**
     * Shows a single-button alert; the listener, if any, is called on OK and the dialog is then
     * dismissed. Unlike the two-button alerts it neither reads nor sets the shared isDisplay flag,
     * so it can appear on top of other dialogs.
     */
    public static void show1Btn(final Activity activity,
                                String title,
                                String congent,
                                String ok_button_name,
                                String is_cancelable,
                                OnOk listener) {

        // A finishing activity's window is going away, so nothing is shown and the listener is
        // never called.
        if (activity.isFinishing())
            return;


        if (ok_button_name == null)
            ok_button_name = activity.getString(R.string.dialog_ok_btn);

        // Captured by the anonymous click handler below.
        final OnOk finalListener = listener;
        DialogInterface.OnClickListener ok_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.ok();
                }
                dialog.dismiss();
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setPositiveButton(ok_button_name, ok_btn_listener);

        if (title != null) {
            mBuilder.setTitle(title);
        }
        if (congent != null) {
            mBuilder.setMessage(congent);
        }

        // Only "N" in either case turns cancelability off; null, "Y", an empty string or any other
        // text leaves back-key and outside-tap dismissal on. Example: "n" gives
        // setCancelable(false), while "no" gives setCancelable(true).
        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }
        mBuilder.show();
    }

    /**
     * Callback for the single OK button; it runs before the dialog is dismissed and is not called
     * when the dialog is closed any other way.
     */
    public interface OnOk {
        void ok();
    }



    /**
     * Shared by both show2Btn families: set true when one of those alerts is about to be built,
     * and cleared by its OK or cancel click or by its dismissal. While it is true, any further
     * show2Btn call returns without showing anything. The one-button and list dialogs ignore it.
     */
    private static boolean isDisplay = false;
    /**
     * Convenience form with no custom view and "Y" for cancelable; the OnOkCancel listener type
     * selects the Activity overload below rather than the AppCompatActivity one.
     */
    public static void show2Btn(final Activity activity,
                                String title,
                                String congent,
                                String ok_button_name,
                                String cancel_button_name,
                                OnOkCancel on)
    {
        show2Btn(activity, title, congent,null, ok_button_name, cancel_button_name, "Y",on);
    }

    /**
     * Shows an OK/cancel alert, optionally with a custom view. It returns without showing anything
     * when the activity is finishing or another two-button alert is already up, and in both cases
     * the listener is never called.
     */
    public static void show2Btn(final Activity activity,
                                String title,
                                String congent,
                                View view,
                                String ok_button_name,
                                String cancel_button_name,
                                String is_cancelable,
                                OnOkCancel listener) {

        if (activity.isFinishing())
            return;

        if (isDisplay)
            return;

        // Claimed here and released by the two click handlers and the dismiss listener below.
        isDisplay = true;

        if (ok_button_name == null) {
            ok_button_name = activity.getString(R.string.dialog_ok_btn);
        }

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnOkCancel finalListener = listener;
        DialogInterface.OnClickListener ok_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared before the callback, so a callback that opens another two-button alert
                // is not refused.
                isDisplay = false;
                if (finalListener != null) {
                    finalListener.ok();
                }
            }
        };

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDisplay = false;
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setPositiveButton(ok_button_name, ok_btn_listener)
                .setNegativeButton(cancel_button_name, cancel_btn_listener)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDisplay = false;
                    }
                });

        if (title != null) {
            mBuilder.setTitle(title);
        }
        if (congent != null) {
            mBuilder.setMessage(congent);
        }

        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        // The custom view is added to the alert along with any title and message already set.
        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }


    /**
     * Callbacks for the two buttons; neither is called when the alert is closed by the back key or
     * an outside tap.
     */
    public interface OnOkCancel {
        void ok();

        void cancel();
    }



    /**
     * Same as the first convenience form, but the OnOkCancelDissmiss listener selects the overload
     * that also reports dismissal.
     */
    public static void show2Btn(final AppCompatActivity activity,
                                String title,
                                String congent,
                                String ok_button_name,
                                String cancel_button_name,
                                OnOkCancelDissmiss on)
    {
        show2Btn(activity, title, congent,null, ok_button_name, cancel_button_name, "Y",on);
    }

    /**
     * Same flow as the Activity overload, except that the dismiss listener also calls dismiss() on
     * the callback. A button press therefore delivers ok() or cancel() followed by dismiss(),
     * while the back key or an outside tap delivers only dismiss().
     */
    public static void show2Btn(final AppCompatActivity activity,
                                String title,
                                String congent,
                                View view,
                                String ok_button_name,
                                String cancel_button_name,
                                String is_cancelable,
                                OnOkCancelDissmiss listener) {

        if (activity.isFinishing())
            return;

        // This is the same static flag the Activity overload checks, so an open alert from either
        // family blocks the other.
        if (isDisplay)
            return;

        isDisplay = true;

        if (ok_button_name == null) {
            ok_button_name = activity.getString(R.string.dialog_ok_btn);
        }

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnOkCancelDissmiss finalListener = listener;
        DialogInterface.OnClickListener ok_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDisplay = false;
                if (finalListener != null) {
                    finalListener.ok();
                }
            }
        };

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDisplay = false;
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setPositiveButton(ok_button_name, ok_btn_listener)
                .setNegativeButton(cancel_button_name, cancel_btn_listener)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDisplay = false;
                        if (finalListener != null) {
                            finalListener.dismiss();
                        }
                    }
                });

        if (title != null) {
            mBuilder.setTitle(title);
        }
        if (congent != null) {
            mBuilder.setMessage(congent);
        }

        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }


    /**
     * dismiss() comes last on every close, after ok() or cancel() when a button was used.
     */
    public interface OnOkCancelDissmiss {
        void ok();

        void cancel();

        void dismiss();
    }



    //	+ SystemData system_data
    //	- loginable - Y or N | title | content
    //	- [positive][btn_name - 확인 버튼 | link]
    //	- [negative][btn_name - 취소버튼 | link]
    public static void showSystemMessage(Activity activity, SystemData system_data, OnOk on) {
        // A negative button in the data selects the two-button alert; otherwise a single OK alert
        // is shown. positive must be non-null on both paths, because its btn_name and link are
        // read unconditionally, and a null btn_name falls back to the default label. Because
        // activity is typed Activity and the listener is OnOkCancel, this resolves to the Activity
        // overload, so the shared isDisplay flag can stop the message from appearing.
        if (system_data.negative != null)
            DialogUtil.show2Btn(
                    activity,
                    system_data.title,
                    system_data.content,
                    null,
                    system_data.positive.btn_name,
                    system_data.negative.btn_name,
                    system_data.cancelable,
                    new OnOkCancel() {
                        @Override
                        public void ok() {
                            // A non-empty link is opened with ACTION_VIEW, so the system picks an
                            // app to handle it. This happens before the caller's callback.
                            if (system_data.positive.link != null && !"".equals(system_data.positive.link))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(system_data.positive.link)));
                            // The caller's callback runs only when loginable is "Y" in any case;
                            // with "N", null or anything else, the alert just closes after any
                            // link is opened.
                            if ("Y".equalsIgnoreCase(system_data.loginable)) {
                                if (on != null)
                                    on.ok();
                            }
                        }

                        @Override
                        public void cancel() {
                            // Cancel only opens the negative link; the caller's callback is not
                            // told about it.
                            if (system_data.negative.link != null && !"".equals(system_data.negative.link))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(system_data.negative.link)));

                        }
                    }
            );
        else
            DialogUtil.show1Btn(
                    activity,
                    system_data.title,
                    system_data.content,
                    system_data.positive.btn_name,
                    system_data.cancelable,
                    new OnOk() {
                        @Override
                        public void ok() {
                            if (system_data.positive.link != null && !"".equals(system_data.positive.link))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(system_data.positive.link)));
                            if ("Y".equalsIgnoreCase(system_data.loginable)) {
                                if (on != null)
                                    on.ok();
                            }
                        }
                    }
            );
    }



    /**
     * Shows a tappable list with a single cancel button, and tapping row i calls itemClick(i) with
     * that index into items. A null or empty array leaves only the title and the button. This
     * method does not use the isDisplay flag, so repeated calls can stack dialogs.
     */
    public static void showSimpleList1Btn(AppCompatActivity activity,
                                          String title,
                                          String[] items,
                                          View view,
                                          String cancel_button_name,
                                          String is_cancelable,
                                          OnListCancel listener)
    {
        if (activity.isFinishing())
            return;

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnListCancel finalListener = listener;

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setNegativeButton(cancel_button_name, cancel_btn_listener);

        if (title != null) {
            mBuilder.setTitle(title);
        }

        if (items != null && items.length > 0) {
            // simple_list_item_1 gives plain text rows without radio buttons, and AlertDialog
            // closes itself after a row of an adapter set this way is tapped.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
            DialogInterface.OnClickListener list_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finalListener != null) {
                        finalListener.itemClick(which);
                    }
                }
            };
            mBuilder.setAdapter(arrayAdapter, list_listener);
        }


        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }

    /**
     * Same as the array overload, but the adapter is built over the given list, which it uses as
     * its backing data.
     */
    public static void showSimpleList1Btn(AppCompatActivity activity,
                                          String title,
                                          List<String> list,
                                          View view,
                                          String cancel_button_name,
                                          String is_cancelable,
                                          OnListCancel listener)
    {
        if (activity.isFinishing())
            return;

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnListCancel finalListener = listener;

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setNegativeButton(cancel_button_name, cancel_btn_listener);

        if (title != null) {
            mBuilder.setTitle(title);
        }

        if (list != null && list.size() > 0) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list);
            DialogInterface.OnClickListener list_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finalListener != null) {
                        finalListener.itemClick(which);
                    }
                }
            };
            mBuilder.setAdapter(arrayAdapter, list_listener);
        }


        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }


    /**
     * itemClick receives the zero-based row index; cancel is called only for the cancel button.
     */
    public interface OnListCancel {
        void cancel();

        void itemClick(int position);
    }



    /**
     * Shows radio-button rows with checkedItem pre-selected, where a negative index such as -1
     * checks none. Tapping a row reports its index and closes the dialog.
     */
    public static void showSingleChoiceList1Btn(AppCompatActivity activity,
                                                String title,
                                                String[] items,
                                                int checkedItem,
                                                View view,
                                                String cancel_button_name,
                                                String is_cancelable,
                                                OnListCancel listener)
    {
        if (activity.isFinishing())
            return;

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnListCancel finalListener = listener;

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setNegativeButton(cancel_button_name, cancel_btn_listener);

        if (title != null) {
            mBuilder.setTitle(title);
        }

        if (items != null && items.length > 0) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice, items);
            DialogInterface.OnClickListener list_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finalListener != null) {
                        finalListener.itemClick(which);
                    }
                    // Single-choice lists do not close on their own when a row is tapped, so this
                    // dismiss makes a tap the final choice.
                    dialog.dismiss();
                }
            };
            mBuilder.setSingleChoiceItems(arrayAdapter, checkedItem,list_listener);
        }


        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }



    /**
     * Adds an OK button to the single-choice list. ok() carries no index, so the caller has to
     * keep the one delivered by itemClick. Because a row tap also dismisses the dialog, ok() is
     * reached only when OK is pressed without tapping a row, for example to accept checkedItem as
     * it is.
     */
    public static void showSingleChoiceList2Btn(AppCompatActivity activity,
                                                String title,
                                                String[] items,
                                                int checkedItem,
                                                View view,
                                                String ok_button_name,
                                                String cancel_button_name,
                                                String is_cancelable,
                                                OnListOkCancel listener)
    {
        if (activity.isFinishing())
            return;

        if (ok_button_name == null) {
            ok_button_name = activity.getString(R.string.dialog_ok_btn);
        }

        if (cancel_button_name == null) {
            cancel_button_name = activity.getString(R.string.dialog_cancel_btn);
        }

        final OnListOkCancel finalListener = listener;

        DialogInterface.OnClickListener ok_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.ok();
                }
            }
        };

        DialogInterface.OnClickListener cancel_btn_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finalListener != null) {
                    finalListener.cancel();
                }
            }
        };


        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity)
                .setPositiveButton(ok_button_name, ok_btn_listener)
                .setNegativeButton(cancel_button_name, cancel_btn_listener);

        if (title != null) {
            mBuilder.setTitle(title);
        }

        if (items != null && items.length > 0) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice, items);
            DialogInterface.OnClickListener list_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finalListener != null) {
                        finalListener.itemClick(which);
                    }
                    dialog.dismiss();
                }
            };
            mBuilder.setSingleChoiceItems(arrayAdapter, checkedItem,list_listener);
        }


        if (is_cancelable != null && "N".equalsIgnoreCase(is_cancelable)) {
            mBuilder.setCancelable(false);
        } else {
            mBuilder.setCancelable(true);
        }

        if (view != null)
            mBuilder.setView(view);

        mBuilder.show();
    }


    /**
     * ok and cancel come from the buttons, and itemClick comes from a row with its zero-based
     * index.
     */
    public interface OnListOkCancel {
        void ok();

        void cancel();

        void itemClick(int position);
    }


}
