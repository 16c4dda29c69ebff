/*
 * Request body that carries a list of PaymentCard entries; the constructor keeps the given list
 * reference rather than copying it.
 */
package dispatch.digital.zoroandroid.rest.creditcard;

import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;

import java.util.List;

public class CreditCardRequest {
    public List<PaymentCard> creditCards;

    public CreditCardRequest(final List<PaymentCard> cards) {
        this.creditCards = cards;
    }
}
