// Stand-in for the crop library's view, which no registry serves: an ImageView that shows the
// bitmap of the last load or crop result handed to it and keeps that result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.widget.ImageView;

import app.crop.task.BitmapLoadTask;
import app.crop.task.CropTask;

public class CropImageView extends ImageView {
    /** The last load result handed to the view. */
    public BitmapLoadTask.LoadResult loadResult;
    /** The last crop result handed to the view. */
    public CropTask.CropResult cropResult;

    public CropImageView(Context context) {
        super(context);
    }

    /** Output-size options of a crop. */
    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    /** Takes the result of a BitmapLoadTask. */
    public void onLoadComplete(BitmapLoadTask.LoadResult result) {
        loadResult = result;
        setImageBitmap(result.bitmap);
    }

    /** Takes the result of a CropTask. */
    public void onCropComplete(CropTask.CropResult result) {
        cropResult = result;
        setImageBitmap(result.bitmap);
    }
}
