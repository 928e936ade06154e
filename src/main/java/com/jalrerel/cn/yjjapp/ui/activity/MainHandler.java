/*
 * Main-thread message handler for MainActivity. It reacts to codes 100 and 200 by opening
 * Download_Activity with the boolean extra "isaut" set to true.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler
{
    final MainActivity mainActivity;

    MainHandler(MainActivity mainActivity)
    {

        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Intent toAutIntent;
        // Both codes lead to the same screen with the same extra, and any other what value is
        // ignored.
        switch (msg.what)
        {
            case 100:
                toAutIntent = new Intent(mainActivity, Download_Activity.class);
                toAutIntent.putExtra("isaut", true);
                mainActivity.startActivity(toAutIntent);
                break;
            case 200:
                toAutIntent = new Intent(mainActivity, Download_Activity.class);
                toAutIntent.putExtra("isaut", true);
                mainActivity.startActivity(toAutIntent);
                break;
        }
    }
}
