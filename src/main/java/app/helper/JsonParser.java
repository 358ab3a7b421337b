package app.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the server's envelope {"status":int,"info":String,"data":any} and maps JSON to beans with Gson.
 */
public class JsonParser {

    private static final Gson GSON = new Gson();

    /**
     * The status, or -1 when the text is not an envelope.
     */
    public static int getStatus(String json) {
        JsonElement status = field(json, "status");
        return status == null ? -1 : status.getAsInt();
    }

    public static String getInfo(String json) {
        JsonElement info = field(json, "info");
        return info == null ? "" : info.getAsString();
    }

    /**
     * The JSON text of the data field, or null when there is none.
     */
    public static String getData(String json) {
        JsonElement data = field(json, "data");
        return data == null ? null : data.toString();
    }

    /**
     * The bean, or null when the text is null or not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    private static JsonElement field(String json, String name) {
        try {
            JsonObject object = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            JsonElement element = object.get(name);
            return element == null || element.isJsonNull() ? null : element;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
