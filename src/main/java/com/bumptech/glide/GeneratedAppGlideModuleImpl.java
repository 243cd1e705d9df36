package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import a.e.a.ImageRequestManagerFactory;
import a.e.a.SvgAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class under which Glide finds the app's module: hands on to SvgAppGlideModule for options
 * and components, and makes Glide hand out the app's request manager through
 * ImageRequestManagerFactory.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgAppGlideModule appGlideModule = new SvgAppGlideModule();

    /**
     * Glide passes a context here; it is not needed.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // SvgAppGlideModule decides whether modules declared in the manifest load as well.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No module classes are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory for each call; Glide gets its request managers from it.
        return new ImageRequestManagerFactory();
    }
}
