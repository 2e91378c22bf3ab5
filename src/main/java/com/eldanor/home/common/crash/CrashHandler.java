/*
 * Uncaught-exception handler configured through its Builder: a file location under the app's files
 * directory, an optional tip line and a debug flag. catching installs it after saving the handler
 * it replaces. On a crash it appends the tip, a timestamp with the thread name and the stack trace
 * to the file, logs the exception when debug is set, and then chains to the saved handler.
 */
package com.eldanor.home.common.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 崩溃处理：把未捕获的异常写入应用文件目录下的文件，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Builder builder;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private String dir = "log";
        private String name = "crash";
        private String suffix = ".err";
        private String tip;
        private boolean debug;

        public Builder(Context context) {
            // Prefers the application context, so the handler does not keep a shorter-lived
            // context such as an activity.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder file(String dir, String name, String suffix) {
            this.dir = dir;
            this.name = name;
            this.suffix = suffix;
            return this;
        }

        public Builder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CrashHandler build() {
            return new CrashHandler(this);
        }
    }

    /**
     * 设为默认的未捕获异常处理器。
     */
    public void catching() {
        // Saved before replacing it, so uncaughtException can pass the exception on.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * @return 崩溃记录文件。
     */
    public File getFile() {
        // With the defaults the file is files/log/crash.err.
        return new File(new File(builder.context.getFilesDir(), builder.dir), builder.name + builder.suffix);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File file = getFile();
        file.getParentFile().mkdirs();
        // Opened in append mode, so each crash adds to earlier records; write failures are
        // swallowed, so chaining still happens.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            if (builder.tip != null) writer.println(builder.tip);
            writer.println(System.currentTimeMillis() + " " + thread.getName());
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        if (builder.debug) Log.e("CrashHandler", builder.tip, e);
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
