/*
 * Plain serializable holder pairing a response code with a response message.
 */
package io.jallelin.seller.webservice;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    public String responseCode;
    public String responseMessage;
}
