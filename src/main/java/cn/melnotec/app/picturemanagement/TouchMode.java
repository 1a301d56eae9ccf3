package cn.melnotec.app.picturemanagement;

/**
 * A simple enum which keeps track of possible modes which we could encounter
 * while working with pictures on an ImageZoomView
 */
public enum TouchMode {
    /**
     * Pan mode
     */
    PAN,
    /**
     * Zoom mode
     */
    ZOOM
}
