/*
 * Generic Jackson envelope for a page of favorites: a count kept as a string, plus the items.
 * Concrete subclasses fix T so Jackson can resolve the element type.
 */
package cn.brasatra.app.content.favorite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteDetailList<T> {
    public String count;
    public ArrayList<T> list;
}
