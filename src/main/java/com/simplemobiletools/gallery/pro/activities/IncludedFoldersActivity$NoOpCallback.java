package com.simplemobiletools.gallery.pro.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// No-op callback handed to the folders adapter.
public final class IncludedFoldersActivity$NoOpCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every adapter.
     */
    public static final IncludedFoldersActivity$NoOpCallback instance = new IncludedFoldersActivity$NoOpCallback();

    public IncludedFoldersActivity$NoOpCallback() {
        // Arity 1: the argument is ignored and Unit is always returned.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
