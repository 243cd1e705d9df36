package a.e.a;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.simplemobiletools.gallery.pro.svg.SvgModule;

/**
 * Delegates Glide configuration to the SVG module.
 */
public final class SvgAppGlideModule extends AppGlideModuleBase {

    /**
     * All configuration is delegated to this single module instance.
     */
    public final SvgModule svgModule = new SvgModule();

    public SvgAppGlideModule() {
        // The discovery message is logged only when debug logging is enabled for the Glide tag.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            // This string only goes to the log; the module actually used is the svgModule field.
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.simplemobiletools.gallery.pro.svg.SvgModule");
        }
    }

    /**
     * Glide calls this while it builds its instance, so the SVG module's options apply to every
     * request.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        svgModule.applyOptions(context, builder);
    }

    /**
     * Components registered here during Glide setup apply to all later requests.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        svgModule.registerComponents(context, glide, registry);
    }
}
