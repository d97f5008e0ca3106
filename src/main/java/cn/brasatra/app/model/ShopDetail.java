/*
 * Jackson reads one shop entry into these public string fields, skipping any unknown JSON keys.
 */
package cn.brasatra.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopDetail {

    public String id;
    public String title;
    public String desc;
    public String qrcode;
    public String image;
}
