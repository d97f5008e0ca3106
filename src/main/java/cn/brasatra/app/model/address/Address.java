/*
 * Recursive JSON node: children sit under the key "_" as more Address objects, so the tree is as
 * deep as the data.
 */
package cn.brasatra.app.model.address;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Address {

    public String n;
    public String a;

    @JsonProperty("_")
    public ArrayList<Address> list;
}
