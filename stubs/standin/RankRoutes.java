package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the content server's stand-in (ApiServer): the snap-up rank. rank/cates lists the rank
 * categories; rank/list gives the rank of one category, its goods by sales, highest first, with
 * the banner, the server's clock now and the deadline of the rank (the end of the day), in
 * seconds.
 */
final class RankRoutes {

    private RankRoutes() {
    }

    static void register(ApiServer server) {
        server.route("rank/cates", query -> ApiServer.ok(server.data("rank").get("categories")));
        server.route("rank/list", query -> {
            JsonObject data = server.data("rank");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("cid").getAsString().equals(query.get("category_id"))) {
                    goods.add(item.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingInt((JsonObject item) -> item.get("sales").getAsInt()).reversed());
            JsonArray ranked = new JsonArray();
            goods.forEach(ranked::add);
            long now = System.currentTimeMillis() / 1000;
            JsonObject rank = new JsonObject();
            rank.add("banner", data.get("banner"));
            rank.addProperty("server_time", now);
            rank.addProperty("deadline", LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            rank.add("data", ranked);
            return ApiServer.ok(rank);
        });
    }
}
