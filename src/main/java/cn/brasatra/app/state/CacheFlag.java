/*
 * Holds one public boolean flag, false until a caller sets it.
 */
package cn.brasatra.app.state;

public class CacheFlag {

    public boolean enabled = false;

}
