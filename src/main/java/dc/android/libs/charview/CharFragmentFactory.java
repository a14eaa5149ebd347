/*
 * Builds a CharFragment with the content stored under "var1", the key CharFragment reads.
 */
package dc.android.libs.charview;

import android.os.Bundle;

public class CharFragmentFactory {

    public static CharFragment create(String content) {
        CharFragment charFragment = new CharFragment();
        Bundle bundle = new Bundle();
        bundle.putString("var1", content);
        charFragment.setArguments(bundle);

        return charFragment;
    }
}
