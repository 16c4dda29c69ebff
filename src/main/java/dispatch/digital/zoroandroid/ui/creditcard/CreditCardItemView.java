/*
 * Shows one stored payment card as a single line of text: its brand followed by masked digits.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;

public class CreditCardItemView extends RelativeLayout {

    @BindView(R.id.tv_cc_name)
    TextView tvCCName;

    public CreditCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_credit_card_item, this);
        setGravity(Gravity.CENTER_VERTICAL);
        // Binding in the constructor works because the layout was inflated into this view just
        // above.
        ButterKnife.bind(this);
    }

    /**
     * card must be non-null. Brand VISA with span 1234 gives the text "VISA ****1234".
     */
    public void setCard(PaymentCard card, Context context) {
        tvCCName.setText(String.format("%s ****%s", card.getCardBrand(), card.getSpan()));
    }
}
