/*
 * Pairs an int position with a text label, both public and mutable.
 */
package cn.brasatra.app.content.home.discover.item;

public class PositionLabel {
    public int position;
    public String label;

    public PositionLabel(int position, String label) {
        this.position = position;
        this.label = label;
    }
}
