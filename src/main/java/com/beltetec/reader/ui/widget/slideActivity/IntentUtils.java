package com.beltetec.reader.ui.widget.slideActivity;

/**
 * Intent extras of SlideActivity.
 */
public class IntentUtils {

    /** PNG/JPEG bytes of the screen below, shown behind the panel while it is slid away. */
    public static final String KEY_PREVIEW_IMAGE = "preview_image";
}
