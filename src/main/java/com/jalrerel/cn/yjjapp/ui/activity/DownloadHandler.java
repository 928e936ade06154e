/*
 * Turns status codes posted by the download code into UI changes and record updates on
 * Download_Activity, running on the thread whose Looper it was created on. Code 102 builds the
 * image and video URL lists from the repository. It then posts 100 (nothing to do) or 200 (show
 * progress and possibly start updateTask). During a run, 300 and 301 mark one image or video as
 * done and -300 and -301 mark a failure. All four read the shared progress counter, and the one
 * that sees it reach the total finishes the activity. 500 and -500 pause the run, and -102, -200
 * and -600 drop a failed update request.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VoidInfo;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.FileUtil;

class DownloadHandler extends Handler {
    final Download_Activity activity;

    DownloadHandler(Download_Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The download listeners advance primaryIndex, secondaryIndex and failedCount before posting,
     * so each case here sees the already incremented values.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            // Nothing to download.
            case 100:
                activity.pauseButton.setVisibility(View.GONE);
                activity.dismissLoadingDialog();
                activity.progressText.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.tipText.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText("系统已经是最新版本 无需更新");
                break;

            // The total is primaryUrls.size() plus secondaryUrls.size(): with 3 images and 2
            // videos, the bar max and the shown count are both 5. Downloading starts here only
            // when autoUpdate is set and both the network and SD card checks pass; otherwise only
            // the layout and a toast appear.
            case 200:
                activity.progressText.setText("需要更新的总文件数：" + (activity.primaryUrls.size() + activity.secondaryUrls.size()));
                activity.downloadLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setMax(activity.primaryUrls.size() + activity.secondaryUrls.size());
                activity.dismissLoadingDialog();
                if (activity.autoUpdate) {
                    if (AppUtil.NetworkAvailable(activity)) {
                        if (FileUtil.isSDCardExist()) {
                            activity.tipText.setVisibility(View.GONE);
                            activity.pauseButton.setText("暂停");
                            activity.statusText.setVisibility(View.VISIBLE);
                            activity.statusText.setText("数据正在更新 喝杯咖啡休息一下");
                            activity.progressText.setText("更新进度：0/" + (activity.secondaryUrls.size() + activity.primaryUrls.size()));
                            // updating is set before the worker thread starts, so it is already
                            // true when the first result arrives.
                            activity.updating = true;
                            new Thread(activity.updateTask).start();
                        } else {
                            Toast.makeText(activity, "请插入SD卡", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();

                    }
                }
                return;

            // Images flagged for update fill primaryUrls and pending videos fill secondaryUrls,
            // each URL being the base URL plus the stored relative path. Later cases index
            // menuList and voidList by position, so their order must match these URL lists.
            case 102:
                activity.menuList = activity.dataRepository.getImageUpdatedMenus();
                if (activity.menuList.size() > 0) {
                    for (MenuInfo menuInfo : activity.menuList) activity.primaryUrls.add(MyApplication.instance.getBaseUrl() + menuInfo.getImage());

                }
                activity.voidList = activity.dataRepository.getPendingVideos();
                if (activity.voidList != null && activity.voidList.size() > 0) {
                    for (VoidInfo voidInfo : activity.voidList) activity.secondaryUrls.add(MyApplication.instance.getBaseUrl() + voidInfo.getDow_url());

                }
                // The handler posts to itself, so the 100 or 200 branch runs on a later pass of
                // the loop.
                if (activity.primaryUrls.size() + activity.secondaryUrls.size() == 0) activity.handler.sendEmptyMessage(100);
                else activity.handler.sendEmptyMessage(200);
                break;

            // primaryIndex counts finished items of both kinds, and images come first, so here it
            // is the one-based number of the image just done: with 3 images, the third finish
            // arrives as 3 and saves menuList.get(2).
            case 300:
                // The completion block runs only for the message whose index reaches the total;
                // the progress and record updates below it still run afterwards.
                if (activity.primaryIndex == activity.primaryUrls.size() + activity.secondaryUrls.size()) {
                    activity.hasData = true;
                    activity.updating = false;
                    if (activity.failedCount > 0) Toast.makeText(activity, "更新完成，但有错误", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(activity, "更新完成", Toast.LENGTH_SHORT).show();
                    activity.pauseButton.setText("更新完成");
                    activity.pauseButton.setClickable(false);
                    activity.progressText.setText("系统已经更新到最新版本");
                    activity.finish();

                }
                activity.progressBar.setProgress(activity.primaryIndex);
                activity.progressText.setText("更新进度：" + activity.primaryIndex + "/" + (activity.secondaryUrls.size() + activity.primaryUrls.size()));
                MenuInfo info = activity.menuList.get(activity.primaryIndex - 1);
                // The flag is stored as the string "false", and the menu is saved by product id
                // together with the file path the listener set on it.
                info.setImageUpdated("false");
                activity.dataRepository.updateMenu(info, info.getProductId());
                break;

            // secondaryIndex is the one-based number of the video just done: with 3 images and 2
            // videos, the first video finish arrives with primaryIndex 4 and secondaryIndex 1, so
            // voidList.get(0) is saved.
            case 301:
                if (activity.primaryIndex == activity.primaryUrls.size() + activity.secondaryUrls.size()) {
                    activity.hasData = true;
                    activity.updating = false;
                    if (activity.failedCount > 0) Toast.makeText(activity, "更新完成，但有错误", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(activity, "更新完成", Toast.LENGTH_SHORT).show();
                    activity.pauseButton.setText("更新完成");
                    activity.progressText.setText("系统已经更新到最新版本");
                    activity.pauseButton.setClickable(false);
                    activity.finish();
                }

                activity.progressText.setText("更新进度：" + activity.primaryIndex + "/" + (activity.secondaryUrls.size() + activity.primaryUrls.size()));
                activity.progressBar.setProgress(activity.primaryIndex);
                activity.dataRepository.updateVideoPath(activity.voidList.get(activity.secondaryIndex - 1));
                break;

            // A failure still advances the progress and can be the last item, so it repeats the
            // completion check but saves no record.
            case -300:
                if (activity.primaryIndex == activity.primaryUrls.size() + activity.secondaryUrls.size()) {
                    activity.hasData = true;
                    activity.updating = false;
                    if (activity.failedCount > 0) Toast.makeText(activity, "更新完成，但有错误", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(activity, "更新完成", Toast.LENGTH_SHORT).show();
                    activity.pauseButton.setText("更新完成");
                    activity.progressText.setText("系统已经更新到最新版本");
                    activity.pauseButton.setClickable(false);
                    activity.finish();
                }
                activity.progressText.setText("更新进度：" + activity.primaryIndex + "/" + (activity.secondaryUrls.size() + activity.primaryUrls.size()));
                activity.progressBar.setProgress(activity.primaryIndex);
                break;

            case -301:
                if (activity.primaryIndex == activity.primaryUrls.size() + activity.secondaryUrls.size()) {
                    activity.updating = false;
                    activity.hasData = true;
                    if (activity.failedCount > 0) Toast.makeText(activity, "更新完成，但有错误", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(activity, "更新完成", Toast.LENGTH_SHORT).show();
                    activity.pauseButton.setText("更新完成");
                    activity.progressText.setText("系统已经更新到最新版本");
                    activity.pauseButton.setClickable(false);
                    activity.finish();
                }
                activity.progressText.setText("更新进度：" + activity.primaryIndex + "/" + (activity.secondaryUrls.size() + activity.primaryUrls.size()));
                activity.progressBar.setProgress(activity.primaryIndex);
                break;
            // Posted when a download stops; the button then offers to resume, and both paused and
            // restartFlag are set.
            case 500:
                activity.pauseButton.setText("继续更新");
                activity.statusText.setText("更新已经暂停");
                activity.paused = true;
                activity.restartFlag = true;
                break;

            // Same pause state as 500, with a no-network toast added.
            case -500:
                Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();
                activity.pauseButton.setText("继续更新");
                activity.statusText.setText("更新已经暂停");
                activity.paused = true;
                activity.restartFlag = true;
                break;

            // The update request failed (DownloadCallback already showed the error): it is dropped
            // so that it can be asked for again.
            case -102:
            case -200:
                activity.updateRequested = false;
                activity.dismissLoadingDialog();
                break;

            // Same reset as -102 and -200, with a no-network toast added.
            case -600:
                activity.updateRequested = false;
                activity.dismissLoadingDialog();
                Toast.makeText(activity, "没有网络连接", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
