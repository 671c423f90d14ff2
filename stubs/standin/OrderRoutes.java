package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's order routes (the "my orders" and order search pages): the order page's
 * reminder and tabs, one page of the orders of a status (0: all), and the order of an order
 * number (no data when there is none).
 */
class OrderRoutes {

    static void register(ApiServer server) {
        server.route("order/tabs", query -> {
            JsonObject data = server.data("orders");
            Map<String, Object> answer = new HashMap<>();
            answer.put("remind", data.get("remind"));
            answer.put("tabs", data.get("tabs"));
            return ApiServer.ok(answer);
        });
        server.route("order/list", query -> {
            int status = Integer.parseInt(query.get("status"));
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("page_size"));
            JsonArray matching = new JsonArray();
            for (JsonElement order : server.data("orders").getAsJsonArray("orders")) {
                if (status == 0 || order.getAsJsonObject().get("status").getAsInt() == status) {
                    matching.add(order);
                }
            }
            JsonArray pageOrders = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, matching.size()); i++) {
                pageOrders.add(matching.get(i));
            }
            return ApiServer.ok(pageOrders);
        });
        server.route("order/search", query -> {
            for (JsonElement order : server.data("orders").getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("order_no").getAsString().equals(query.get("order_no"))) {
                    return ApiServer.ok(order);
                }
            }
            return ApiServer.ok(null);
        });
    }
}
