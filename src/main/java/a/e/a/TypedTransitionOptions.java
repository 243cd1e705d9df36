/*
 * Makes Glide's abstract TransitionOptions concrete and self-typed for any transcode type.
 */
package a.e.a;

import com.bumptech.glide.TransitionOptions;

public final class TypedTransitionOptions<TranscodeType> extends TransitionOptions<TypedTransitionOptions<TranscodeType>, TranscodeType> {
}
