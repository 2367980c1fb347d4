// Local stand-in for com.google.firebase.database.DataSnapshot: wraps a value parsed by
// org.json and converts it to String/Long/Double/Boolean/Map/List on getValue().
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataSnapshot {
    private final String key;
    private final Object value; // raw org.json value, or null

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    /**
     * Segments are not validated here, whereas Firebase's child throws a DatabaseException for a
     * path holding '.', '#', '$', '[' or ']'.
     */
    public DataSnapshot child(String path) {
        Object v = value;
        String last = key;
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            last = seg;
            if (v instanceof JSONObject) {
                v = ((JSONObject) v).opt(seg);
            } else if (v instanceof JSONArray) {
                try {
                    v = ((JSONArray) v).opt(Integer.parseInt(seg));
                } catch (NumberFormatException e) {
                    v = null;
                }
            } else {
                v = null;
            }
        }
        return new DataSnapshot(last, v);
    }

    public Object getValue() {
        return convert(value);
    }

    private static Object convert(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object c = convert(o.opt(k));
                if (c != null) m.put(k, c);
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> l = new ArrayList<>(a.length());
            for (int i = 0; i < a.length(); i++) l.add(convert(a.opt(i)));
            return l;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        return v; // String, Boolean
    }
}
