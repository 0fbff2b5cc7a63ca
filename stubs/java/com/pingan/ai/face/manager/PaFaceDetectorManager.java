// Stand-in for the face library the ESSC SDK ships (served by no registry; it needs a camera and
// native code). Only its version is asked for.
package com.pingan.ai.face.manager;

public class PaFaceDetectorManager {
    private static final PaFaceDetectorManager INSTANCE = new PaFaceDetectorManager();

    public static PaFaceDetectorManager getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "stand-in";
    }
}
