/*
 * Holds one public boolean flag that starts false on construction.
 */
package cn.brasatra.app.state;

public class CacheToggle {
    public boolean enabled = false;

    public CacheToggle() {
        enabled = false;
    }
}
