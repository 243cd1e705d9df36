// Stand-in for AndroidX's ExifInterface under its obfuscated name, handing on to the served
// androidx.exifinterface class.
package v.l.a;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    private final ExifInterface exif;

    public a_2(InputStream inputStream) throws IOException {
        exif = new ExifInterface(inputStream);
    }

    /** The integer value of the tag, or the default. */
    public int a(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
