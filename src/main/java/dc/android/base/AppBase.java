/*
 * Adds no members of its own; all behavior comes from CommonBase.
 */
package dc.android.base;

import dc.android.common.CommonBase;

public class AppBase extends CommonBase {
}
