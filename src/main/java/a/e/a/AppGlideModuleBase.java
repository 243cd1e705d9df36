/*
 * Gives Glide app modules an abstract base that adds nothing to AppGlideModule.
 */
package a.e.a;

import com.bumptech.glide.module.AppGlideModule;

public abstract class AppGlideModuleBase extends AppGlideModule {
}
