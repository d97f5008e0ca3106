/*
 * Small replacement for CaptureActivityHandler (com.mining.app.zxing.decoding, the app's copy of a
 * zxing scanner demo, not served by any registry). The scanner fragment keeps a field of this type
 * and quits it when paused, but never makes one, so no decoding ever starts: this stand-in has no
 * decode thread to stop.
 */
package com.mining.app.zxing.decoding;

public final class CaptureActivityHandler {

    public void quitSynchronously() {
    }
}
