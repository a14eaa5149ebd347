/*
 * Runs shell command lines by starting one su or sh process and writing each command, followed by
 * a newline, to its standard input, then "exit". Both output streams are read to their end while
 * the process runs: stdout on the calling thread and stderr on a helper thread. The exit code then
 * comes from waitFor. Results are returned in a CommandResult; an exit code of -1 means empty
 * input, or a failure before waitFor returned. findCommand and runCommand are single-command
 * wrappers over runCommands.
 */
package dc.android.common.util;

import dc.core.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellCommand {
    /**
     * Runs "which <command>" as a normal user and collects its output.
     */
    public static CommandResult findCommand(String command) {
        return runCommand("which " + command, false, true);
    }

    public static CommandResult runCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return runCommands(new String[]{command}, isRoot, isNeedResultMsg);
    }

    public static CommandResult runCommands(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        // Empty input returns null messages, while every other path returns non-null strings.
        if (null == commands || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        DataOutputStream dataOutputStream = null;

        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still starts a shell
                // that just exits.
                if (command == null)
                    continue;
                dataOutputStream.write(command.getBytes());
                dataOutputStream.writeBytes("\n");
                dataOutputStream.flush();
            }
            // Without this exit the shell would keep waiting for input, its output would never
            // reach end of stream, and the read loops below would block forever.
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            // Both outputs are read to their end before waitFor, even when no message is wanted,
            // so the shell never blocks on a full pipe; stderr is read on its own thread.
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errors = errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            Thread errorDrain = new Thread(() -> {
                String errorLine;
                try {
                    while ((errorLine = errors.readLine()) != null) {
                        // Lines are appended with no separator, so the lines "a" and "b" come back
                        // as "ab".
                        if (isNeedResultMsg) errorMsg.append(errorLine);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            errorDrain.start();
            String line;
            while ((line = successReader.readLine()) != null) {
                if (isNeedResultMsg) successMsg.append(line);
            }
            // Joining before the exit code is read ensures errorMsg holds the complete stderr text
            // when the result is built.
            errorDrain.join();
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            // result stays -1 here, and the message gets an "ERR:" prefix on a new line after any
            // stderr text already collected.
            errorMsg.append("\n" + "ERR:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg.append("\n" +"ERR:" + e.getMessage());
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // The process is destroyed on every path, including a normal exit, so no shell
                // outlives the call.
                process.destroy();
            }
        }
        Logger.log(errorMsg, successMsg, result);

        return new CommandResult(result, successMsg.toString(), errorMsg.toString());
    }

    /**
     * Holds an exit code and the concatenated stdout and stderr text; all fields are public and
     * can be changed.
     */
    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.exitCode = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CommandResult{" +
                    "result=" + exitCode +
                    ", successMsg='" + successMsg + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }
}
