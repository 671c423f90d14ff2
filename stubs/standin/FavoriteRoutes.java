package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content server's favourites routes, in the stand-in: favorite/list gives the user's
 * favourites (data/favorite.json, valid and expired ones) less those deleted, and favorite/delete
 * deletes the favourites whose ids it is given (comma-separated in ids). This server instance
 * remembers the deletions.
 */
final class FavoriteRoutes {

    private FavoriteRoutes() {
    }

    static void register(ApiServer server) {
        Set<String> deleted = ConcurrentHashMap.newKeySet();
        server.route("favorite/list", query -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : server.data("favorite").getAsJsonArray("list")) {
                if (!deleted.contains(item.getAsJsonObject().get("id").getAsString())) {
                    list.add(item);
                }
            }
            return ApiServer.ok(list);
        });
        server.route("favorite/delete", query -> {
            int count = 0;
            for (JsonElement item : server.data("favorite").getAsJsonArray("list")) {
                String id = item.getAsJsonObject().get("id").getAsString();
                if (("," + query.get("ids") + ",").contains("," + id + ",") && deleted.add(id)) {
                    count++;
                }
            }
            return ApiServer.ok(count);
        });
    }
}
