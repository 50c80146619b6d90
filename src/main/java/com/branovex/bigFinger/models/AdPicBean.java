/*
 * Banner ad data: an id, a picture link, a type number and a target link.
 */
package com.branovex.bigFinger.models;

public class AdPicBean {
    public String advId;
    public String pic_url;
    public int type;
    public String linkUrl;
}
