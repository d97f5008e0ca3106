/*
 * Holds an integer paired with a text label in two public mutable fields.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

public class IntStringPair {
    public int number;
    public String label;

    public IntStringPair(int number, String label) {
        this.number = number;
        this.label = label;
    }
}
