/*
 * Hosts the payment setup as a two-page pager: an intro page and the card-and-tips page, opening
 * on the second when a card is already stored. It receives the card registration result and either
 * returns to the intro with the error message or hands the new card to the card view's presenter.
 * Leaving by back or home reports RESULT_OK only when a card is stored.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

public class PaymentActivity extends BaseActivity{

    PaymentIntroFragment introFragment;
    /**
     * Assigned in the adapter constructor and used by onCreate and onActivityResult, so the
     * adapter must exist before either reaches it.
     */
    public CreditCardAndTipsFragment creditCardFragment;
    @BindView(R.id.pager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PaymentPagerAdapter adapter = new PaymentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Must follow the adapter creation above, which assigns creditCardFragment. false shows
        // the section titles for an existing card.
        if (jobRepository.getPaymentCard() != null){
            viewPager.setCurrentItem(1);
            creditCardFragment.setCardMode(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // onBackPressed sets the result and finishes, and the item still falls through to the
            // default handling.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result follows the store, not what happened on screen, so a card saved earlier still
        // yields RESULT_OK.
        if (jobRepository.getPaymentCard() != null) {
            timber.log.Timber.d("RESULT_OK");
            setResult(RESULT_OK);
        }
        else {
            timber.log.Timber.d("RESULT_CANCELED");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 55 is the request code used to start OpenEdgeCCRegisterActivity
        if (requestCode == 55) {
            // Only RESULT_OK carries data. A closed or timed-out registration comes back cancelled
            // and is ignored.
            if (resultCode == RESULT_OK) {
                String errMessage = data.getStringExtra("CC_ERROR_MESSAGE");
                if (!StringUtils.isEmpty(errMessage)) {
                    timber.log.Timber.e(errMessage);
                    Toast.makeText(this, errMessage, Toast.LENGTH_LONG).show();
                    viewPager.setCurrentItem(0, true);
                    creditCardFragment.setCardMode(true);
                } else {
                    PaymentCard card = (PaymentCard) data.getSerializableExtra("EXTRA_CC");
                    // Reaches the presenter through the fragment's bound card view, so that view
                    // must already have been created.
                    creditCardFragment.creditCardInfoView.presenter.voidCreditCard(card);
                    creditCardFragment.creditCardInfoView.presenter.addCreditCard(card);
                    viewPager.setCurrentItem(1, true);
                    creditCardFragment.setCardMode(true);
                }
            }
        }
    }

    public void showIntroPage(){
        viewPager.setCurrentItem(0);
    }

    private class PaymentPagerAdapter extends FragmentPagerAdapter {
        PaymentPagerAdapter(FragmentManager manager) {
            super(manager);
            // Fresh instances are made first, and each is kept only when the manager holds no
            // fragment of that type.
            introFragment = PaymentIntroFragment.newInstance();
            creditCardFragment = CreditCardAndTipsFragment.newInstance();
            // After recreation the manager already holds the two pages, and the pager shows those.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof PaymentIntroFragment) introFragment = (PaymentIntroFragment) fragment;
                if (fragment instanceof CreditCardAndTipsFragment) creditCardFragment = (CreditCardAndTipsFragment) fragment;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? introFragment : creditCardFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
