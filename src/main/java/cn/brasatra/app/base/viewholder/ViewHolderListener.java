/*
 * Empty marker type; holders cast it to SkipListener before calling back.
 */
package cn.brasatra.app.base.viewholder;

public interface ViewHolderListener {

}
