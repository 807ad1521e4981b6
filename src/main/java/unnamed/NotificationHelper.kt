/*
 * Posts a notification that opens MainActivity when tapped. The title, text, sound flag and
 * request code sit in companion fields shared by every instance. create() or the setters must
 * therefore store them before show() reads them, and a later call overwrites them for all
 * instances. show() optionally plays a bundled sound, advances the shared notification id, then
 * posts through a channel on Android O and later, or through the plain builder on older versions.
 * The NotificationManager is looked up once and cached in the companion, while isAppInBackground
 * is a separate foreground check.
 */
package unnamed

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import com.codeisesay.drawcartoons.R
import com.jalnobex.drawing.ui.activity.MainActivity

class NotificationHelper(@JvmField val context: Context?) {

    companion object {

        @JvmStatic private val TAG = NotificationHelper::class.java.name

        @JvmStatic private var title: String? = null

        @JvmStatic private var contentText: String? = null

        @JvmStatic private var soundEnabled: Boolean? = false

        /**
         * Starts at 1, but show() increments it before posting. The first notification therefore
         * uses id 2 and the next 3, and each call adds a new notification instead of replacing the
         * last.
         */
        @JvmStatic private var notificationId: Int = 1

        @JvmStatic private var notificationManager: NotificationManager? = null

        @JvmStatic fun setTitle(title: String?) {
            this.title = title
        }

        @JvmStatic fun setContentText(contentText: String?) {
            this.contentText = contentText
        }

        @JvmStatic fun setSoundEnabled(soundEnabled: Boolean?) {
            this.soundEnabled = soundEnabled
        }

        @JvmStatic private var pendingRequestCode: Int? = 0

        @JvmStatic fun setPendingRequestCode(pendingRequestCode: Int?) {
            this.pendingRequestCode = pendingRequestCode
        }

        /**
         * Stores the arguments in the shared companion fields and returns a helper for the given
         * context. The helper's show() uses whatever values were stored last, not necessarily
         * these.
         */
        fun create(context: Context?,
                   title: String,
                   contentText: String,
                   soundEnabled: Boolean,
                   pendingRequestCode: Int): NotificationHelper {

            setTitle(title)
            setContentText(contentText)
            setSoundEnabled(soundEnabled)
            setPendingRequestCode(pendingRequestCode)

            return NotificationHelper(context)
        }

        // true unless a foreground process or the top task belongs to this package
        fun isAppInBackground(context: Context): Boolean {
            val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            var isInBackground = true

            // KITKAT_WATCH is API 20, so API 21 and later scan running processes and older
            // versions look at the top task.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {

                val appProcesses = activityManager.getRunningAppProcesses()

                // The loop does not stop at a match; the result becomes false if any foreground
                // process lists this package.
                for (appProcess: ActivityManager.RunningAppProcessInfo in appProcesses) {

                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                        val activeProcesses = appProcess.pkgList

                        for (activeProcess in activeProcesses) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            } else {
                // getRunningTasks(1) returns at most the top task, and only its top activity's
                // package is compared.
                val runningTaskInfo: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(1)
                val componentInfo: ComponentName = runningTaskInfo.get(0).topActivity!!
                if (componentInfo.packageName == context.packageName) {
                    isInBackground = false
                }
            }

            return isInBackground
        }
    }

    /**
     * The manager is cached in a companion field, so the first instance's context supplies it and
     * later instances reuse it.
     */
    fun getManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun showLegacyNotification() {
        // notification Builder
        var notificationBuilder = Notification.Builder(context)
                .setSmallIcon(R.drawable.drawing_icon)
                .setContentTitle(title)
                .setContentText(contentText)
        // large icon
        notificationBuilder = notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context!!.resources, R.mipmap.ic_launcher_round))
        // intent
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent whose
        // extras are replaced by the newest intent.
        notificationBuilder = notificationBuilder.setContentIntent(PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT))
        // make this notification cancelable and auto dismiss
        notificationBuilder = notificationBuilder.setAutoCancel(true)
        // make this notification non cancelable
        notificationBuilder = notificationBuilder.setOngoing(true)

        val notification: Notification? = notificationBuilder.build()
        // getManager
        getManager()!!.notify(notificationId, notification)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun showChannelNotification() {
        val intent = Intent(context, MainActivity::class.java)
        val pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Creating a channel whose id already exists does not reset it. The lights, vibration and
        // color set here take effect only when the channel is first created; later calls can
        // change only its name and description.
        val id = "com.codeisesay.drawcartoons"
        val description = "Notification"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // notification channel
        val mChannel = NotificationChannel(id, description, importance)
        mChannel.enableLights(true)
        mChannel.enableVibration(true)
        mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        mChannel.lightColor = context!!.resources.getColor(R.color.colorPrimaryDark)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        getManager()!!.createNotificationChannel(mChannel)
        // notification Builder
        var notificationBuilder = Notification.Builder(context, id)
                .setSmallIcon(R.drawable.drawing_icon)
                .setContentTitle(title)
                .setContentText(contentText)
                .setPriority(Notification.PRIORITY_LOW)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(pi)
                .setOngoing(true)
                .setAutoCancel(true)
                .setChannelId(id)

        val notification  = notificationBuilder.build()

        getManager()!!.notify(notificationId, notification)
    }

    fun playSound() {
        try {
            val notificationSoundUri = Uri.parse("android.resource://" + context!!.packageName + "/raw/notification");
            val ringtone = RingtoneManager.getRingtone(context, notificationSoundUri);
            ringtone.play();

        } catch (e: Exception) {
            // Any failure in looking up or playing the sound is printed and swallowed, so show()
            // still posts the notification.
            e.printStackTrace();
        }

    }


    fun show() {
        // play notification sound
        if (soundEnabled!!) {
            playSound()
        }

        notificationId++

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel path needs API 26 (O); older versions use the builder without a channel
            // id.
            showChannelNotification()
        } else {
            showLegacyNotification()
        }
    }

}
