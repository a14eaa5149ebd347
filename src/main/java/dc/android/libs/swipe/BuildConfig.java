package dc.android.libs.swipe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
