/*
 * Shows the card-info view and the tip-option view from one layout, and lets the host switch both
 * of their titles together. setCardMode records the choice in titleVisible and applies it to
 * whichever views are already bound. onCreateView applies the stored choice again after binding,
 * so a mode set before the view exists still takes effect.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.tip.TipOptionView;

public class CreditCardAndTipsFragment extends Fragment {

    @BindView(R.id.cc_info_view)
    public CreditCardInfoView creditCardInfoView;
    @BindView(R.id.tip_option_view)
    public TipOptionView tipOptionView;
    @BindView(R.id.view_credit_card)
    public CreditCardItemView creditCardItemView;

    /**
     * Mirrors the last setCardMode call. It is false by default, so the titles start hidden.
     */
    private boolean titleVisible = false;

    public static CreditCardAndTipsFragment newInstance() {
        return new CreditCardAndTipsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pay_register, container, false);
        ButterKnife.bind(this, v);
        if (titleVisible) {
            creditCardInfoView.showTitle();
            tipOptionView.showTitle();
        } else {
            creditCardInfoView.hideTitle();
            tipOptionView.hideTitle();
        }
        return v;
    }

    /**
     * True hides both titles and false shows them. The null checks let this run before
     * onCreateView has bound the views.
     */
    public void setCardMode(boolean value) {
        if (value) {
            titleVisible = false;
            if (creditCardInfoView != null)
                creditCardInfoView.hideTitle();
            if (tipOptionView != null)
                tipOptionView.hideTitle();
        } else {
            titleVisible = true;
            if (creditCardInfoView != null)
                creditCardInfoView.showTitle();
            if (tipOptionView != null)
                tipOptionView.showTitle();
        }
    }
}
