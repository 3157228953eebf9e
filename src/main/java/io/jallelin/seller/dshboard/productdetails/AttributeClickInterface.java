package io.jallelin.seller.dshboard.productdetails;

/**
 * Callback from the colour and size adapters to their screen when a chip is tapped.
 */
public interface AttributeClickInterface {

    /**
     * @param position the tapped chip's position in its adapter's list
     * @param type     0 for a colour chip (ColorAttributeAdapter), 1 for a size chip
     *                 (SizeAttributeAdapter)
     */
    void getAttributeClick(int position, int type);
}
