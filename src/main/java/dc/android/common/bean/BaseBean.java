package dc.android.common.bean;

import java.io.Serializable;

/**
 * Base of every bean the server's JSON is parsed into; beans travel between screens in Intents.
 */
public class BaseBean implements Serializable {
}
