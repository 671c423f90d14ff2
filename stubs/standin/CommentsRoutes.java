package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The goods page's routes of the content server: a goods' comments with its keyword tags, one
 * page at a time (goods/comments: id, page), and its questions (goods/questions: id). A goods
 * the data does not know has none.
 */
final class CommentsRoutes {

    private static final int PAGE_SIZE = 20;

    private CommentsRoutes() {
    }

    static void register(ApiServer server) {
        server.route("goods/comments", query -> {
            JsonObject goods = goods(server, query.get("id"));
            JsonArray comments = new JsonArray();
            JsonArray all = goods.getAsJsonArray("comments");
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                comments.add(all.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("keywords", goods.get("keywords"));
            answer.add("comments", comments);
            return ApiServer.ok(answer);
        });
        server.route("goods/questions", query -> ApiServer.ok(goods(server, query.get("id")).get("questions")));
    }

    /** The goods' record in data/comments.json, or an empty one. */
    private static JsonObject goods(ApiServer server, String id) throws Exception {
        JsonObject goods = server.data("comments").getAsJsonObject("goods").getAsJsonObject(id);
        if (goods == null) {
            goods = new JsonObject();
            goods.add("keywords", new JsonArray());
            goods.add("comments", new JsonArray());
            goods.add("questions", new JsonArray());
        }
        return goods;
    }
}
