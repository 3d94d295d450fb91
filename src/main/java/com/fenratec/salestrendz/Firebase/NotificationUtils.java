/*
 * Builds each notification on one channel, attaching the launch intent through a PendingIntent.
 * When an image url is given, it also attaches a picture downloaded on the calling thread before
 * posting. The static counter gives every notification and its PendingIntent a new id, so messages
 * stack instead of replacing one another and their intents stay apart. The static helpers need
 * only a Context: one scans running processes for a foreground entry of this package, and the
 * other cancels all notifications.
 */
package com.fenratec.salestrendz.Firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenratec.salestrendz.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Shows push messages in the notification area, plays the notification sound, tells whether the
 * app is in the foreground, and clears the app's notifications when the home screen opens.
 */
public class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();
    /**
     * One channel id is shared by every notification; Android 8 and later need a channel to exist
     * before posting to it.
     */
    private static final String CHANNEL_ID = "push_messages";
    /**
     * One notification a push: the id grows with each one shown.
     */
    private static int notificationId = 100;

    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Posts a notification whose tap starts intent. A non-empty imageUrl is fetched and shown as the
     * big picture; when it cannot be loaded the text alone is shown.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // A null or empty message posts nothing; the title and image url are not checked.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8 on. Creating one with an existing id is allowed,
            // so every message repeats this call.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The request code is the current notificationId, so each PendingIntent is distinct; with
        // a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications'
        // intents. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The sound set on the builder applies only below Android 8; from then on, the channel's
        // own sound is used.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_info_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent);
        // The download runs here, on the calling thread, and blocks until it ends or fails.
        Bitmap bitmap = TextUtils.isEmpty(imageUrl) ? null : getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(bitmap));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // Post-increment: the first notification uses 100, the next 101, and so on, matching the
        // request code used above.
        notificationManager.notify(notificationId++, builder.build());
    }

    private Bitmap getBitmapFromURL(String strURL) {
        try {
            // Any failure is caught below and yields null, including a malformed url or an HTTP
            // error status, which makes getInputStream throw.
            HttpURLConnection connection = (HttpURLConnection) new URL(strURL).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data that is not an image, which the caller treats
                // like a failed download.
                return BitmapFactory.decodeStream(input);
            } finally {
                // The finally closes the stream and the connection after decoding, whether
                // decoding returned or threw.
                input.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "image not loaded: " + e.getMessage());
            return null;
        }
    }

    /**
     * Plays the default notification sound.
     */
    public void playNotificationSound() {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // getRingtone can return null when no ringtone is found for the uri.
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True unless a process of this app is in the foreground with the app's package active.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // Without the service or a process list, the app is assumed to be in the background.
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            // Only foreground processes count. A match on the process name, or on any package
            // loaded in that process, means the app is in front.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (context.getPackageName().equals(processInfo.processName)) {
                    return false;
                }
                if (processInfo.pkgList != null) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes every notification this app shows.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes only the notifications this app has posted.
            notificationManager.cancelAll();
        }
    }
}
