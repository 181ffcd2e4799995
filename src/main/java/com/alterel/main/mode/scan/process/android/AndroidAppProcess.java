package com.alterel.main.mode.scan.process.android;

import android.os.Process;

import com.lb.library.IoUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A running app process read from /proc/[pid]: its name is the command line, which for an app is
 * its process name (the package name unless the manifest names another). Native daemons and
 * system processes are refused with an IOException.
 */
public class AndroidAppProcess {

    public final String name;
    public final int pid;

    public AndroidAppProcess(int pid) throws IOException {
        this.pid = pid;
        // A pid that has already exited makes the open fail with an IOException, so it is refused
        // like any other non-app.
        String cmdline = readLine("/proc/" + pid + "/cmdline");
        // The arguments are separated by NUL characters; the first one is the process name.
        int end = cmdline.indexOf('\0');
        this.name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        // Native programs are named by their path (/system/bin/...), kernel threads have no name.
        if (name.length() == 0 || name.indexOf('/') >= 0) {
            throw new IOException("not an app process: " + pid + " " + name);
        }
        // The uid check runs after the name check, so a refused name never opens the status file.
        // Uids below FIRST_APPLICATION_UID belong to the system.
        if (readUid(pid) < Process.FIRST_APPLICATION_UID) {
            throw new IOException("system process: " + pid + " " + name);
        }
    }

    private static int readUid(int pid) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // "Uid:\t10057\t10057\t10057\t10057": the first value is the real uid.
                if (line.startsWith("Uid:")) {
                    // A non-numeric value throws NumberFormatException here, not IOException.
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
        } finally {
            IoUtil.closeQuietly(reader);
        }
        // Reached only when the status file has no Uid line.
        throw new IOException("no uid for " + pid);
    }

    private static String readLine(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line = reader.readLine();
            // An empty file reads as no line, and the constructor then refuses the empty name.
            return line == null ? "" : line;
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }
}
