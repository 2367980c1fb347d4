// Local stand-in for com.google.firebase.database.ValueEventListener (REST-backed stand-in client).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
