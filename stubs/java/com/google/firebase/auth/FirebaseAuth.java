package com.google.firebase.auth;

/** Stand-in for Firebase Auth: no Firebase user is ever signed in here, so signing out clears nothing. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
