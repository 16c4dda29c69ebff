/*
 * Callbacks the presenter uses to toggle loading, show a saved card and report save or removal
 * results; a failed save hands back the card.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.ui.mvp.MvpView;

public interface CreditCardView extends MvpView{

    void showLoading();

    void showCard(PaymentCard card);

    void hideLoading();

    void onCardSaveFailed(PaymentCard card);

    void onCardRemoved();

    void onCardRemoveFailed();

}
