// Stand-in for TakePhoto's TakePhotoOptions (org.devio.takephoto), not served: picking options.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    /** Whether images are turned upright from their EXIF orientation. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /** There is no gallery of its own here; the system picker is used either way. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
