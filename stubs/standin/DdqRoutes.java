package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The flash-sale tab's routes (part of the content-server stand-in, data/ddq.json): the rounds
 * and the goods of one round. A round's key is its date (the request's date, moved by the
 * round's "day") and start time, "yyyy-MM-dd HH:mm"; the request's time is its timestamp
 * parameter. The round running now is the last one started; the rounds before it have started,
 * the ones after it are to come.
 */
final class DdqRoutes {

    private static final DateTimeFormatter KEY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private DdqRoutes() {
    }

    static void register(ApiServer server) {
        server.route("ddq/rounds", query -> {
            LocalDateTime now = now(query);
            Map<String, JsonObject> rounds = rounds(server.data("ddq"), now);
            String current = current(rounds, now);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, JsonObject> entry : rounds.entrySet()) {
                Map<String, Object> round = new LinkedHashMap<>();
                round.put("round", entry.getKey());
                round.put("round_show", entry.getValue().get("time").getAsString());
                round.put("status", entry.getKey().equals(current) ? 1 : entry.getKey().compareTo(current) < 0 ? 0 : 2);
                list.add(round);
            }
            return ApiServer.ok(list);
        });
        server.route("ddq/goods", query -> {
            LocalDateTime now = now(query);
            JsonObject data = server.data("ddq");
            Map<String, JsonObject> rounds = rounds(data, now);
            String round = query.get("round");
            JsonArray list = new JsonArray();
            // A round the data doesn't hold (as the day before's after midnight) has no goods.
            for (JsonElement id : rounds.containsKey(round) ? rounds.get(round).getAsJsonArray("goods") : new JsonArray()) {
                for (JsonElement goods : data.getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("id").equals(id)) {
                        list.add(goods);
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("current_round", current(rounds, now));
            answer.put("is_started", round.compareTo(now.format(KEY)) <= 0 ? 1 : 0);
            answer.put("list", list);
            answer.put("banner", new JsonArray());
            return ApiServer.ok(answer);
        });
    }

    /** The request's time. */
    private static LocalDateTime now(Map<String, String> query) {
        long seconds = Long.parseLong(query.getOrDefault("timestamp",
                String.valueOf(System.currentTimeMillis() / 1000)));
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    /** The rounds of the data by key, in their order. */
    private static Map<String, JsonObject> rounds(JsonObject data, LocalDateTime now) {
        Map<String, JsonObject> rounds = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("rounds")) {
            JsonObject round = element.getAsJsonObject();
            int day = round.has("day") ? round.get("day").getAsInt() : 0;
            rounds.put(now.toLocalDate().plusDays(day) + " " + round.get("time").getAsString(), round);
        }
        return rounds;
    }

    /** The key of the last round started at now. */
    private static String current(Map<String, JsonObject> rounds, LocalDateTime now) {
        String current = null;
        for (String key : rounds.keySet()) {
            if (key.compareTo(now.format(KEY)) <= 0) {
                current = key;
            }
        }
        return current;
    }
}
