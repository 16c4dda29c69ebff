/*
 * Response model holding two strings: sealed setup parameters and an action URL.
 */
package dispatch.digital.zoroandroid.rest.creditcard;

public class OTKResponse {
    public String sealedSetupParameters;
    public String actionUrl;
}
