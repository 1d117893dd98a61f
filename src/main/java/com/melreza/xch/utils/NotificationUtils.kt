/*
 * Builds and posts notifications for a Service, choosing a channel-based builder on Android O and
 * later and a compat builder below it. Text and icon come from the shared NotificationBean, which
 * setNotification fills before anything is sent. mContext starts null and is set only by
 * createNotificationChannel or sendNotificationO. The lazy manager and both builders read
 * mContext, so one of those two calls must come first. sendNotification instead uses its service
 * argument directly and makes that service run in the foreground.
 */
package com.melreza.xch.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.app.NotificationCompat

class NotificationUtils {

    /**
     * Every builder reads from this one instance. If setNotification has not run, the title and
     * content are null and the icon id is 0.
     */
    var notification: NotificationBean = NotificationBean()

    inner class NotificationBean {
        var title: String? = null
        var content: String? = null
        var resId: Int = 0
    }


    fun setNotification(title: String, content: String, resId: Int) {
        notification.title = title
        notification.content = content
        notification.resId = resId
    }

    private var mContext: Context? = null

    /**
     * 8.0以下
     */
    fun getNotification_25(): NotificationCompat.Builder {
        // This builder is used only on the pre-O path of sendNotificationO. It sets no content
        // intent and no channel.
        return NotificationCompat.Builder(mContext)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setSmallIcon(notification.resId)
                .setAutoCancel(true)
    }

    private var manager: NotificationManager? = null
        get() {
            // The manager is fetched once and cached. If mContext is still null, the cast of null
            // throws, so the first read must come after a context is set.
            if (field == null) {
                field = mContext?.getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            return field as NotificationManager
        }


    fun getChannelNotification(): Notification.Builder? {
        val packageName = "com.melreza.xch"
        val className = "com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity"
        val mComponentName = ComponentName(packageName, className)
        val mainIntent = Intent()
        mainIntent.component = mComponentName
        val pendingIntent = PendingIntent.getActivity(mContext, 0, mainIntent, 0)
        val builder: Notification.Builder?
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(mContext, id)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setSmallIcon(notification.resId)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) else null
        return builder

    }



    fun createNotificationChannel(service: Service) {
        mContext = service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id and name come from the companion object, so every call targets the same
            // low-importance channel.
            val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            manager!!.createNotificationChannel(mChannel)
        }
    }


    fun sendNotificationO(service: Service) {
        mContext = service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder: Notification.Builder
            // The channel has to exist before the builder posts under id.
            createNotificationChannel(service)
            builder = getChannelNotification()!!
            // 发送Notification
            // id要保证唯一，这里为了方便，声明为常量
            val notification = builder.build()
            // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            // Both branches notify with id 1, so each send replaces the previous notification.
            manager!!.notify(1, notification)
        } else {
            val notification = getNotification_25().build()
            manager!!.notify(1, notification)
        }
    }


    fun sendNotification(service: Service) {
        val packageName = "com.melreza.xch"
        // This component differs from the one used in getChannelNotification.
        val className = "com.melreza.xch.view.HomePageActivity"
        val mComponentName = ComponentName(packageName, className)
        val mainIntent = Intent()
        mainIntent.component = mComponentName
        val pendingIntent = PendingIntent.getActivity(service, 0, mainIntent, 0)
        val builder = NotificationCompat.Builder(service)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(notification.resId)
                .setLargeIcon(BitmapFactory.decodeResource(service.resources, notification.resId))
                .setContentIntent(pendingIntent)
        // The foreground notification also uses id 1, the same id as sendNotificationO.
        service.startForeground(1, builder.build())
    }

    companion object {

        /**
         * Used as the user-visible channel name; id is the channel id passed to the builder.
         */
        var name = "幸福家社区"
            private set
        var id = "xch"
            private set
    }
}
