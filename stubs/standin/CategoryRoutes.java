package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * The category tab's and search page's routes of the content server: the level-1 categories
 * with their level-2 ones (list/cates), and the goods whose title holds a keyword
 * (search/goods: keyword).
 */
final class CategoryRoutes {

    private CategoryRoutes() {
    }

    static void register(ApiServer server) {
        server.route("list/cates", query -> ApiServer.ok(server.data("category").get("cates")));
        server.route("search/goods", query -> {
            JsonArray found = new JsonArray();
            for (JsonElement goods : server.data("home").getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("title").getAsString().contains(query.get("keyword"))) {
                    found.add(goods);
                }
            }
            return ApiServer.ok(found);
        });
    }
}
