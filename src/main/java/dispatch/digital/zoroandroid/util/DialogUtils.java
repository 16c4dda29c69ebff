/*
 * Shows and dismisses the app's dialogs through static methods, keeping the current progress
 * dialog, terms dialog, alert and custom overlay in static fields. Each show method first
 * dismisses the dialog already held in its field, so a new one replaces the old, and
 * dismissDialogs clears the progress, custom and alert dialogs together. Many public methods are
 * alternate names that forward to showProgress, dismissProgress or showAlert. The terms dialog
 * keeps its continue button disabled until its checkbox is ticked, then stores analytics
 * preferences and switches Google Analytics opt-out off.
 */
package dispatch.digital.zoroandroid.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import dds.zoro.taxi.cab.R;

public class DialogUtils {
    /**
     * These fields hold the dialog currently shown of each kind, or null; dismiss methods null
     * them so a closed dialog is not dismissed again or reused.
     */
    @SuppressLint("StaticFieldLeak")
    private static MaterialDialog progressDialog;
    /**
     * Not set back to null in this class; showAnalyticsDialog dismisses the previous one before
     * building a new one.
     */
    private static MaterialDialog eulaDialog;
    private static AlertDialog alertDialog;
    private static Dialog customDialog;

    /**
     * Builds an indefinite Snackbar with a dismiss action.
     *
     * @param coordinator - coordinator layout
     */
    public static Snackbar makeSnackbar(CoordinatorLayout coordinator, int message) {
        // With LENGTH_INDEFINITE it stays until the action or code dismisses it; the final local
        // lets the click listener reach it.
        final Snackbar snackbar = Snackbar.make(coordinator, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.got_it, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        // snackbar_text is the Snackbar's own message view, restyled here to white 16sp text.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        snackbar.setActionTextColor(coordinator.getResources().getColor(R.color.colorPrimary));

        // Snackbar.make does not show it, so the caller must call show() on the result.
        return snackbar;
    }

    /**
     * Driven by the checkbox listener; if the dialog is gone it only logs a warning.
     */
    private static void setEulaContinueEnabled(boolean isReadAndAgreeChecked) {
        if (eulaDialog == null) {
            timber.log.Timber.w("Eula dialog not present");
            return;
        }

        eulaDialog.getActionButton(DialogAction.POSITIVE).setEnabled(isReadAndAgreeChecked);
    }

    /**
     * Opens the terms page in any app that handles VIEW intents; if none resolves, a toast asks
     * the user to open it by hand.
     */
    private static void openEulaLink(Activity context) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://app.example/EULA"));
        if (intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
        else
            Toast.makeText(context, "Please open http://app.example/EULA in your web browser", Toast.LENGTH_SHORT).show();
    }

    public static void showAnalyticsDialog(final Activity context) {
        if (eulaDialog != null)
            eulaDialog.dismiss();

        String termsAndConditions = context.getString(R.string.terms_and_conditions);
        String termsAndConditionsLink = context.getString(R.string.eula_link_label, termsAndConditions);

        // The eula_link_label text must contain the terms text, or start is -1 and setSpan rejects
        // the range. Example: "Read the Terms" with "Terms" gives start 9 and end 14.
        int start = termsAndConditionsLink.indexOf(termsAndConditions);
        int end = start + termsAndConditions.length();
        SpannableString spanString = new SpannableString(termsAndConditionsLink);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openEulaLink(context);
            }
        };
        spanString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // cancelable(false) means back or an outside touch cannot close it, so the positive action
        // is the only way out.
        eulaDialog = new MaterialDialog.Builder(context)
                .title(R.string.terms_and_conditions)
                .content(spanString)
                .cancelable(false)
                .checkBoxPromptRes(R.string.dialog_content_read_and_agree, false, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setEulaContinueEnabled(isChecked);
                    }
                })
                .positiveText(R.string.dialog_action_eula_continue)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog m, DialogAction which) {
                        // Marks analytics both enabled and shown, then clears the opt-out so
                        // Google Analytics starts collecting.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        PrefsUtil.putBoolean(prefs, "SHARE_GOOGLE_ANALYTIC_ENABLE", true);
                        PrefsUtil.putBoolean(prefs, "SHARE_GOOGLE_ANALYTIC_SHOWN", true);
                        com.google.android.gms.analytics.GoogleAnalytics.getInstance(context.getApplicationContext()).setAppOptOut(false);
                        m.dismiss();
                    }
                })
                .show();
        // Runs after show(); since the prompt is created unchecked, continue starts disabled until
        // the listener enables it.
        eulaDialog.getActionButton(DialogAction.POSITIVE).setEnabled(eulaDialog.isPromptCheckBoxChecked());
    }
    /**
     * Dismisses any earlier overlay first, so only the newest one is held in customDialog.
     */
    public static void showCustomDialog(Context context){
        dismissCustomDialog();
        customDialog = new Dialog(context);

        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

       // Alpha 0 makes the window background transparent, leaving only the inflated layout
       // visible.
       Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(0);
        customDialog.getWindow().setBackgroundDrawable(d);
        customDialog.setContentView(R.layout.custom_dialog);
        // Neither back nor an outside touch closes it, and the cancel listener does nothing. Only
        // dismissCustomDialog or dismissDialogs remove it.
        customDialog.setCancelable(false);
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        };
        customDialog.setOnCancelListener(onCancelListener);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }
    public static void dismissCustomDialog(){
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }


    /**
     * Not stored in a static field, so dismissDialogs never closes it. It closes itself after 3000 ms
     * or on an outside touch.
     */
    public static void showMessage(Context context, String message, boolean thisIsAnUpdate){
        // Uses a translucent full-screen theme, so the success layout covers the whole screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.success_dialog);
        TextView mTvVerify = (TextView) dialog.findViewById(R.id.tv_verify);
        ImageView mCheck = (ImageView) dialog.findViewById(R.id.check);
        mTvVerify.setText(message);
        mCheck.setImageResource(thisIsAnUpdate? R.drawable.verified_green : R.drawable.verified_white);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               dialog.dismiss();
            }
        }, 3000);

    }


    /**
     * eulaDialog is left alone. If any dismiss throws, all three fields are nulled so later show
     * calls start fresh rather than touching a broken dialog.
     */
    public static void dismissDialogs() {
        try {
            dismissProgress();
            dismissCustomDialog();
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog = null;
            progressDialog = null;
            customDialog = null;
        }
    }

    /**
     * A title of -1 means no title. Exceptions are printed and swallowed; if show() fails,
     * alertDialog stays null because it was cleared beforehand.
     */
    public static void showAlert(int title, int message, Context context) {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing with OK leaves the field pointing at the closed dialog until
                            // the next showAlert or dismissAlert.
                            dialog.dismiss();
                        }
                    });
            if(title != -1){
                alert.setTitle(title);
            }
            alertDialog = alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showAlert(String title, String message, Context context) {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // A null or empty title shows the alert without a title.
            if(!StringUtils.isEmpty(title)){
                alert.setTitle(title);
            }

            alertDialog = alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showAlert(String message, Context context){
        showAlert(null, message, context);
    }

    /**
     * Does nothing for a non-Activity context. An empty message is replaced by the default
     * progress string, and progress(true, 0) gives an indeterminate spinner.
     */
    public static void showProgress(Context context, String title, String message){
        if(context instanceof Activity) {
            dismissProgress();

            if(StringUtils.isEmpty(message))
                message = context.getString(R.string.dialog_progress_content_default);

            progressDialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();
        }
    }
    /**
     * -1 for either id means none; it becomes a null string, and the String overload then supplies
     * the default message.
     */
    public static void showProgress(Context context, int titleResId, int messageResId) {
        if (context instanceof Activity) {
            dismissProgress();

            String title = titleResId == -1 ? null : context.getString(titleResId);
            String message = messageResId == -1 ? null : context.getString(messageResId);

            showProgress(context, title, message);
        }
    }

    /**
     * Example: showProgress(ctx, R.string.x) shows that message with no title.
     */
    public static void showProgress(Context context, int messageResId) {
        showProgress(context, -1, messageResId);
    }

    public static void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showProgress(Context context) {
        showProgress(context, -1, -1);
    }

    /**
     * This method and the other progress names down to hideLoading only forward to showProgress or
     * dismissProgress.
     */
    public static void showProgressDialog(Context context) {
        showProgress(context);
    }

    public static void showProgressDialog(Context context, int messageResId) {
        showProgress(context, messageResId);
    }

    public static void hideProgress() {
        dismissProgress();
    }

    public static void dismissProgressDialog() {
        dismissProgress();
    }

    public static void hideLoading() {
        dismissProgress();
    }

    /**
     * Unlike the three-argument showMessage, this shows an alert tracked in alertDialog that the
     * user must close.
     */
    public static void showMessage(String message, Context context) {
        showAlert(message, context);
    }

    public static void showError(String message, Context context) {
        showAlert(message, context);
    }

    public static void showMessage(int title, int message, Context context) {
        showAlert(title, message, context);
    }

    public static void showErrorDialog(int title, int message, Context context) {
        showAlert(title, message, context);
    }

    public static void showDialog(int title, int message, Context context) {
        showAlert(title, message, context);
    }

    public static void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
