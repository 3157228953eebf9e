/*
 * Holds one banner's image URL in path, with a getter and a setter and nothing else.
 */
package io.jallelin.seller.modal;

import java.io.Serializable;

/**
 * One banner of a banner list: the URL of its image.
 */
public class BannerInfo implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
