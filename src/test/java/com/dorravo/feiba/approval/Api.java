package com.dorravo.feiba.approval;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import feiba.server.StubServer;

/** Calls to the server stand-in as a user (for setting up records another user made). */
final class Api {
    private final StubServer server;
    private final String token;

    Api(StubServer server, String phone) {
        this.server = server;
        this.token = server.store.login(server.store.findUser("DEMO", phone));
    }

    JsonElement post(String path, String json) {
        return send(HttpRequest.newBuilder(URI.create(server.url() + path))
                .POST(HttpRequest.BodyPublishers.ofString(json)));
    }

    JsonElement get(String path) {
        return send(HttpRequest.newBuilder(URI.create(server.url() + path)).GET());
    }

    private JsonElement send(HttpRequest.Builder b) {
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(
                    b.header("token", token).header("Content-Type", "application/json").build(),
                    HttpResponse.BodyHandlers.ofString());
            JsonElement body = JsonParser.parseString(r.body());
            if (r.statusCode() != 200) throw new IllegalStateException(body.getAsJsonObject().get("message").getAsString());
            return body;
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A trip application Hangzhou → Beijing of the user, by flight, the days given as yyyy-MM-dd. */
    String applyForTrip(String purpose, String start, String end) {
        JsonObject out = post("/corp/travel/travel/info", "{\"travelPurpose\":\"" + purpose + "\",\"travelStartTime\":\"" + start
                + "\",\"travelEndTime\":\"" + end + "\",\"travelDays\":\"3\",\"travelDeparture\":\"杭州\",\"travelDestination\":\"北京\","
                + "\"isNeedCar\":\"0\",\"costType\":\"1\",\"costCenterId\":\"401\",\"costCenterName\":\"研发中心\","
                + "\"departmentId\":\"201\",\"departmentName\":\"研发部\",\"travelPartners\":[],"
                + "\"travelVehicles\":[{\"voyage\":\"1\",\"vehicleType\":\"1\",\"departureName\":\"杭州\",\"destinationName\":\"北京\","
                + "\"departureTime\":\"" + start + "\",\"fromCityCode\":\"HGH\",\"toCityCode\":\"PEK\"}],\"auditingPersonParams\":[]}")
                .getAsJsonObject();
        return out.get("approvalId").getAsString();
    }
}
