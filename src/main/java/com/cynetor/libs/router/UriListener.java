/*
 * Receives each Uri that UriRouter dispatches, one listener at a time.
 */
package com.cynetor.libs.router;

import android.net.Uri;

public interface UriListener {
    void onUri(Uri data);
}
