/*
 * Small replacement for ChosenImage (com.kbeanie.imagechooser.api, kbeanie image-chooser, not
 * served by any registry): the file the chosen image was saved to, and its thumbnail file (null
 * when no thumbnail was asked for).
 */
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;
    private final String fileThumbnail;

    ChosenImage(String filePathOriginal, String fileThumbnail) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
