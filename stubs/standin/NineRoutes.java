package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The 9.9 page's routes of the content server: its navigation entries and tabs (nine/config),
 * and the goods of a tab or of a list tag (nine/goods: tab_id or tag).
 */
final class NineRoutes {

    private NineRoutes() {
    }

    static void register(ApiServer server) {
        server.route("nine/config", query -> {
            JsonObject data = server.data("nine");
            JsonObject config = new JsonObject();
            config.add("navigation", data.get("navigation"));
            config.add("tabs", data.get("tabs"));
            return ApiServer.ok(config);
        });
        server.route("nine/goods", query -> {
            JsonArray goods = new JsonArray();
            for (JsonElement element : server.data("nine").getAsJsonArray("goods")) {
                JsonObject item = element.getAsJsonObject();
                boolean inTab = item.get("tab").getAsString().equals(query.get("tab_id"));
                boolean tagged = query.containsKey("tag")
                        && item.getAsJsonArray("tags").contains(new JsonPrimitive(query.get("tag")));
                if (inTab || tagged) {
                    item.remove("tab");
                    item.remove("tags");
                    goods.add(item);
                }
            }
            return ApiServer.ok(goods);
        });
    }
}
