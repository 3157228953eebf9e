/*
 * Callback through which a list adapter reports a tapped row's position.
 */
package io.jallelin.seller.contact;

public interface SelectQuery {
    void selectQuery(int position);
}
