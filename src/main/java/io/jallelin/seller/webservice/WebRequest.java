/*
 * Holds the backend root URL; its trailing slash lets relative paths append.
 */
package io.jallelin.seller.webservice;

public class WebRequest {

    public static final String BASE_URL = "https://app.shop.example/api/v2/";
}
