/*
 * Stand-in for the recipe web service (http://<host>/androidWebService/*.php) that the app reads,
 * which can't be had here. It serves each endpoint the screens call from the sample data file it
 * is given, computing every answer from that data and the request's parameters. stubs/hosts
 * points the code's host names at this machine.
 *
 * Run: java -cp <these classes and org.json> RecipeWebService stubs/recipes.json [port, 80]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeWebService {

    /** The keys of a recipe row in every list. */
    private static final String[] ROW = {"recipe_id", "recipe_name", "category", "preparation_time", "recipe_image", "video"};
    /** getChickenRecipes, getEggRecipes, ...: the feed of that category. */
    private static final Pattern CATEGORY_FEED = Pattern.compile("get(\\w+)Recipes");

    private final JSONObject data;

    RecipeWebService(JSONObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        RecipeWebService service = new RecipeWebService(
                new JSONObject(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/androidWebService/", service::handle);
        server.start();
        System.out.println("Recipe web service stand-in on port " + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/androidWebService/".length());
        JSONObject reply;
        try {
            reply = answer(page.replaceFirst("\\.php$", ""), query(exchange.getRequestURI().getRawQuery()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (reply == null ? "Not found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** The reply to an endpoint, or null for a page this service does not have. */
    JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        Matcher feed = CATEGORY_FEED.matcher(endpoint);
        switch (endpoint) {
            case "getRecipeSearch": {
                String word = params.getOrDefault("recipe_name", "").toLowerCase();
                return list("RecipeNames", recipes(r -> r.getString("recipe_name").toLowerCase().contains(word)
                        || r.getString("courtsy").toLowerCase().contains(word)));
            }
            case "get_All_Recipes_details":
                if (params.containsKey("recipe_id")) {
                    String id = params.get("recipe_id");
                    return list("RecipeNames", recipes(r -> r.getString("recipe_id").equals(id),
                            "ingredients", "preparation", "courtsy"));
                }
                return list("RecipeNames", recipes(r -> true));
            case "get_All_Recipes_details_vedio":
                if (params.containsKey("courtsy_id")) {
                    String source = sourceName(params.get("courtsy_id"));
                    return list("RecipeNames", recipes(r -> r.getString("courtsy").equals(source), "courtsy"));
                }
                return list("CourtsyNames", data.getJSONArray("sources"));
            case "getRecipeDetails_wordpress":
                return list("RecipeDetails", recipes(r -> true, "ingredients"));
            case "getCookingTips":
                return list("Tips", data.getJSONArray("tips"));
            default:
                if (feed.matches()) {
                    String category = feed.group(1);
                    return list("RecipeNames", recipes(r -> r.getString("category").equals(category)));
                }
                return null;
        }
    }

    private interface RecipeTest {
        boolean matches(JSONObject recipe) throws JSONException;
    }

    /** The recipes that pass the test, each with the row's keys and the extra ones named. */
    private JSONArray recipes(RecipeTest test, String... extraKeys) throws JSONException {
        JSONArray all = data.getJSONArray("recipes");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject recipe = all.getJSONObject(i);
            if (test.matches(recipe)) {
                JSONObject row = new JSONObject();
                for (String key : ROW) {
                    row.put(key, recipe.getString(key));
                }
                for (String key : extraKeys) {
                    row.put(key, recipe.getString(key));
                }
                rows.put(row);
            }
        }
        return rows;
    }

    private String sourceName(String courtsyId) throws JSONException {
        JSONArray sources = data.getJSONArray("sources");
        for (int i = 0; i < sources.length(); i++) {
            if (sources.getJSONObject(i).getString("courtsy_id").equals(courtsyId)) {
                return sources.getJSONObject(i).getString("courtsy_name");
            }
        }
        return null;
    }

    /** success is 1 when there is anything to list, 0 when there is nothing. */
    private static JSONObject list(String key, JSONArray rows) throws JSONException {
        return new JSONObject().put("success", rows.length() > 0 ? 1 : 0).put(key, rows);
    }
}
