// Local stand-in for the Firebase Realtime Database client (com.google.firebase.database):
// reads over the database's REST form (<url>/<path>.json); no writes, no live sync.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final String configuredUrl;
    final String url;

    private FirebaseDatabase(String url) {
        configuredUrl = url;
        while (url != null && url.endsWith("/")) url = url.substring(0, url.length() - 1);
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        String u = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
        if (instance == null || !Objects.equals(instance.configuredUrl, u)) instance = new FirebaseDatabase(u);
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
