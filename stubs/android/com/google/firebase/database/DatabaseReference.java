// Local stand-in for com.google.firebase.database.DatabaseReference: a path under the
// database URL; single-value reads are plain HTTP GETs of <url>/<path>.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DatabaseReference {
    private static final int PERMISSION_DENIED = -3, NETWORK_ERROR = -24, UNKNOWN_ERROR = -999;
    private final FirebaseDatabase db;
    private final String path; // "" for the root, else "a/b/c"

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    /**
     * Segments are joined without Firebase's check for the characters . # $ [ ], which there
     * throws a DatabaseException.
     */
    public DatabaseReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String seg : pathString.split("/")) {
            if (seg.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(seg);
        }
        return new DatabaseReference(db, sb.toString());
    }

    /**
     * Each call makes a fresh GET on its own daemon thread, without the local cache or offline
     * data Firebase uses, and posts the snapshot or error to the main looper.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        Thread t = new Thread(() -> {
            Object value;
            try {
                value = fetch();
            } catch (Failure f) {
                main.post(() -> listener.onCancelled(f.error));
                return;
            }
            main.post(() -> listener.onDataChange(new DataSnapshot(key, value)));
        }, "firebase-db-get");
        t.setDaemon(true);
        t.start();
    }

    private Object fetch() throws Failure {
        if (db.url == null) throw new Failure(UNKNOWN_ERROR, "No database URL configured");
        HttpURLConnection c = null;
        try {
            StringBuilder u = new StringBuilder(db.url).append('/');
            if (!path.isEmpty()) {
                for (String seg : path.split("/")) {
                    u.append(URLEncoder.encode(seg, "UTF-8").replace("+", "%20")).append('/');
                }
                u.setLength(u.length() - 1);
            }
            u.append(".json");
            // No auth token is sent, so a read sees only what unauthenticated access to the
            // database allows.
            c = (HttpURLConnection) new URL(u.toString()).openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            c.setRequestProperty("Accept", "application/json");
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) {
                String msg = "HTTP " + code;
                InputStream es = c.getErrorStream();
                if (es != null) {
                    try {
                        Object err = new JSONTokener(read(es)).nextValue();
                        if (err instanceof JSONObject && ((JSONObject) err).has("error")) {
                            msg = ((JSONObject) err).optString("error");
                        }
                    } catch (JSONException | IOException ignored) {
                        // keep the status line message
                    }
                }
                throw new Failure(code == 401 || code == 403 ? PERMISSION_DENIED : UNKNOWN_ERROR, msg);
            }
            String body = read(c.getInputStream()).trim();
            return body.isEmpty() ? null : new JSONTokener(body).nextValue();
        } catch (IOException e) {
            throw new Failure(NETWORK_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
        } catch (JSONException e) {
            throw new Failure(UNKNOWN_ERROR, "Bad JSON: " + e.getMessage());
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final DatabaseError error;

        Failure(int code, String message) {
            super(message);
            error = new DatabaseError(code, message);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
