/*
 * Reports whether an entered phone number passed validation.
 */
package cn.brasatra.app.content.user.widget;

public interface PhoneInputCallback {
    void onValidPhone();

    void onInvalidPhone();
}
