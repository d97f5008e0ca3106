/*
 * Small replacement for ImageChooserListener (com.kbeanie.imagechooser.api, kbeanie image-chooser,
 * not served by any registry): told the chosen image, or why none could be read. Called on a
 * background thread.
 */
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
