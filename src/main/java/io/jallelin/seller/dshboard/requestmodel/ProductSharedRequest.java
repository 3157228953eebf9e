/*
 * Serializable request holder carrying a product id, a user id and an integer flag; the product id
 * has a getter and a setter, and the flag can be set.
 */
package io.jallelin.seller.dshboard.requestmodel;

import java.io.Serializable;

public class ProductSharedRequest  implements Serializable{

    private String product_id;
    private String user_id;
    private int flag;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void set_Flag(int flag) {
        this.flag = flag;
    }

    public int get_Flag(int flag) {
        return flag;
    }
}
