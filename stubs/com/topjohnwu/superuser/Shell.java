// Stand-in for libsu's root shell (not served): runs commands with this machine's sh; root is the setting below.
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Shell {
    /** Whether the device is rooted; null: root when this process's real user id is 0. */
    public static volatile Boolean rooted;

    private final boolean root;

    private Shell(boolean root) {
        this.root = root;
    }

    public static Shell getShell() {
        Boolean setting = rooted;
        // Each call builds a new Shell rooted by the setting or uid, unlike libsu, which returns a
        // cached main shell rooted by starting su.
        return new Shell(setting != null ? setting : new com.sun.security.auth.module.UnixSystem().getUid() == 0);
    }

    public boolean isRoot() {
        return root;
    }

    public static Job cmd(String... commands) {
        return new Job(commands);
    }

    public static final class Job {
        private final String[] commands;

        Job(String[] commands) {
            this.commands = commands;
        }

        public Result exec() {
            List<String> out = new ArrayList<>();
            List<String> err = new ArrayList<>();
            int code;
            try {
                // Each job runs in a new sh, unlike libsu, which sends commands to one long-lived
                // shell.
                Process process = new ProcessBuilder("sh", "-c", String.join("\n", commands)).start();
                process.getOutputStream().close();
                Thread errReader = new Thread(() -> readLines(process.getErrorStream(), err));
                errReader.start();
                readLines(process.getInputStream(), out);
                code = process.waitFor();
                errReader.join();
            } catch (IOException e) {
                err.add(e.toString());
                code = 1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                code = 1;
            }
            return new Result(out, err, code);
        }

        private static void readLines(InputStream stream, List<String> lines) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    synchronized (lines) {
                        lines.add(line);
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static final class Result {
        private final List<String> out;
        private final List<String> err;
        private final int code;

        Result(List<String> out, List<String> err, int code) {
            this.out = out;
            this.err = err;
            this.code = code;
        }

        public List<String> getOut() {
            return out;
        }

        public List<String> getErr() {
            return err;
        }

        public int getCode() {
            return code;
        }
    }
}
