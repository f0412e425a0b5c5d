/*
 * Keeps the app in the foreground with an ongoing notification whose tap opens MainActivity. Each
 * start command rebuilds the notification and promotes the service, and binding is refused because
 * onBind returns null.
 */
package com.jx.mmvoice.view.custom.window;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.activity.MainActivity;

public class SuspensionService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        System.out.println("onStartCommand");

        // 此处的两个 0 ，一个是 requestCode 一个是 flag
        Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent2, 0);

        Notification foregroundNotification= new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_earphone)
                .setTicker("喵喵语音包")
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在运行中")
                .setContentIntent(pendingIntent)
                .build();

        // Id 1 is used for both calls; startForeground needs a non-zero id, and reusing it in
        // notify updates the same notification rather than adding a second.
        startForeground(1, foregroundNotification);
        nm.notify(1,foregroundNotification);
        // The system will not recreate the service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
