// Stand-in for Minecraft's GsonHelper: typed JSON reads that throw JsonSyntaxException with vanilla's messages.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    public static JsonObject convertToJsonObject(JsonElement json, String name) {
        if (json.isJsonObject()) return json.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + getType(json));
    }

    public static JsonObject getAsJsonObject(JsonObject json, String key) {
        return convertToJsonObject(member(json, key, "a JsonObject"), key);
    }

    public static JsonArray convertToJsonArray(JsonElement json, String name) {
        if (json.isJsonArray()) return json.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + getType(json));
    }

    public static JsonArray getAsJsonArray(JsonObject json, String key) {
        return convertToJsonArray(member(json, key, "a JsonArray"), key);
    }

    public static String convertToString(JsonElement json, String name) {
        if (json.isJsonPrimitive()) return json.getAsString();
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + getType(json));
    }

    public static String getAsString(JsonObject json, String key) { return convertToString(member(json, key, "a string"), key); }

    public static String getAsString(JsonObject json, String key, String fallback) {
        return json.has(key) ? convertToString(json.get(key), key) : fallback;
    }

    public static double convertToDouble(JsonElement json, String name) {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return json.getAsDouble();
        throw new JsonSyntaxException("Expected " + name + " to be a Double, was " + getType(json));
    }

    private static JsonElement member(JsonObject json, String key, String what) {
        if (json.has(key)) return json.get(key);
        throw new JsonSyntaxException("Missing " + key + ", expected to find " + what);
    }

    /**
     * Gives only the kind of value, while vanilla adds a shortened copy of the value in
     * parentheses and reports a missing value and a JSON null differently.
     */
    public static String getType(JsonElement json) {
        if (json == null || json.isJsonNull()) return "null";
        if (json.isJsonArray()) return "an array";
        if (json.isJsonObject()) return "an object";
        if (json.getAsJsonPrimitive().isBoolean()) return "a boolean";
        if (json.getAsJsonPrimitive().isNumber()) return "a number";
        return "a string";
    }
}
