package com.js.cjyh.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: query parameters and the body (JSON object or form) merged into params, and the
 * user its token header names.
 */
public class Call {

    public final Backend backend;
    public final JsonObject params = new JsonObject();
    public final String token;
    /** The content of a multipart body's file part, or null. */
    public byte[] file;

    Call(Backend backend, HttpExchange ex) {
        this.backend = backend;
        this.token = ex.getRequestHeaders().getFirst("token");
        addForm(ex.getRequestURI().getRawQuery());
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            } else if (type.contains("form-urlencoded")) {
                addForm(body);
            } else if (type.contains("multipart/form-data")) {
                // Each part's text; a file part gives its file name, its bytes kept in file.
                String bytes = new String(raw, StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(bytes);
                while (m.find()) {
                    byte[] value = m.group(3).getBytes(StandardCharsets.ISO_8859_1);
                    params.addProperty(m.group(1), m.group(2) != null ? m.group(2) : new String(value, StandardCharsets.UTF_8));
                    file = m.group(2) != null ? value : file;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A parameter as text (numbers too), or null when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter as a number; numeric strings count, anything else gives def. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The logged-in user, or null. */
    public JsonObject user() {
        return token == null ? null : backend.tokens.get(token);
    }

    /** The logged-in user; a missing or unknown token fails with 401. */
    public JsonObject login() {
        JsonObject user = user();
        if (user == null) {
            throw new Backend.Fail(401, "登录已过期，请重新登录");
        }
        return user;
    }
}
