/*
 * Jackson data holder for a shop with five string fields; unknown JSON properties are ignored, not
 * rejected.
 */
package cn.brasatra.app.content.shop.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopDetail {
    public String id;
    public String title;
    public String image;
    public String desc;
    public String qrcode;
}
