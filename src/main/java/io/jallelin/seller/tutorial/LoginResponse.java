package io.jallelin.seller.tutorial;

public class LoginResponse {
}
