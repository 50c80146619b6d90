/*
 * Ad data with an id, a link and a pop-up picture's image link.
 */
package com.branovex.bigFinger.models;

public class HotBean {
    public String mAdvertid;
    public String mLinkurl;
    public PopAdBean mPopAdBean;

    public static class PopAdBean {
        public String image_url;
    }
}
