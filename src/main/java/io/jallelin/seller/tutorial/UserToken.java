package io.jallelin.seller.tutorial;

import java.io.Serializable;

/**
 * The token part of LoginData. No screen reads a member, so it holds no data.
 */
public class UserToken implements Serializable {
}
