// Stand-in for the download library's cn.aigestudio.downloader.interfaces.SimpleDListener (served by
// no registry here): the callbacks DLManager reports to, each doing nothing until overridden.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public class SimpleDListener {

    public void onStart(String fileName, String url, int length) {
    }

    public void onFinish(File file) {
    }

    public void onError(int code, String message) {
    }

    public void onStop(int progress) {
    }
}
