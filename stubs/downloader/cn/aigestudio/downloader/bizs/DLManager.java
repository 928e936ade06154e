// Stand-in for the download library's cn.aigestudio.downloader.bizs.DLManager (served by no registry
// here): downloads one URL on its own thread into a folder, under the name the URL ends in.
// onError codes: 101 the file is already there, 102 the server refused (HTTP status in the message),
// 103 any other failure. dlCancel stops a running download, removes its partial file and reports onStop.
package cn.aigestudio.downloader.bizs;

import android.content.Context;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DLManager {
    private static DLManager instance;

    private final Map<String, Task> tasks = new HashMap<String, Task>();

    /**
     * The context is ignored in this stub, unlike the library's DLManager, which holds on to the
     * context it is given.
     */
    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    public void dlStart(String url, String dirPath, SimpleDListener listener) {
        Task task = new Task(url, dirPath, listener);
        synchronized (tasks) {
            if (tasks.containsKey(url)) {
                return;
            }
            tasks.put(url, task);
        }
        new Thread(task).start();
    }

    public void dlCancel(String url) {
        synchronized (tasks) {
            Task task = tasks.get(url);
            if (task != null) {
                task.cancelled = true;
            }
        }
    }

    /** Removes the task; false when dlCancel got there first. */
    private boolean end(Task task) {
        synchronized (tasks) {
            tasks.remove(task.url);
            return !task.cancelled;
        }
    }

    private class Task implements Runnable {
        final String url;
        final String dirPath;
        final SimpleDListener listener;
        volatile boolean cancelled;

        Task(String url, String dirPath, SimpleDListener listener) {
            this.url = url;
            this.dirPath = dirPath;
            this.listener = listener;
        }

        @Override
        public void run() {
            String name = url.substring(url.lastIndexOf('/') + 1);
            File dir = new File(dirPath);
            File file = new File(dir, name);
            if (file.exists()) {
                end(this);
                listener.onError(101, "file exists: " + file);
                return;
            }
            File part = null;
            int done = 0;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                int status = conn.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    end(this);
                    listener.onError(102, "HTTP " + status + " " + url);
                    return;
                }
                listener.onStart(name, url, conn.getContentLength());
                dir.mkdirs();
                part = File.createTempFile(name, ".part", dir);
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                    }
                } finally {
                    out.close();
                    in.close();
                    conn.disconnect();
                }
                if (!end(this)) {
                    // A stopped download's partial file is deleted in this stub, so a later
                    // dlStart starts from zero, unlike the library, which keeps what was fetched
                    // so it can resume.
                    part.delete();
                    listener.onStop(done);
                } else if (part.renameTo(file)) {
                    listener.onFinish(file);
                } else {
                    part.delete();
                    listener.onError(103, "cannot write " + file);
                }
            } catch (Exception e) {
                if (part != null) {
                    part.delete();
                }
                if (end(this)) {
                    listener.onError(103, e.toString());
                } else {
                    listener.onStop(done);
                }
            }
        }
    }
}
