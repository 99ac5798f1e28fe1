/*
 * Immutable option set whose no-argument constructor fills every field with fixed values. The
 * first field gets the IO dispatcher, the next three share StartMode, there is no transformation,
 * precision is 3, and the bitmap config comes from BitmapDefaults. Premultiplied alpha is on, and
 * each of the three cache keys is 1. equals compares all eleven fields, and hashCode folds them in
 * declaration order using the multiplier 31.
 */
package roro.stellar;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ImageRequestOptions {

    public final CoroutineDispatcher memoryCachePolicy;
    public final CoroutineDispatcher diskCachePolicy;
    public final CoroutineDispatcher networkCachePolicy;
    public final CoroutineDispatcher decoderCachePolicy;
    public final TransitionProvider transformation;
    public final int precision;
    public final Bitmap.Config bitmapConfig;
    public final boolean premultipliedAlpha;
    public final int placeholderMemoryCacheKey;
    public final int fallbackMemoryCacheKey;
    public final int errorMemoryCacheKey;

    public ImageRequestOptions() {
        PoolDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
        LimitedDispatcher io = Dispatchers.getIO();
        StartMode startMode = StartMode.INSTANCE;
        Bitmap.Config config = BitmapDefaults.config;
        this.memoryCachePolicy = io;
        this.diskCachePolicy = startMode;
        // Chained assignment makes the disk, network and decoder fields share the single StartMode
        // instance.
        this.networkCachePolicy = this.diskCachePolicy;
        this.decoderCachePolicy = this.networkCachePolicy;
        this.transformation = TransitionProvider.NONE;
        this.precision = 3;
        this.bitmapConfig = config;
        this.premultipliedAlpha = true;
        this.placeholderMemoryCacheKey = 1;
        this.fallbackMemoryCacheKey = 1;
        this.errorMemoryCacheKey = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageRequestOptions) {
                return Intrinsics.areEqual(this.memoryCachePolicy, ((ImageRequestOptions) obj).memoryCachePolicy) &&
                        Intrinsics.areEqual(this.diskCachePolicy, ((ImageRequestOptions) obj).diskCachePolicy) &&
                        Intrinsics.areEqual(this.networkCachePolicy, ((ImageRequestOptions) obj).networkCachePolicy) &&
                        Intrinsics.areEqual(this.decoderCachePolicy, ((ImageRequestOptions) obj).decoderCachePolicy) &&
                        Intrinsics.areEqual(this.transformation, ((ImageRequestOptions) obj).transformation) &&
                        this.precision == ((ImageRequestOptions) obj).precision &&
                        this.bitmapConfig == ((ImageRequestOptions) obj).bitmapConfig &&
                        this.premultipliedAlpha == ((ImageRequestOptions) obj).premultipliedAlpha &&
                        this.placeholderMemoryCacheKey == ((ImageRequestOptions) obj).placeholderMemoryCacheKey &&
                        this.fallbackMemoryCacheKey == ((ImageRequestOptions) obj).fallbackMemoryCacheKey &&
                        this.errorMemoryCacheKey == ((ImageRequestOptions) obj).errorMemoryCacheKey;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.memoryCachePolicy.hashCode() * 31;
        result = (this.diskCachePolicy.hashCode() + result) * 31;
        result = (this.networkCachePolicy.hashCode() + result) * 31;
        result = (this.decoderCachePolicy.hashCode() + result) * 31;
        // The transformation adds the TransitionProvider class hash, which is a constant, and not
        // the field's own hash. Objects that are equal still hash alike.
        result = (TransitionProvider.class.hashCode() + result) * 31;
        result = Helpers.hashInt(this.precision, result, 31);
        result = HashUtils.hashBoolean(
                HashUtils.hashBoolean((this.bitmapConfig.hashCode() + result) * 31, 31, this.premultipliedAlpha),
                923521, false);
        result = Helpers.hashInt(this.placeholderMemoryCacheKey, result, 31);
        result = Helpers.hashInt(this.fallbackMemoryCacheKey, result, 31);
        return TextHelper.hashOrdinal(this.errorMemoryCacheKey) + result;
    }
}
