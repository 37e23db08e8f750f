/*
 * Calls the test server's HTTP API directly as one of the DEMO company's users, to create records
 * that another user then sees in the app. The constructor logs the user in through the server's
 * store. Every request goes through send, which adds the token header, parses the body as JSON and
 * turns a non-200 status into an IllegalStateException carrying the server's message. applyForTrip
 * posts a JSON travel application, while submitClaim and saveDraft post a multipart form built by
 * hand; each returns the new approvalId.
 */
package com.dorravo.feiba.approval;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import feiba.server.StubServer;

/** Calls to the server stand-in as a user (for setting up records another user made). */
public final class Api {
    private final StubServer server;
    private final String token;

    public Api(StubServer server, String phone) {
        this.server = server;
        // Logging in through the store gives a token without any request; the user is only looked
        // for in company DEMO.
        this.token = server.store.login(server.store.findUser("DEMO", phone));
    }

    public JsonElement post(String path, String json) {
        return send(HttpRequest.newBuilder(URI.create(server.url() + path))
                .POST(HttpRequest.BodyPublishers.ofString(json)), "application/json");
    }

    JsonElement get(String path) {
        return send(HttpRequest.newBuilder(URI.create(server.url() + path)).GET(), "application/json");
    }

    private JsonElement send(HttpRequest.Builder b, String contentType) {
        try {
            // The token is added with header, while setHeader replaces any Content-Type already on
            // the builder.
            HttpResponse<String> r = HttpClient.newHttpClient().send(
                    b.header("token", token).setHeader("Content-Type", contentType).build(),
                    HttpResponse.BodyHandlers.ofString());
            JsonElement body = JsonParser.parseString(r.body());
            // An error body must be a JSON object with a message field; a body that is not JSON
            // makes parseString throw before the status is checked.
            if (r.statusCode() != 200) throw new IllegalStateException(body.getAsJsonObject().get("message").getAsString());
            return body;
        } catch (java.io.IOException | InterruptedException e) {
            // IO and interrupt failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A trip application Hangzhou → Beijing of the user, by flight, the days given as yyyy-MM-dd. */
    String applyForTrip(String purpose, String start, String end) {
        // The flight is dated on the start day and no partners are given, so travelPartners is
        // sent as an empty array.
        return applyForTrip(purpose, start, end, start, "");
    }

    /** The same with the flight on legDay and travel partners (TravelPartners objects, comma-separated). */
    String applyForTrip(String purpose, String start, String end, String legDay, String partners) {
        // Values are pasted into the JSON without escaping, so purpose and dates must hold no
        // quote or backslash; partners goes in as raw JSON between the brackets.
        return post("/corp/travel/travel/info", "{\"travelPurpose\":\"" + purpose + "\",\"travelStartTime\":\"" + start
                + "\",\"travelEndTime\":\"" + end + "\",\"travelDays\":\"3\",\"travelDeparture\":\"杭州\",\"travelDestination\":\"北京\","
                + "\"isNeedCar\":\"0\",\"costType\":\"1\",\"costCenterId\":\"401\",\"costCenterName\":\"研发中心\","
                + "\"departmentId\":\"201\",\"departmentName\":\"研发部\",\"travelPartners\":[" + partners + "],"
                + "\"travelVehicles\":[{\"voyage\":\"1\",\"vehicleType\":\"1\",\"departureName\":\"杭州\",\"destinationName\":\"北京\","
                + "\"departureTime\":\"" + legDay + "\",\"fromCityCode\":\"HGH\",\"toCityCode\":\"PEK\"}],\"auditingPersonParams\":[]}")
                .getAsJsonObject().get("approvalId").getAsString();
    }

    /** A daily expense claim of the user (one "other" detail of the amount), submitted for approval. */
    String submitClaim(String reason, String amount) {
        return claim(reason, amount, "0");
    }

    /** The same claim saved as a draft. */
    String saveDraft(String reason, String amount) {
        return claim(reason, amount, "1");
    }

    private String claim(String reason, String amount, String isDraft) {
        // A boundary taken from nanoTime is unlikely to appear inside any field value.
        String boundary = "b" + System.nanoTime();
        StringBuilder body = new StringBuilder();
        // One detail of detailType 7 carries the whole amount; reimbursableAmount and paidAmount
        // both equal amount, and isDraft "0" submits while "1" saves a draft.
        String[][] fields = {{"approvalId", ""}, {"reimbursableReason", reason}, {"reimbursableType", "1"}, {"travelApprovalId", ""},
                {"subsidyAmount", "0"}, {"subsidyDays", "0"}, {"advanceAmount", "0"}, {"reimbursableAmount", amount},
                {"paidAmount", amount}, {"corpPaidAmount", "0"}, {"auditingRemark", ""}, {"auditingPersonParamsStr", ""},
                {"corpReimbursableDetailModelParamsStr", "[{\"detailType\":\"7\",\"importType\":\"3\",\"orderPayType\":\"1\",\"customer\":\"张三\","
                        + "\"reimbursableAmount\":\"" + amount + "\",\"occurrenceTime\":\"2026-01-05 12:00\",\"occurrenceCity\":\"杭州\"}]"},
                {"isDraft", isDraft}};
        for (String[] f : fields) {
            // Each field becomes one part: --boundary, a Content-Disposition line naming it, a
            // blank line, then the value, all with CRLF line ends; e.g. the first part names
            // approvalId and has an empty value.
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                    .append("\"\r\n\r\n").append(f[1]).append("\r\n");
        }
        // The closing delimiter carries two trailing dashes, ending the form.
        body.append("--").append(boundary).append("--\r\n");
        // The boundary is repeated in the Content-Type header so the server can split the body
        // into its fields.
        return send(HttpRequest.newBuilder(URI.create(server.url() + "/corp/reimbursable/submit"))
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())), "multipart/form-data; boundary=" + boundary)
                .getAsJsonObject().get("approvalId").getAsString();
    }
}
