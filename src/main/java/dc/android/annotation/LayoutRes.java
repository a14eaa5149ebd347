/*
 * Runtime-retained annotation holding one int value, readable through reflection.
 */
package dc.android.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutRes {

    int value();
}
