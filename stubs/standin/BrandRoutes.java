package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Stand-in for the content server's brand page routes (part of ApiServer): the page's config
 * and category tabs (brand/config), and one page of a category's brands (brand/list, by cid,
 * page and page_size), from data/brand.json.
 */
final class BrandRoutes {

    private BrandRoutes() {
    }

    static void register(final ApiServer server) {
        server.route("brand/config", query -> ApiServer.ok(server.data("brand").get("page")));
        server.route("brand/list", query -> {
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("page_size"));
            JsonArray brands = new JsonArray();
            int index = 0;
            for (JsonElement brand : server.data("brand").getAsJsonArray("brands")) {
                if (brand.getAsJsonObject().get("cid").getAsString().equals(query.get("cid"))) {
                    if (index >= (page - 1) * size && brands.size() < size) {
                        brands.add(brand);
                    }
                    index++;
                }
            }
            return ApiServer.ok(brands);
        });
    }
}
