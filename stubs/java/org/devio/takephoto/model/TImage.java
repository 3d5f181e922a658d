// Stand-in for TakePhoto's TImage (org.devio.takephoto), not served: one resulting image.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The taken or picked image (cropped when a crop was asked for). */
    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, or null when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
