package com.dtk.lib_base;

/**
 * Keys of the values that pages pass in a Bundle.
 */
public class BundleKeys {

    /** The bean a fragment is built for. */
    public static final String KEY_BEAN = "key_bean";
}
