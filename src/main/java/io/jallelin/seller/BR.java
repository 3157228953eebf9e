/*
 * Holds a single public integer constant, _all, set to zero.
 */
package io.jallelin.seller;

public class BR
{
    public static final int _all = 0;
}
