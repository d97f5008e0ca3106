/*
 * Plain holder for one search keyword, kept in its public name field.
 */
package cn.brasatra.app.content.search.model;

public class KeyWord {

    public String name;
}
