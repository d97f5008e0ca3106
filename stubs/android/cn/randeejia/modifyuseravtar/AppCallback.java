/*
 * Small replacement for AppCallback (cn.randeejia.modifyuseravtar, an avatar-picking helper not
 * served by any registry): told the file the picked or photographed image was copied to.
 */
package cn.randeejia.modifyuseravtar;

import java.io.File;

public interface AppCallback {
    void onCallback(File file);
}
