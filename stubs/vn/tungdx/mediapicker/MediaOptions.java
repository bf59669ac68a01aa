package vn.tungdx.mediapicker;

import java.io.File;
import java.io.Serializable;

/**
 * Stand-in for MediaPicker's options (the library is not served; see MediaPickerActivity):
 * whether the picked image is cropped, to a square when the aspect ratio is fixed, into which file.
 */
public class MediaOptions implements Serializable {

    boolean cropped;
    boolean fixAspectRatio;
    File croppedFile;

    public static class Builder {

        private final MediaOptions options = new MediaOptions();

        public Builder setIsCropped(boolean cropped) {
            options.cropped = cropped;
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public Builder setCroppedFile(File croppedFile) {
            options.croppedFile = croppedFile;
            return this;
        }

        public MediaOptions build() {
            return options;
        }
    }
}
