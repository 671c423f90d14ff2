package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab's routes of the content server: the hot search words, the home tabs, the
 * floating ad, the pick feed (the goods marked pick) and the goods of a category
 * (home/goods: cid, sort 0 / sales / price, page, page_size).
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(ApiServer server) {
        server.route("home/hot_words", query -> ApiServer.ok(server.data("home").get("hot_words")));
        server.route("home/tabs", query -> ApiServer.ok(server.data("home").get("tabs")));
        server.route("home/float_ad", query -> ApiServer.ok(server.data("home").get("float_ad")));
        server.route("home/pick", query -> {
            JsonArray pick = new JsonArray();
            for (JsonElement goods : server.data("home").getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("pick").getAsBoolean()) {
                    pick.add(goods);
                }
            }
            return ApiServer.ok(pick);
        });
        server.route("home/goods", query -> {
            List<JsonElement> goods = new ArrayList<>();
            for (JsonElement item : server.data("home").getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("cid").getAsString().equals(query.get("cid"))) {
                    goods.add(item);
                }
            }
            String sort = query.getOrDefault("sort", "0");
            if (sort.equals("sales")) {
                goods.sort(Comparator.comparingInt((JsonElement g) -> -g.getAsJsonObject().get("sales").getAsInt()));
            } else if (sort.equals("price")) {
                goods.sort(Comparator.comparingDouble((JsonElement g) -> g.getAsJsonObject().get("price").getAsDouble()));
            }
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
                answer.add(goods.get(i));
            }
            return ApiServer.ok(answer);
        });
    }
}
