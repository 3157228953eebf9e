/*
 * Holds static dialog helpers. The session-ended path clears the stored log-in, then either shows
 * one non-cancellable dialog per activity or goes straight to the tutorial screen. It keeps the
 * dialog showing and its activity in static fields, so repeated calls from one screen reuse what
 * is already on screen. The plain message and exit dialogs keep no state.
 */
package io.jallelin.seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.facebook.accountkit.AccountKit;

import io.jallelin.seller.tutorial.TutorialActivity;

import java.lang.ref.WeakReference;

/**
 * Dialogs shared by several screens.
 */
public class DialogUtils {

    /**
     * The session-ended dialog on screen and the activity it is over, so that several refused
     * calls of one screen show it only once.
     */
    private static AlertDialog sessionDialog;
    /**
     * A weak reference keeps the static field from holding a finished activity in memory. It
     * starts empty, so no context matches at first.
     */
    private static WeakReference<Context> sessionDialogOwner = new WeakReference<>(null);

    private DialogUtils() {
    }

    /**
     * For an HTTP 401: the session has ended. The stored log-in (user id, token, login flag, name,
     * email) is cleared at once, as the dashboard's own log-out does; the dialog tells the user,
     * and OK opens the tutorial (sign-in) screen as a new task in place of the app's screens.
     */
    public static void logoutDialog(final Context context) {
        if (context == null) {
            return;
        }
        // The Account Kit session ends before the stored values are cleared.
        AccountKit.logOut();
        // The stored values are overwritten with "", which getPreferencString also returns for a
        // missing key, so readers see them as signed out.
        CommonUtils.savePreferencString(context, "user_id", "");
        CommonUtils.savePreferencString(context, "token", "");
        CommonUtils.savePreferencString(context, "login", "");
        CommonUtils.savePreferencString(context, "name", "");
        CommonUtils.savePreferencString(context, "email", "");

        // A context that is not an activity, or an activity that is finishing, cannot host the
        // dialog, so the tutorial opens at once.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            openTutorial(context);
            return;
        }
        // The same activity already showing the dialog needs no second one. A different activity
        // still gets its own.
        if (sessionDialog != null && sessionDialog.isShowing() && sessionDialogOwner.get() == context) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Session expired");
        builder.setMessage("Your session has ended. Please log in again.");
        // Not cancellable, so only OK closes it and leads to sign-in.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                openTutorial(context);
            }
        });
        sessionDialog = builder.create();
        // The owner is recorded with the dialog, so the check above compares against the activity
        // it is shown over.
        sessionDialogOwner = new WeakReference<>(context);
        sessionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The field is cleared only if it still points to this dialog, because a newer
                // dialog for another activity may have replaced it.
                if (sessionDialog == dialogInterface) {
                    sessionDialog = null;
                }
            }
        });
        sessionDialog.show();
    }

    private static void openTutorial(Context context) {
        Intent intent = new Intent(context, TutorialActivity.class);
        // NEW_TASK is required when the context is not an activity. CLEAR_TOP removes screens
        // above an existing tutorial instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back cannot return into the signed-out app.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    /**
     * Shows the message with an OK button that closes it.
     */
    public static void messageDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks whether to leave the app; Yes closes the activity.
     */
    public static void exitDialogCommon(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Do you want to exit?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // Only this activity is finished; others below it in the task stay.
                activity.finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
