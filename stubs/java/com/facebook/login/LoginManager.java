package com.facebook.login;

/** Stand-in for the Facebook SDK's login: no Facebook session is ever held here, so logging out clears nothing. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
