/*
 * Retrofit interface for the payment gateway. Each call sends a form-encoded POST and returns an
 * RxJava Observable. The caller subscribes to it and supplies the account token and order id.
 * CheckTokenRequest and voidTransaction share one endpoint and differ only in the fields sent.
 * OTKRequest goes to the hosted card-entry service, and its reply is parsed into an OTKResponse.
 */
package dispatch.digital.zoroandroid.rest;

import dispatch.digital.zoroandroid.rest.creditcard.OTKResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PaymentApi {
    /**
     * The type and flag values are sent as the caller passes them. The raw ResponseBody is
     * returned, so the caller must read and close it.
     */
    @FormUrlEncoded
    @POST("/api/v1/transactions")
    Observable<ResponseBody> CheckTokenRequest(@Field("account_token") final String account_Token,
                                         @Field("order_id") String order_id,
                                         @Field("charge_type") String charge_type,
                                         @Field("transaction_type") String transaction_type,
                                         @Field("full_detail_flag") String full_detail_flag);

    /**
     * Only account_token and order_id travel in the form body. Every other setting of the hosted
     * card form is fixed in this query string: the AUTH charge type, keyed entry, the accepted
     * card brands, which fields are shown or mandatory, and the button and font styling. Changing
     * the form therefore means editing this path. The %23 sequences are URL-encoded '#' colour
     * prefixes.
     */
    @FormUrlEncoded
    @POST("/HostPayService/v1/hostpay/transactions?charge_total=0.01&charge_total_visible=false&charge_total_row_visible=false&charge_type_row_visible=false&charge_type=AUTH&entry_mode=KEYED&manage_payer_data=true&protocol_version=13&transaction_type=CREDIT_CARD&timeout_milliseconds=900000&card_brand=VISA,MC,AMEX,DISCOVER&submit_button_label=ADD+CARD&font-family=roboto,helvetica,arial,sans-serif;&font-size=16px;&background-color=%23fafafa;&btn-color=%23FFFFFF;&btn-background-color=%23FF5000;&btn-border-style=solid;&btn-border-width=1px;&btn-border-color=%23FF5000;&personal_identification_number_visible=true&customer_information_visible=false&order_information_visible=false&bill_customer_title_visible=false&bill_first_name_visible=false&bill_middle_name_visible=false&bill_last_name_visible=false&shipping_address_one_mandatory=false&shipping_address_two_mandatory=false&bill_city_mandatory=false&bill_country_code_mandatory=false&bill_country_code_visible=false&bill_postal_code_visible=true&bill_address_one_visible=false&bill_address_one_mandatory=false&bill_address_two_mandatory=false&bill_address_two_visible=false&bill_city_visible=false&bill_state_or_province_visible=false&bill_state_or_province_mandatory=false&bill_company_visible=false&bill_postal_code_mandatory=true&credit_card_verification_number_mandatory=true&result_bank_approval_code_visible=false&result_approved_amount_visible=false&result_response_code_visible=false&result_response_code_text_visible=false&result_charge_total_visible=false&result_transaction_type_visible=false&result_requested_amount_visible=false&result_secondary_response_code_visible=false&result_bank_approval_code_visible=false&result_approved_amount_visible=false&result_order_id_visible=false")
    Observable<OTKResponse> OTKRequest(@Field("account_token") String account_token, @Field("order_id") String order_id);


    /**
     * Posts to the same path as CheckTokenRequest, but sends protocol_version instead of
     * full_detail_flag. The transaction and charge types that make this a void come from the
     * caller.
     */
    @FormUrlEncoded
    @POST("/api/v1/transactions")
    Observable<ResponseBody> voidTransaction(@Field("account_token") String account_Token,
                                         @Field("protocol_version") String protocol_version,
                                         @Field("transaction_type") String transaction_type,
                                         @Field("charge_type") String charge_type,
                                         @Field("order_id") String order_id);

}
