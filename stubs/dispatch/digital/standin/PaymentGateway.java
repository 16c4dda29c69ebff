/*
 * Billing stand-in: the OpenEdge payment gateway of rest/PaymentApi (the hosted pay page's
 * one-time key, the payment query and the void) and X-Charge's alias delete of
 * rest/creditcard/DeleteCCApi. No one can enter a card here, so every payment query, void and
 * X-Charge call answers declined, unless the test's own call approves first: approveNext(...)
 * enters a card on the next pay page that is queried, approveAlias(...) stores a card alias at
 * X-Charge.
 */
package dispatch.digital.standin;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PaymentGateway {

    /** Per order id with a pay page: its account token and the charge its key asked for. */
    private final Map<String, Map<String, String>> payPages = new HashMap<>();
    /** Per order id: the fields of its approved, not voided card payment. */
    private final Map<String, Map<String, String>> approved = new HashMap<>();
    private final Set<String> aliases = new HashSet<>();
    private String[] nextCard;

    /** Serves the gateway's paths on the server; the payment and X-Charge URLs point at its url(). */
    public StandInServer register(final StandInServer server) {
        server.handle("/HostPayService/v1/hostpay/transactions", exchange -> {
            Map<String, String> form = StandInServer.params(StandInServer.body(exchange));
            Map<String, String> options = StandInServer.params(exchange.getRequestURI().getRawQuery());
            if (isEmpty(form.get("account_token")) || isEmpty(form.get("order_id"))) {
                StandInServer.respond(exchange, 400, "text/plain", "account_token and order_id are required");
                return;
            }
            String sealed = UUID.randomUUID().toString().replace("-", "");
            options.put("account_token", form.get("account_token"));
            options.put("sealed_setup_parameters", sealed);
            synchronized (this) {
                payPages.put(form.get("order_id"), options);
            }
            Map<String, String> key = new LinkedHashMap<>();
            key.put("sealedSetupParameters", sealed);
            key.put("actionUrl", server.url() + "HostPayService/v1/hostpay/paypage/?sealed_setup_parameters=");
            StandInServer.respond(exchange, 200, "application/json", new Gson().toJson(key));
        });
        // The pay page is a fixed placeholder with no card form, and it never checks
        // sealed_setup_parameters, whereas a real hosted pay page shows the form where the payer
        // enters a card.
        server.handle("/HostPayService/v1/hostpay/paypage/", exchange ->
                StandInServer.respond(exchange, 200, "text/html", "<html><body>Pay page</body></html>"));
        server.handle("/api/v1/transactions", exchange -> {
            Map<String, String> form = StandInServer.params(StandInServer.body(exchange));
            StandInServer.respond(exchange, 200, "text/plain", transaction(form));
        });
        server.handle("/x-chargeweb.dll", exchange -> {
            Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
            boolean deleted;
            synchronized (this) {
                deleted = "AliasDeleteTransaction".equals(query.get("TransactionType")) && aliases.remove(query.get("Alias"));
            }
            StandInServer.respond(exchange, 200, "text/plain", deleted
                    ? "ResponseCode=000&ResponseDescription=Alias Success: Deleted&Alias=" + query.get("Alias")
                    : "ResponseCode=001&ResponseDescription=Declined&Alias=" + query.get("Alias"));
        });
        return server;
    }

    /** The card the payer enters on the next pay page that is queried: it is approved. */
    public synchronized void approveNext(String cardNumber, String expireMonth, String expireYear) {
        nextCard = new String[]{cardNumber, expireMonth, expireYear};
    }

    /** X-Charge holds this alias as a stored card, so one delete of it is approved. */
    public synchronized void approveAlias(String alias) {
        aliases.add(alias);
    }

    private synchronized String transaction(Map<String, String> form) {
        String orderId = form.get("order_id");
        Map<String, String> payPage = payPages.get(orderId);
        boolean ownOrder = payPage != null && payPage.get("account_token").equals(form.get("account_token"));
        if (ownOrder && "QUERY_PAYMENT".equals(form.get("charge_type"))) {
            if (!approved.containsKey(orderId) && nextCard != null) {
                approved.put(orderId, approve(orderId, payPage, nextCard));
                nextCard = null;
            }
            if (approved.containsKey(orderId)) return join(approved.get(orderId));
        } else if (ownOrder && "VOID".equals(form.get("charge_type")) && approved.remove(orderId) != null) {
            Map<String, String> voided = new LinkedHashMap<>();
            voided.put("response_code", "1");
            voided.put("response_code_text", "Approved");
            voided.put("charge_type", "VOID");
            voided.put("order_id", orderId);
            return join(voided);
        }
        return "response_code=2&response_code_text=Declined&original_response_code=2&order_id=" + orderId;
    }

    private static Map<String, String> approve(String orderId, Map<String, String> payPage, String[] card) {
        String number = card[0];
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("response_code", "1");
        fields.put("response_code_text", "Approved");
        fields.put("original_response_code", "1");
        fields.put("order_id", orderId);
        fields.put("charge_type", payPage.get("charge_type"));
        fields.put("charge_total", payPage.get("charge_total"));
        fields.put("transaction_type", payPage.get("transaction_type"));
        // Only the leading digits 4, 5, 34 and 37 are told apart, so any other number, including a
        // 2-series Mastercard, is reported as DISCOVER here, whereas a real gateway takes the
        // brand from the card's issuer range.
        fields.put("card_brand", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MC"
                : number.startsWith("34") || number.startsWith("37") ? "AMEX" : "DISCOVER");
        fields.put("bin", number.substring(0, 6));
        fields.put("span", number.substring(number.length() - 4));
        fields.put("expire_month", card[1]);
        fields.put("expire_year", card[2]);
        fields.put("payer_identifier", UUID.randomUUID().toString().replace("-", ""));
        fields.put("avs_code", "Y");
        fields.put("credit_card_verification_response", "M");
        return fields;
    }

    private static String join(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        return text.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
