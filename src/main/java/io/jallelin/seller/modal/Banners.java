/*
 * Serializable holder for a list of BannerInfo, kept in the field data and exposed as the banner
 * info list.
 */
package io.jallelin.seller.modal;

import java.io.Serializable;
import java.util.List;

public class Banners implements Serializable {

    private List<BannerInfo> data;

    public List<BannerInfo> getBannerInfoList() {
        return data;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.data = bannerInfoList;
    }
}
