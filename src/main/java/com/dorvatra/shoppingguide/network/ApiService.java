package com.dorvatra.shoppingguide.network;

/**
 * The content server's requests: each is a GET on the base URL, its route in the r parameter.
 */
public interface ApiService {
}
