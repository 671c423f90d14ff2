/*
 * Stores one boolean in a private SharedPreferences file; both methods use the same file name and
 * key, so a write is seen by the next read.
 */
package com.dorvatra.shoppingguide.util.common;

import android.content.Context;

/**
 * The signed-in state, kept in SharedPreferences. Only the sign-in page (UserLoginActivity) writes it, under
 * {@link #PREFS_NAME} / {@link #KEY_IS_LOGIN}.
 */
public class LoginUtil {

    public static final String PREFS_NAME = "user_login";
    public static final String KEY_IS_LOGIN = "is_login";

    /**
     * Returns false until setLogin has ever run, because false is the default for a missing key.
     */
    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_LOGIN, false);
    }

    /** Records the signed-in state (called by UserLoginActivity alone). */
    public static void setLogin(Context context, boolean isLogin) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so isLogin sees the new value right away.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }
}
