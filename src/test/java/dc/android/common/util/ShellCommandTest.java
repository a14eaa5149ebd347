/*
 * Checks that ShellCommand returns when a command writes more than a pipe buffers, on stderr and
 * on stdout, within a 30-second timeout.
 */
package dc.android.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Commands whose output is larger than a pipe holds.
 */
public class ShellCommandTest {

    @Test(timeout = 30000)
    public void longOutputOnEitherStreamEndsTheCallWantedOrNot() {
        ShellCommand.CommandResult result = ShellCommand.runCommands(new String[]{"seq 1 30000 >&2", "echo done"}, false, true);
        assertEquals(0, result.exitCode);
        assertEquals("done", result.successMsg);
        assertTrue(result.errorMsg.endsWith("2999930000"));
        // The same output goes to stdout with the last flag false, and only the exit code is
        // checked.
        assertEquals(0, ShellCommand.runCommand("seq 1 30000", false, false).exitCode);
    }
}
