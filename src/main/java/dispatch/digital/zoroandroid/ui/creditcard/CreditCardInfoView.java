/*
 * Lets the user add, show and remove one stored payment card, as the view side of
 * CreditCardPresenter. On inflation it shows the card already held in the booking store. The add
 * action either starts fetching a token or opens the card registration screen for a result, and
 * removal asks for confirmation before calling the presenter. The CreditCardView callbacks switch
 * the view between the card row, the add prompt and a loading spinner.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.task.PromoTask;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;

public class CreditCardInfoView extends LinearLayout implements CreditCardView {

    public CreditCardPresenter presenter;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_please_add_cc)
    TextView tvAddCC;
    @BindView(R.id.tv_cc_add_action)
    TextView tvCCAddAction;
    @BindView(R.id.tv_add_cc_error)
    TextView tvAddCCError;
    @BindView(R.id.view_credit_card)
    CreditCardItemView creditCardItemView;
    @BindView(R.id.ll_cc_info_label)
    LinearLayout llLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    SharedPreferences prefs;
    BookingRepository store;
    private Activity activity;

    /**
     * The hosting context must be an Activity, or the cast on the last line throws. presenter is
     * assigned nowhere in this class, so the injection has to run before attachView uses it.
     */
    public CreditCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_credit_card_info, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ZoroApplication.get(context).getComponent().inject(this);
        presenter.attachView(this);
        activity = (Activity) context;
    }

    @OnClick(R.id.tv_cc_add_action)
    public void requestAddCard() {
        // An empty token takes the fetch branch below instead of opening the form.
        String token = PrefsUtil.getString(prefs, "SHARE_OEHP_TOKEN");
        // Without an OpenEdge token, fetch one first instead of opening the card form
        if (StringUtils.isEmpty(token))
            new PromoTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else {
            Intent intent = new Intent(activity, OpenEdgeCCRegisterActivity.class);
            // Started on the hosting activity, so the result arrives in that activity's
            // onActivityResult under request code 55, the code PaymentActivity checks.
            activity.startActivityForResult(intent, 55);
        }
    }

    /**
     * Does nothing when the store holds no card. Otherwise the confirmation title includes the
     * card's span, and only Yes reaches the presenter.
     */
    @OnClick(R.id.btn_remove_icon)
    void remove() {
        final PaymentCard card = store.getPaymentCard();
        if (card != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.delete_cc_confirmation, card.getSpan()))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            presenter.removeCreditCard();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Views are bound here, and binding must come before showCard, which touches the bound card
     * row and labels. With no stored card, the add prompt from the layout stays as it is.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        PaymentCard card = store.getPaymentCard();
        if (card != null) {
            showCard(card);
        }
    }

    /**
     * Replaces the add prompt and label with the card row. onCardRemoved reverses these three
     * visibility changes.
     */
    @Override
    public void showCard(PaymentCard card) {
        creditCardItemView.setCard(card, activity);
        creditCardItemView.setVisibility(VISIBLE);
        tvCCAddAction.setVisibility(GONE);
        llLabel.setVisibility(GONE);
    }

    /**
     * Shows the save-error dialog. Retry passes the same card to
     * addCreditCard again.
     */
    @Override
    public void onCardSaveFailed(final PaymentCard card) {
        // Skipped once the activity is finishing, since a dialog cannot be shown on a window that
        // is going away. runOnUiThread lets this callback arrive from any thread.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setCancelable(false) keeps the dialog open until Retry or Cancel is pressed.
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.error_save_cc)
                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.addCreditCard(card);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        }
    }

    /**
     * Restores the add state and sends the host back to its intro page, for PaymentActivity and
     * RegisterActivity alike, before the success toast.
     */
    @Override
    public void onCardRemoved() {
        creditCardItemView.setVisibility(GONE);
        llLabel.setVisibility(VISIBLE);
        tvCCAddAction.setVisibility(VISIBLE);
        DialogUtils.dismissProgress();
        if (activity instanceof PaymentActivity){
            ((PaymentActivity) activity).showIntroPage();
        }
        if (activity instanceof RegisterActivity)
            ((RegisterActivity) activity).showPaymentIntro();
        Toast.makeText(this.getContext(), R.string.delete_cc_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Leaves the card row as it was and only ends the progress and reports the failure.
     */
    @Override
    public void onCardRemoveFailed() {
        DialogUtils.dismissProgress();
        Toast.makeText(this.getContext(), R.string.delete_cc_failed, Toast.LENGTH_LONG).show();
    }

    public void showTitle(){
        tvTitle.setVisibility(VISIBLE);
    }

    public void hideTitle(){
        tvTitle.setVisibility(GONE);
    }

    /**
     * Hides the error text and the add prompt behind the spinner. hideLoading brings back only the
     * prompt, so the error text stays hidden.
     */
    @Override
    public void showLoading() {
        tvAddCCError.setVisibility(GONE);
        rlLoading.setVisibility(VISIBLE);
        tvAddCC.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        rlLoading.setVisibility(GONE);
        tvAddCC.setVisibility(VISIBLE);
    }
}
