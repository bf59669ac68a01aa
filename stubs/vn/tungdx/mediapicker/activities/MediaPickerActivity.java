/*
 * Shows no gallery of its own, unlike MediaPicker's picker screen, which lists media in its own
 * grid; it returns at most one item and leaves any cropping to MediaItem.getPathCropped.
 */
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Stand-in for MediaPicker's picker screen (the library is not served): asks the system for an
 * image (ACTION_GET_CONTENT, image/*) and returns the picked one as a MediaItem, or cancels.
 */
public class MediaPickerActivity extends Activity {

    private static final String EXTRA_OPTIONS = "vn.tungdx.mediapicker.options";
    private static final String EXTRA_SELECTED = "vn.tungdx.mediapicker.selected";
    private static final int REQUEST_PICK = 1;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        return (List<MediaItem>) data.getSerializableExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<MediaItem> selected = new ArrayList<MediaItem>();
            selected.add(new MediaItem(data.getData(), (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS)));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, selected));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
