/*
 * Generic JSON page of favorites: a count kept as a string and a list of T, which subclasses fix.
 */
package cn.brasatra.app.model.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteDetailList<T> {

    public String count;
    public ArrayList<T> list;

}
