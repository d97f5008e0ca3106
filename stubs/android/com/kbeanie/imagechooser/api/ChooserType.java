/*
 * Small replacement for ChooserType (com.kbeanie.imagechooser.api, kbeanie image-chooser, not
 * served by any registry): the chooser types, which are also the request codes the chooser's
 * activity returns with.
 */
package com.kbeanie.imagechooser.api;

public class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;
}
