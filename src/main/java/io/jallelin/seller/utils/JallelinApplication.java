package io.jallelin.seller.projections;

/**
 * Holds no state or behaviour and does not extend Application.
 */
public class JallelinApplication {
}
