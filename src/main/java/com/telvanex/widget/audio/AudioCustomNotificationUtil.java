/*
 * Builds and posts a media-style audio playback notification and keeps the shared
 * MediaSessionCompat behind it. A caller sets the static notifiMusicBean, gets the single instance
 * from getInstance, then calls showNotificationAudioCustomView. That method recreates the session
 * through initSession, registers the channel on Android O and later, and adds previous, play/pause
 * and next buttons. Each button's PendingIntent broadcasts to AudioPlayerReceiver with an "action"
 * extra. The posted notification and its manager go into BaseLibActivity's static fields so the
 * receiver can cancel them, and updateLocMsg pushes title and artist metadata into whatever
 * session is current.
 */
package com.telvanex.widget.audio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.telvanex.BaseLibActivity;
import com.telvanex.R;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AudioCustomNotificationUtil {

    public static final String TAG = "AudioCustomNotification";

    public static String audioLockScreenReceiverAction = "com.audio.notifi.lockScreenReceiver";
    /**
     * Action string set on every playback-button broadcast built in this class, both in
     * generateAction and in the fixed-code intents.
     */
    public static String audioReceiverAction = "com.audio.notifi.playerReceiver";
    /**
     * Counter used only by generateAction; it starts at 0, grows by one per button and is not
     * reset, so three buttons per show call take codes 0, 1, 2, then 3, 4, 5 on the next call.
     */
    public int actionRequestCode;

    /**
     * Single shared instance handed out by getInstance.
     */
    public static AudioCustomNotificationUtil audioCustomNotificationUtil;
    public String channelID = "";
    public String description = "音频播放";
    /**
     * Static track data that showNotificationAudioCustomView and updateLocMsg read; it must be set
     * before either runs, or showNotificationAudioCustomView throws a NullPointerException that
     * nothing catches.
     */
    public static NotifiMusicBean notifiMusicBean;
    public NotificationManager mNotifiManager;
    public BaseLibActivity activity;
    public Notification notification;
    /**
     * Static, so every instance and the static release share one session; initSession replaces it
     * on each call.
     */
    public static MediaSessionCompat mMediaSession;
    public PlaybackStateCompat.Builder stateBuilder;

    /**
     * channelID is both the notification channel ID and, through Integer.parseInt, the
     * notification ID, so it must be decimal integer text.
     */
    public AudioCustomNotificationUtil(BaseLibActivity context, String channelID) {
        this.channelID = channelID;
        this.activity = context;
        mNotifiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // 每个按钮使用递增的请求码生成广播
    private NotificationCompat.Action generateAction(int icon, String action) {
        Intent intent = new Intent(activity, AudioPlayerReceiver.class);
        intent.putExtra("action", action);
        intent.putExtra("channelID", channelID);
        intent.setAction(audioReceiverAction);

        // Intent extras don't count when PendingIntents are matched, so equal request codes would
        // make the buttons share one PendingIntent, and FLAG_UPDATE_CURRENT would give all of them
        // the last action written; a fresh code keeps each button's extra.
        int requestCode = actionRequestCode++;
        // The hook calls before and after getBroadcast pass the same arguments to the analytics
        // SDK's push tracking; the PendingIntent itself comes from the getBroadcast call.
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Action(icon, action, pendingIntent);
    }

    /**
     * Only the first call's activity and channelId are kept; later calls with other arguments
     * still get that first instance.
     */
    public static synchronized AudioCustomNotificationUtil getInstance(BaseLibActivity activity, String channelId) {
        if (audioCustomNotificationUtil == null) {
            audioCustomNotificationUtil = new AudioCustomNotificationUtil(activity, channelId);
        }
        return audioCustomNotificationUtil;
    }

    /**
     * The callback is cleared before deactivation so no transport callback reaches the player
     * while the session is torn down; the field still refers to the released session afterwards.
     */
    public static void release() {
        if (mMediaSession != null) {
            mMediaSession.setCallback(null);
            mMediaSession.setActive(false);
            mMediaSession.release();
        }
    }

    /**
     * Each call releases and replaces mMediaSession. On failure the error is only logged and the
     * previous, released session, or null, is kept. A null session then fails at getSessionToken
     * when the notification is shown.
     */
    public void initSession() {
        try {
            release();
            // The channel ID doubles as the session's debug tag.
            mMediaSession = new MediaSessionCompat(activity, channelID);
            mMediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            // ACTION_STOP must stay in the advertised actions for the stop key to be dispatched to
            // MediaSessionCallback.onStop.
            stateBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP);
            mMediaSession.setPlaybackState(stateBuilder.build());
            mMediaSession.setCallback(new MediaSessionCallback());
            mMediaSession.setActive(true);
        } catch (Exception e) {
            LogUtils.E(TAG, "initSession , e=" + e.getMessage());
        }
    }

    //自定义通知
    @SuppressLint("WrongConstant")
    public void showNotificationAudioCustomView() {
        // Runs first so mMediaSession exists when its token is passed to MediaStyle below.
        initSession();

        Intent resultIntent;
        Bitmap bitmap = DeviceUtils.Bytes2Bimap(notifiMusicBean.getNotifiImgByte());
		// Tapping the notification reopens the current activity's class, with the track id stored
		// under the key returned by getFieldName.
		resultIntent = new Intent(this.activity, activity.getClass());
        resultIntent.putExtra(notifiMusicBean.getFieldName(), notifiMusicBean.getId());
		PushAutoTrackHelper.hookIntentGetActivity(this.activity, 0,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this.activity,
                0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(resultPendingIntent,this.activity, 0,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Fixed request codes 1 to 4 keep these four broadcasts apart from one another, since they
        // differ only in extras.
        Intent pre = new Intent(this.activity, AudioPlayerReceiver.class);
        pre.putExtra("action", "pre");
        pre.putExtra("channelID", channelID);
        pre.setAction(audioReceiverAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(this.activity, 1,pre , PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pPre = PendingIntent.getBroadcast(this.activity, 1, pre, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pPre, this.activity, 1,pre , PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pause = new Intent(this.activity, AudioPlayerReceiver.class);
        pause.putExtra("action", "pause");
        pause.putExtra("channelID", channelID);
        pause.setAction(audioReceiverAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(this.activity, 2,pause , PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pPause = PendingIntent.getBroadcast(this.activity, 2, pause, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pPause, this.activity, 2,pause , PendingIntent.FLAG_UPDATE_CURRENT);

        Intent next = new Intent(this.activity, AudioPlayerReceiver.class);
        next.putExtra("action", "next");
        next.putExtra("channelID", channelID);
        next.setAction(audioReceiverAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(this.activity, 3,next , PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pNext = PendingIntent.getBroadcast(this.activity, 3, next, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pNext, this.activity, 3,next , PendingIntent.FLAG_UPDATE_CURRENT);

        Intent close = new Intent(this.activity, AudioPlayerReceiver.class);
        close.putExtra("action", "close");
        close.putExtra("channelID", channelID);
        close.setAction(audioReceiverAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(this.activity, 4,close , PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pClose = PendingIntent.getBroadcast(this.activity, 4, close, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pClose, this.activity, 4,close , PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel mNotifiChannel = new NotificationChannel(channelID, description, NotificationManager.IMPORTANCE_DEFAULT);
            mNotifiChannel.setDescription(description);
            // The LOW importance set here, not the DEFAULT passed to the constructor, is what the
            // channel is created with.
            mNotifiChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            mNotifiManager.createNotificationChannel(mNotifiChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity, channelID);
        builder.setContentTitle(notifiMusicBean.getTitle());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setDefaults(Notification.DEFAULT_ALL);

        // With no bound service or player the method stops here, after the session and channel are
        // set up but before anything is posted, so any earlier notification stays as it was.
        if (BaseLibActivity.mBindService == null || BaseLibActivity.mBindService.mediaPlayer == null)
            return;
        // While playing, status is "pause" and the middle button gets the play icon with action
        // "pause"; otherwise it gets the pause icon with action "playing". The receiver toggles
        // from isPlaying, so both labels act the same.
        String status = BaseLibActivity.mBindService.isPlaying() ? "pause" : "playing";

        builder.addAction(generateAction(R.drawable.audio_widget_pre, "pre"));
        if ("pause".equals(status)) {
            builder.addAction(generateAction(R.drawable.audio_widget_play, "pause"));
        } else {
            builder.addAction(generateAction(R.drawable.audio_widget_pause, "playing"));
        }
        builder.addAction(generateAction(R.drawable.audio_widget_next, "next"));

        android.support.v4.media.app.NotificationCompat.MediaStyle style;
        // Indices refer to the addAction order (0 previous, 1 play/pause, 2 next), so the compact
        // view shows play/pause and next.
        style = new android.support.v4.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mMediaSession.getSessionToken())
                .setShowCancelButton(true)
                .setShowActionsInCompactView(1, 2) // 设置在紧凑视图中显示的操作按钮,最多只能是3个
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this.activity, PlaybackStateCompat.ACTION_STOP));
        builder.setStyle(style);
        builder.setShowWhen(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        builder.setPriority(Notification.PRIORITY_MAX);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_SERVICE);
        }

        notification = builder.build();
        //设置不可滚动清除
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // For channelID "7" the notification is posted and later replaced under ID 7, so repeated
        // calls update one notification.
        mNotifiManager.notify(Integer.parseInt(channelID), notification);
        PushAutoTrackHelper.onNotify(mNotifiManager, Integer.parseInt(channelID), notification);
        // Published statically so AudioPlayerReceiver can cancel the notification and detect,
        // through a null manager, that it was closed.
        BaseLibActivity.notification = notification;
        BaseLibActivity.notificationManager = mNotifiManager;
    }

    /**
     * 更新媒体信息
     */
    public void updateLocMsg() {
        // A missing session or track makes the builder or setMetadata throw, and the exception is
        // only logged, so updateLocMsg must follow initSession.
        try {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, notifiMusicBean.getTitle());//标题
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, notifiMusicBean.getFieldName());//作者
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=d&word=notification.mediaStyle&step_word=&hs=0&pn=1&spn=0&di=141734196892&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&istype=0&ie=utf-8&oe=utf-8&in=&cl=2&lm=-1&st=undefined&cs=1514839875%2C1405586809&os=2347827358%2C292192692&simid=0%2C0&adpicid=0&lpn=0&ln=1872&fr=&fmq=1553478275685_R&fm=&ic=undefined&s=undefined&hd=undefined&latest=undefined&copyright=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&ist=&jit=&cg=&bdtype=0&oriquery=&objurl=http%3A%2F%2Fwww.suunto.cn%2Fcontentassets%2Fccc1cb4e008045d59547d005b49c8e59%2Fnotification_2.png&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bf77gp5_z%26e3BvgAzdH3Fzi-vifAzdH3Ff7rr56pAzdH3Fr6517vp-f7rr56pAzdH3Ff77gp5_frw6pwg_7sp6wAzdH3Ff77gp5_frw6pwg_7sp6wAzdH3Fujwp76jfAzdH3Fg5ptutvwpt5gfAzdH3F&gsm=0&rpstart=0&rpnum=0&islist=&querylist=&force=undefined");
            // Metadata duration is in milliseconds, so this reports a fixed 99 ms for every track.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 99);
            mMediaSession.setMetadata(builder.build());
        } catch (Exception e) {
            LogUtils.E(TAG, "updateLocMsg , e=" + e.getMessage());
        }
    }

        /**
         * Returning false leaves the key to the session's own dispatch, which calls onStop for the
         * stop key (ACTION_STOP is among the state's actions).
         */
        private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            return false;
        }

        // the stop key (the cancel button's ACTION_STOP) stops the player
        @Override
        public void onStop() {
            // The service may be unbound when the stop key arrives, and then nothing happens.
            if (BaseLibActivity.mBindService != null)
                BaseLibActivity.mBindService.stop();
        }

    }
}
