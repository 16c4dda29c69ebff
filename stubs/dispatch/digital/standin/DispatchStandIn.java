/*
 * Stand-in: the taxi companies' dispatch system (the server that commands the drivers' devices),
 * as the app calls it: its SOAP operations at /Service.asmx (any namespace; the answer uses the
 * caller's) and its REST API (rest/ZoroApi) at /RestServiceImpl.svc. Companies, service areas,
 * cars and settings come from dispatch-data.json beside this file (on the class path); users,
 * jobs, driver messages and cards live in memory. A booking gets the next job id and, when paid
 * by ZoroPay (a payer id), a new four-digit ZoroPay code ("-1" when paid in the car), a recall
 * answers the stored state of the asked jobs, a new user's registration makes an SMS code (read by
 * smsCode, never sent) that VerifySms accepts once, a cancel closes the job, a price comes from the
 * trip's great-circle distance and the company's fares. The drivers are not played: a test's own
 * call to drive moves a job on (status, driver, car position) and pay marks its ride paid.
 * Answers carry statusCode (0 = done) and message; a malformed call or an unknown operation gets
 * a SOAP fault (HTTP 500). The companies' logos (companyLogoUrl, /logos/<dest id>.png) are plain
 * placeholder images in logos/ beside this file.
 * Register it with new DispatchStandIn().register(server).
 */
package dispatch.digital.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

public class DispatchStandIn {

    public static final String SOAP_PATH = "/Service.asmx";
    public static final String REST_PATH = "/RestServiceImpl.svc";
    public static final String LOGO_PATH = "/logos/";
    public static final String DATA = "dispatch-data.json";

    // What GetCompanyData sends for endpoint key "3" (a sync): the rest only for key "2".
    private static final String[] SYNC_FIELDS = {"destId", "version", "completionRate", "userReviewRate"};
    // Cars farther than this from the asked place are not listed.
    private static final double CAR_RADIUS_KM = 25;

    private final JsonObject data;
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int lastJobId = 70000;

    private static final class Job {
        final int id;
        final String destId;
        final String pickupLat;
        final String pickupLon;
        final String pickupAddress;
        final String dropoffAddress;
        final List<String> messages = new ArrayList<>();
        int status = 1;
        int subStatus;
        int tipPercent;
        float rate;
        String comments;
        String carLat;
        String carLon;
        String driverName = "";
        String payState = "";
        double fare;
        double tip;
        double extras;
        String approvalCode;

        Job(int id, String destId, Map<String, String> p) {
            this.id = id;
            this.destId = destId;
            pickupLat = p.get("pickupLat");
            pickupLon = p.get("pickupLon");
            pickupAddress = p.get("pickupAddress");
            dropoffAddress = p.get("dropoffAddress");
            carLat = pickupLat;
            carLon = pickupLon;
        }
    }

    /** A call the dispatch system turns down: answered with this status code and message. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public DispatchStandIn() throws IOException {
        try (Reader in = new InputStreamReader(DispatchStandIn.class.getResourceAsStream(DATA), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement company : data.getAsJsonArray("companies")) {
            companies.put(str(company.getAsJsonObject(), "destId"), company.getAsJsonObject());
        }
    }

    public StandInServer register(StandInServer server) {
        return server.handle(SOAP_PATH, this::soap).handle(REST_PATH, this::rest).handle(LOGO_PATH, this::logo);
    }

    private void logo(HttpExchange exchange) throws IOException {
        try (InputStream in = DispatchStandIn.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1))) {
            if (in == null) StandInServer.respond(exchange, 404, "text/plain", "");
            else StandInServer.respond(exchange, 200, "image/png", StandInServer.bytes(in));
        }
    }

    // ---- SOAP ----

    private synchronized void soap(HttpExchange exchange) throws IOException {
        int http = 200;
        String answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new InputSource(new StringReader(StandInServer.body(exchange))))
                    .getDocumentElement();
            Element body = null;
            for (Element child : children(envelope)) {
                if (child.getLocalName().equals("Body")) body = child;
            }
            Element op = children(body).get(0);
            Map<String, String> p = new HashMap<>();
            for (Element param : children(op)) p.put(param.getLocalName(), param.getTextContent());

            StringBuilder xml = new StringBuilder();
            String status;
            try {
                status = el("statusCode", "0") + el("message", operation(op.getLocalName(), p, xml));
            } catch (Refused refused) {
                xml.setLength(0);
                status = el("statusCode", String.valueOf(refused.code)) + el("message", refused.getMessage());
            }
            String ns = op.getNamespaceURI() == null ? "" : op.getNamespaceURI();
            answer = "<" + op.getLocalName() + "Response xmlns=\"" + escape(ns) + "\">" + status + xml
                    + "</" + op.getLocalName() + "Response>";
        } catch (Exception e) {
            http = 500;
            answer = "<soap:Fault><faultcode>soap:Client</faultcode>"
                    + el("faultstring", String.valueOf(e)) + "</soap:Fault>";
        }
        StandInServer.respond(exchange, http, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                        + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + answer
                        + "</soap:Body></soap:Envelope>");
    }

    private String operation(String op, Map<String, String> p, StringBuilder xml) throws Refused {
        switch (op) {
            case "GetServiceArea":
                for (JsonElement area : data.getAsJsonArray("serviceAreas")) {
                    xml.append(obj("listOfServiceArea", area.getAsJsonObject()));
                }
                return "OK";
            case "GetCompanyData":
                return companyData(p, xml);
            case "GetPriceEstimate":
                return priceEstimate(p, xml);
            case "GetCarsByDestination":
                return cars(p, xml);
            case "RegisterDevice":
                return register(p);
            case "GetPromoSettings":
                xml.append(obj("settings", data.getAsJsonObject("settings")));
                xml.append(el("promoCodeList", str(data, "promoCodeList")));
                for (JsonElement code : data.getAsJsonArray("promoCodes")) {
                    xml.append(obj("promoCode", code.getAsJsonObject()));
                }
                return "OK";
            case "SubmitBooking":
                return submitBooking(p, xml);
            case "RecallJobs":
                return recall(p, xml);
            case "UpdateJob":
                return updateJob(p);
            case "SendMessage":
                return sendMessage(p);
            case "VerifySms":
                return verifySms(p);
            default:
                throw new IllegalArgumentException("Unknown operation " + op);
        }
    }

    // companyId "0" = every company, else a comma list of dest ids.
    private String companyData(Map<String, String> p, StringBuilder xml) throws Refused {
        String key = p.get("endpointKey");
        if (!"2".equals(key) && !"3".equals(key)) throw new Refused(1, "Unknown endpoint key " + key);
        List<String> ids = split(p.get("companyId"));
        for (JsonObject company : companies.values()) {
            if (!ids.contains("0") && !ids.contains(str(company, "destId"))) continue;
            JsonObject sent = company;
            if (key.equals("3")) {
                sent = new JsonObject();
                for (String field : SYNC_FIELDS) sent.add(field, company.get(field));
            }
            xml.append(obj("company", sent));
        }
        return "OK";
    }

    // Fare = base + per km × distance, at least the company's min fare (cents), times its surge.
    // Its maxFare is the per-km rate in cents that the app's own estimate uses.
    private String priceEstimate(Map<String, String> p, StringBuilder xml) throws Refused {
        JsonObject company = company(p.get("taxi_company_id"));
        List<String> wanted = split(p.get("attribute"));
        wanted.addAll(split(p.get("vehicleType")));
        offers(company, wanted);
        double km = km(number(p, "pickupLat"), number(p, "pickupLon"),
                number(p, "dropoffLat"), number(p, "dropoffLon"));
        JsonObject fares = company.getAsJsonObject("fares");
        double fare = fares.get("base").getAsDouble() + fares.get("perKm").getAsDouble() * km;
        fare = Math.max(fare, company.get("minFare").getAsDouble() / 100);
        double surge = fares.get("surge").getAsDouble();
        xml.append(el("price", String.format(Locale.US, "%.2f", fare * surge)));
        xml.append(el("currency", str(company, "currency")));
        xml.append(el("surge", String.valueOf(surge)));
        return "OK";
    }

    // The cars of the companies serving the district, province and country, near the place.
    private String cars(Map<String, String> p, StringBuilder xml) throws Refused {
        double lat = number(p, "latitude");
        double lon = number(p, "longitude");
        for (JsonElement element : data.getAsJsonArray("cars")) {
            JsonObject car = element.getAsJsonObject();
            JsonObject company = companies.get(str(car, "destId"));
            if (!str(company, "companyCode").equalsIgnoreCase(p.get("countryCode"))
                    || !str(company, "companyAddress").equalsIgnoreCase(p.get("provinceCode"))
                    || !split(str(company, "companyPhone")).contains(upper(p.get("district")))
                    || km(lat, lon, car.get("latitude").getAsDouble(), car.get("longitude").getAsDouble())
                    > CAR_RADIUS_KM) {
                continue;
            }
            JsonObject sent = new JsonObject();
            sent.add("category", car.get("destId"));
            sent.add("latitude", car.get("latitude"));
            sent.add("longitude", car.get("longitude"));
            sent.add("color", car.get("color"));
            xml.append(obj("car", sent));
        }
        return "OK";
    }

    // Users by phone number, one per device (hardwareId): a device's record moves to the phone it
    // registers next. An email belongs to one phone number, or to the same device (code 2 otherwise).
    private String register(Map<String, String> p) throws Refused {
        String phone = p.get("phone");
        if (phone == null || phone.trim().isEmpty()) throw new Refused(1, "Phone number missing");
        boolean newUser = "Y".equals(p.get("newUser"));
        if (!newUser && !users.containsKey(phone)) throw new Refused(1, "Unknown user " + phone);
        String device = p.get("hardwareId");
        for (Map.Entry<String, Map<String, String>> user : users.entrySet()) {
            String email = user.getValue().get("email");
            if (!user.getKey().equals(phone) && email != null && email.equalsIgnoreCase(p.get("email"))
                    && (device == null || !device.equals(user.getValue().get("hardwareId")))) {
                throw new Refused(2, "Email is registered with another phone number");
            }
        }
        if (device != null) users.values().removeIf(user -> device.equals(user.get("hardwareId")));
        users.put(phone, p);
        if (newUser) smsCodes.put(phone, String.format(Locale.US, "%04d", random.nextInt(10000)));
        return newUser ? "Registered" : "Profile updated";
    }

    // The code sent by SMS at the last registration of the phone; it is good once.
    private String verifySms(Map<String, String> p) throws Refused {
        String code = smsCodes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("code"))) throw new Refused(1, "Wrong code");
        smsCodes.remove(p.get("phone"));
        return "Verified";
    }

    /** The code the last registration of phone sent by SMS, null when none is pending. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // attributes = the wanted attribute and car type codes, which the company must offer.
    private String submitBooking(Map<String, String> p, StringBuilder xml) throws Refused {
        JsonObject company = company(p.get("destId"));
        offers(company, split(p.get("attributes")));
        number(p, "pickupLat");
        number(p, "pickupLon");
        Job job = new Job(++lastJobId, str(company, "destId"), p);
        jobs.put(job.id, job);
        xml.append(el("jobId", String.valueOf(job.id)));
        xml.append(el("zoroCode", p.get("payerId") == null ? "-1" : String.format(Locale.US, "%04d", random.nextInt(10000))));
        return "Booked";
    }

    // userName = the company's dest id, authToken = its system id.
    private String recall(Map<String, String> p, StringBuilder xml) throws Refused {
        JsonObject company = authorize(p.get("userName"), p.get("authToken"));
        for (String id : split(p.get("jobIds"))) {
            Job job = job(id, company);
            if (job == null) continue;
            xml.append("<job>").append(el("jobId", String.valueOf(job.id))).append(el("redispatchId", ""))
                    .append(el("status", String.valueOf(job.status)))
                    .append(el("subStatus", job.subStatus == 0 ? "" : String.valueOf(job.subStatus)))
                    .append(el("latitude", job.carLat)).append(el("longitude", job.carLon))
                    .append(el("dropoffAddress", job.dropoffAddress)).append(el("driverName", job.driverName))
                    .append("</job>");
        }
        return "OK";
    }

    /**
     * The driver's side of a job, which the next recall answers: the dispatch status (1 or 2
     * booked, 3 dispatched, 4 arrived, 5 closed with a sub-status: 1 in service, 2 completed,
     * 3 cancelled), the driver's name and the car's position.
     */
    public synchronized void drive(int jobId, int status, int subStatus, String driverName, String carLat, String carLon) {
        Job job = jobs.get(jobId);
        job.status = status;
        job.subStatus = subStatus;
        job.driverName = driverName;
        job.carLat = carLat;
        job.carLon = carLon;
    }

    /** The ride is paid by the card on file: pay state "Z", with the amounts and the approval code. */
    public synchronized void pay(int jobId, double fare, double tip, double extras, String approvalCode) {
        Job job = jobs.get(jobId);
        job.payState = "Z";
        job.fare = fare;
        job.tip = tip;
        job.extras = extras;
        job.approvalCode = approvalCode;
    }

    // type "2" cancels the job: status 5, sub-status 3.
    private String updateJob(Map<String, String> p) throws Refused {
        Job job = openJob(p.get("jobId"), authorize(p.get("userName"), p.get("token")));
        if (!"2".equals(p.get("type"))) throw new Refused(1, "Unsupported job action " + p.get("type"));
        job.status = 5;
        job.subStatus = 3;
        return "Job cancelled";
    }

    // recipientName = the company's dest id, phone = its system id.
    private String sendMessage(Map<String, String> p) throws Refused {
        Job job = openJob(p.get("jobId"), authorize(p.get("recipientName"), p.get("phone")));
        String message = p.get("message");
        if (message == null || message.trim().isEmpty()) throw new Refused(1, "Empty message");
        job.messages.add(message);
        return "Message sent";
    }

    private static void offers(JsonObject company, List<String> wanted) throws Refused {
        for (String code : wanted) {
            if (!split(str(company, "companyWebsite")).contains(code)) {
                throw new Refused(1, str(company, "companyName") + " does not offer " + code);
            }
        }
    }

    private JsonObject company(String destId) throws Refused {
        JsonObject company = destId == null ? null : companies.get(destId);
        if (company == null) throw new Refused(1, "Unknown company " + destId);
        return company;
    }

    private JsonObject authorize(String destId, String systemId) throws Refused {
        JsonObject company = destId == null ? null : companies.get(destId);
        if (company == null || !str(company, "country").equals(systemId)) {
            throw new Refused(1, "Not authorized");
        }
        return company;
    }

    private Job job(String id, JsonObject company) {
        try {
            Job job = jobs.get(Integer.valueOf(id.trim()));
            return job != null && job.destId.equals(str(company, "destId")) ? job : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Job openJob(String id, JsonObject company) throws Refused {
        Job job = id == null ? null : job(id, company);
        if (job == null) throw new Refused(1, "Unknown job " + id);
        if (job.status == 5) throw new Refused(1, "Job " + id + " is closed");
        return job;
    }

    // ---- REST (ZoroApi): Authorization "<scheme> <device id>" ----

    private synchronized void rest(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(REST_PATH.length()).split("/");
        JsonObject answer = null;
        int http = 200;
        try {
            if (auth == null || auth.trim().indexOf(' ') < 0) {
                http = 401;
            } else if (path.length == 2 && path[1].equals("creditCard") && !method.equals("GET")) {
                answer = cards(auth.trim().substring(auth.trim().indexOf(' ') + 1).trim(), method,
                        new JsonParser().parse(StandInServer.body(exchange)).getAsJsonObject());
            } else if (path.length == 5 && path[1].equals("destinationid") && path[3].equals("ztrip")) {
                Job job = jobs.get(Integer.valueOf(path[4]));
                if (job == null || !job.destId.equals(path[2])) {
                    http = 404;
                } else {
                    if (method.equals("PUT")) {
                        updateTrip(job, new JsonParser().parse(StandInServer.body(exchange)).getAsJsonObject());
                    }
                    answer = trip(job);
                }
            } else {
                http = 404;
            }
        } catch (RuntimeException e) {
            http = 400;
        }
        StandInServer.respond(exchange, http, "application/json",
                answer == null ? "{}" : answer.toString());
    }

    // POST stores the cards (one per payer id) and answers them; PUT with status "D" removes
    // stored cards and answers the removed ones (none when nothing matched).
    private JsonObject cards(String device, String method, JsonObject body) {
        List<JsonObject> stored = cards.computeIfAbsent(device, key -> new ArrayList<>());
        JsonArray done = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("creditCards")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject same = null;
            for (JsonObject old : stored) {
                if (Objects.equals(old.get("payerIdentifier"), card.get("payerIdentifier"))) same = old;
            }
            if (method.equals("POST")) {
                stored.remove(same);
                stored.add(card);
                done.add(card);
            } else if (same != null && "D".equals(str(card, "status"))) {
                stored.remove(same);
                done.add(card);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("creditCards", done);
        return answer;
    }

    // A trip update carries the tip ({jobId, tipPercent}) or the review ({jobId, rate, comments}).
    private void updateTrip(Job job, JsonObject body) {
        for (JsonElement element : body.getAsJsonArray("trips")) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("jobId").getAsInt() != job.id) continue;
            if (trip.has("tipPercent")) job.tipPercent = trip.get("tipPercent").getAsInt();
            if (trip.has("rate")) {
                job.rate = trip.get("rate").getAsFloat();
                job.comments = str(trip, "comments");
            }
        }
    }

    // The pay state stays empty until pay is called.
    private JsonObject trip(Job job) {
        JsonObject trip = new JsonObject();
        trip.addProperty("id", job.id);
        trip.addProperty("jobId", job.id);
        trip.addProperty("destId", Integer.valueOf(job.destId));
        trip.addProperty("state", String.valueOf(job.status));
        trip.addProperty("pickupStreetName", job.pickupAddress);
        trip.addProperty("tipPercent", job.tipPercent);
        trip.addProperty("rate", job.rate);
        trip.addProperty("comments", job.comments);
        trip.addProperty("payState", job.payState);
        if ("Z".equals(job.payState)) {
            trip.addProperty("fare", job.fare);
            trip.addProperty("actualTip", job.tip);
            trip.addProperty("extras", job.extras);
            trip.addProperty("totalAmt", job.fare + job.tip + job.extras);
            trip.addProperty("approvalCode", job.approvalCode);
        }
        JsonArray trips = new JsonArray();
        trips.add(trip);
        JsonObject answer = new JsonObject();
        answer.add("trips", trips);
        return answer;
    }

    // ---- helpers ----

    private static List<Element> children(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) children.add((Element) node);
        }
        return children;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String item : list.split(",")) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
        }
        return items;
    }

    private static String upper(String value) {
        return value == null ? null : value.toUpperCase(Locale.US);
    }

    private static double number(Map<String, String> p, String key) throws Refused {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            throw new Refused(1, "Bad " + key + ": " + p.get(key));
        }
    }

    // Great-circle distance in km.
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // One element per text field of the object (nested objects such as fares stay out).
    private static String obj(String name, JsonObject object) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                xml.append(el(field.getKey(), field.getValue().getAsString()));
            }
        }
        return xml.append("</").append(name).append(">").toString();
    }

    private static String el(String name, String value) {
        return "<" + name + ">" + escape(value == null ? "" : value) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
