/*
 * Runs a bound audio playback service on top of BaseMusicService. It tracks three sources through
 * mediaPlayType ("course", "infomation", "know") and keeps currentAudioPosition as an index into
 * either a course list fetched from the server or an information list passed in by callers. Each
 * play, pause, resume and stop posts the shared runnable on myWeakHandler, and that runnable
 * reposts itself every second while mediaRecord is set. On each tick it syncs the floating
 * fragment, the course screen and EventBus listeners with the player, enforces the trial limit for
 * unpaid audio, saves progress to the database and sends throttled listen-time uploads. A second
 * handler, handlerTime, counts seconds for the timed sleep options, while the track-count options
 * are checked by finishTimer from the completion listener. play and the tick use myWeakHandler and
 * dbHelper, which initActivity creates.
 */
package com.dratavio.yj.ui.service;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.telvanex.BaseLibActivity;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.WeakHandler;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.NotifiMusicBean;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseMediaListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.helper.DBHelper;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.know.KnowDetailActivity;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class MusicService extends BaseMusicService {

	public static final String TAG = "MusicService";
	/**
	 * Returned from onBind, so binding clients reach this instance through LocalBinder.getService.
	 */
	public final IBinder mBinder = new LocalBinder();
	/**
	 * Compared with each InfomationBean's getJumpID to find the current information item. If
	 * nothing matches, the search loops leave the last item selected.
	 */
	public String msgID = "0";// 当前播放的资讯id,来做当时选择id做比对
	/**
	 * Course playlist walked by nextMusic and preMusic. getAudioListByID replaces the whole list,
	 * and currentAudioPosition indexes into it while course audio plays.
	 */
	public List<CourseMediaListRespBean.DataBean> copyMediaListData = new CopyOnWriteArrayList<>();
	/**
	 * playInfomationAudioRecord replaces this only with a non-empty list, so a null or empty
	 * argument keeps the previous list.
	 */
	public List<IndexTitleBanner.InfomationBean> infomationMediaListData = new CopyOnWriteArrayList<>();
	// 区分音频来源
	public String mediaPlayType = "course";
	// 用于定时器做关闭应用使用
	public int timingClose = 0;
	// 定时器结束时间
	public int timingFinish = 0;
	// 计时器类型
	public int timerFinishType = 0;
	// 当前计时器id
	public int currentTimerPosiiton = 0;


	/**
	 * Static, so it is shared by every instance. initActivity recreates it on the calling thread's
	 * looper, and onDestroy may set it to null.
	 */
	public static Handler myWeakHandler;
	/**
	 * postTimeToServer drops calls made within this many milliseconds of the last accepted one.
	 * With one-second ticks, roughly every second tick uploads: ticks at 0, 1000 and 2000 ms
	 * upload at 0 and 2000.
	 */
	public static final long UPLOAD_INTERVAL = 2000;
	public long mLastUploadTime;
	/**
	 * Read only in onDestroy here. When true, onDestroy skips the first player release and the
	 * handler teardown.
	 */
	public boolean isKillApp;
	/**
	 * Kept in a field so both dialog listeners can dismiss the trial-limit dialog.
	 */
	public XPopup popupView;
	/**
	 * Both screen references are looked up again before most uses, because the screens can be
	 * created or destroyed while the service lives.
	 */
	public MainActivity mainActivity;
	public AudioMediaCourseActivity mediaCourseActivity;
	public DBHelper dbHelper;
	/**
	 * The item now playing. Its type picks the branch in the completion listener, nextMusic,
	 * postTimeToServer and saveAudioTimer, and the tick keeps rescheduling itself only while this
	 * is non-null.
	 */
	public MediaRecord mediaRecord;
	/**
	 * nextMusic and preMusic set this briefly to -1 or to the list size before recursing, so the
	 * next step wraps around the list.
	 */
	public int currentAudioPosition;
	/**
	 * Taken from the notification bean in getAudioListByID and reused when nextMusic and preMusic
	 * build new course records.
	 */
	public String courseID;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/** The media buttons MediaButtonReceiver hands on go to the notification's session. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no session yet, the intent goes only to the base class.
		if (AudioCustomNotificationUtil.mMediaSession != null)
			android.support.v4.media.session.MediaButtonReceiver.handleIntent(AudioCustomNotificationUtil.mMediaSession, intent);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void initActivity() {
		// Caches both screens, creates the database helper and installs the completion listener.
		// The Handler is tied to the looper of whichever thread calls this.
		super.initActivity();
		mainActivity = (MainActivity) BaseApplication.appManager.getActivity(MainActivity.class);
		mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
		dbHelper = new DBHelper(this);
		setNewListener(true);
		myWeakHandler = new Handler();
	}

	/**
	 * 设置播放完成监听接口
	 */
	public void setNewListener(boolean isMedia) {
		// Replaces the base class's mediaPlayerFinishInterface, which play and nextMusic pass on.
		// Each path calls finishTimer exactly once, because finishTimer both checks and counts the
		// track-based sleep option; a second call would count one completion twice.
		mediaPlayerFinishInterface = new OnMediaPlayerFinishInterface() {
			@Override
			public void finish(MediaPlayer mediaPlayer) {
				Log.d(TAG, "当前媒体位置为:" + currentAudioPosition + " 播放完毕");
				Log.d(TAG, "finish:" + timerFinishType + "==" + currentTimerPosiiton);
				// Only information lists with more than one item advance here, since a single item
				// has nowhere to go.
				if (infomationMediaListData != null && infomationMediaListData.size() > 1 && StringUtils.isEquals("infomation", mediaRecord.getType())) {
					if (!finishTimer())
						nextMusic();
				} else {
					// Looked up again because the course screen may have closed since the last
					// lookup.
					mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
					if (mediaCourseActivity != null && !mediaCourseActivity.isDestroyed()) {
						mediaCourseActivity.playFinish();
						if (!finishTimer()) {
							mediaCourseActivity.nextMusic();
							// One second after the course screen switches tracks, a playlist sheet
							// on top reloads its data so it shows the new track.
							new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									Activity activity = BaseApplication.appManager.currentActivity();
									if (activity instanceof CoursePlayListSheetDiaLogActivity) {
										if (!activity.isDestroyed()) {
											((CoursePlayListSheetDiaLogActivity) activity).initData();
										}
									}
								}
							}, 1000);
						}
					} else if (finishTimer()) {
						// No course screen and the sleep count is due: finishTimer has already
						// stopped playback. A second later, the home fragment's floating player is
						// told, but only if the main screen is on top.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								Activity activity = BaseApplication.appManager.currentActivity();
								if (activity instanceof MainActivity) {
									if (!activity.isDestroyed()) {
										IndexRecommendCourseFragment fragment = IndexRecommendCourseFragment.indexRecommendCourseFloatFragment;
										if (fragment != null)
											fragment.stopPlayFromTimer();
									}
								}
							}
						}, 1000);
					} else {
						// No course screen and no sleep stop, so the service advances itself.
						nextMusic();
					}
				}
			}
		};
	}

	/**
	 * 设置定时关闭方式
	 */
	public void setTimer(String timer) {
		// Empty input leaves the current timer untouched.
		if (TextUtils.isEmpty(timer))
			return;
		// The time options restart the countdown. timingClose goes back to 0 and timingFinish
		// counts seconds (900 is 15 minutes), and the first tick fires one second later. Setting
		// timerFinishType to 0 turns off track counting.
		if (TextUtils.equals("15分钟", timer)) {
			timerFinishType = 0;
			handlerTime.removeCallbacks(runnableTime);
			timingClose = 0;
			timingFinish = 900;
			handlerTime.postDelayed(runnableTime, 1000);
		} else if (TextUtils.equals("30分钟", timer)) {
			timerFinishType = 0;
			handlerTime.removeCallbacks(runnableTime);
			timingClose = 0;
			timingFinish = 1800;
			handlerTime.postDelayed(runnableTime, 1000);
		} else if (TextUtils.equals("60分钟", timer)) {
			timerFinishType = 0;
			handlerTime.removeCallbacks(runnableTime);
			timingClose = 0;
			timingFinish = 3600;
			handlerTime.postDelayed(runnableTime, 1000);
		} else if (timer.contains("播放当前")) {
			timerFinishType = 1;
			handlerTime.removeCallbacks(runnableTime);
		} else if (timer.contains("播放2条")) {
			timerFinishType = 2;
			handlerTime.removeCallbacks(runnableTime);
			currentTimerPosiiton = 1;
		} else if (timer.contains("播放3条")) {
			timerFinishType = 3;
			handlerTime.removeCallbacks(runnableTime);
			currentTimerPosiiton = 1;
		} else if (TextUtils.equals("关闭定时器", timer)) {
			timerFinishType = 0;
			currentTimerPosiiton = 0;
			handlerTime.removeCallbacks(runnableTime);
		}
		LogUtils.D(TAG, "timingClose=" + timer);
	}

	/**
	 * Returns true after stopping playback when the track-count option is due, and otherwise
	 * increments the counter. Type 0 increments too, but setTimer resets the counter before a
	 * track type next reads it.
	 */
	private boolean finishTimer() {
		boolean isFinish = false;
		if (timerFinishType == 1) {
			stopToTimer();
			isFinish = true;
		} else if (timerFinishType == 2) {
			if (currentTimerPosiiton == 2) {
				stopToTimer();
				isFinish = true;
			}
		} else if (timerFinishType == 3) {
			if (currentTimerPosiiton == 3) {
				stopToTimer();
				isFinish = true;
			}
		}
		if (!isFinish) {
			Log.d(TAG, "finishTimer:" + timerFinishType + "==" + currentTimerPosiiton);
			currentTimerPosiiton++;
		}
		return isFinish;
	}

	/**
	 * Does nothing when there is no player or it is not playing. The player is only paused, so it
	 * stays prepared.
	 */
	private void killApp() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	/**
	 * Clearing the type after stopping keeps later completions from counting as a sleep stop.
	 */
	private void stopToTimer() {
		stop();
		timerFinishType = 0;
	}

	/**
	 * Wraps the base play. It sends a subject analysis when the URL changes, rebuilds the
	 * notification or the record for the current source, and restarts the tick 300 ms later.
	 */
	@Override
	public void play(Context context, final String audioUrl, @Nullable OnMediaPlayerFinishInterface mediaPlayerFinishInterface) {
		// Drops any pending tick before the switch, so no queued tick fires partway through it.
		myWeakHandler.removeCallbacks(runnable);
		// Runs before super.play, so replaying the URL already held in audioUrl sends no analysis.
		if (!audioUrl.equals(this.audioUrl) && mediaRecord != null) {
			// 媒体播放记录
			analyseMediaPlay(mediaRecord.getCourseID());
		}
		super.play(context, audioUrl, mediaPlayerFinishInterface);
		mainActivity = (MainActivity) BaseApplication.appManager.getActivity(MainActivity.class);
		mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
		if (StringUtils.isEquals("infomation", mediaPlayType)) {

			// A single-item list is picked directly. When no item matches msgID, the loop leaves
			// the last item in infomationBean while currentAudioPosition keeps its old value.
			IndexTitleBanner.InfomationBean infomationBean = null;
			if (infomationMediaListData.size() == 1) {
				currentAudioPosition = 0;
				infomationBean = infomationMediaListData.get(currentAudioPosition);
			}
			for (int i = 0; i < infomationMediaListData.size(); i++) {
				infomationBean = infomationMediaListData.get(i);
				if (StringUtils.isEquals(msgID, infomationBean.getJumpID())) {
					currentAudioPosition = i;
					break;
				}
			}

			mediaRecord = new MediaRecord(infomationBean.getJumpID(), infomationBean.getImgResourceID(),
					infomationBean.getJumpType(), infomationBean.getSummary(), infomationMediaListData.toString(), "infomation");
			saveAudioTimer();
			myWeakHandler.removeCallbacks(runnable);
			myWeakHandler.postDelayed(runnable, 300);
			LogUtils.D(TAG, "医学前沿==play=" + audioUrl + "----" + mediaPlayerFinishInterface);
		} else if (StringUtils.isEquals("course", mediaPlayType)) {
			// Requests a fresh course list and position. The reply arrives asynchronously.
			getAudioListByID();

			if (mainActivity != null && !mainActivity.isDestroyed()) {
				// The notification and the tick restart happen only when the main screen is alive
				// and the record has a doctor image URL. Otherwise the tick cancelled above is not
				// restarted here.
				if (mediaRecord != null && !StringUtils.isBlank(mediaRecord.getCourseDoctorImgUrl())) {
					Glide.with(mainActivity)
							.load(mediaRecord.getCourseDoctorImgUrl())
							.apply(new RequestOptions().placeholder(R.mipmap.img_audio).error(R.mipmap.img_audio))
							.into(new SimpleTarget<Drawable>() {
								@Override
								public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
									// Glide delivers this on the main thread. The drawable is cast
									// to BitmapDrawable so its bitmap can become bytes for the
									// custom notification view.
									Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
									//通知栏自定义音频播放控件的播放音频信息
									NotifiMusicBean notifiMusicBean = new NotifiMusicBean(mediaRecord.getCourseID()
											, mediaRecord.getChildCourseName(), DeviceUtils.Bitmap2Bytes(bitmap), "courseID");
									AudioCustomNotificationUtil.notifiMusicBean = notifiMusicBean;
									mainActivity.notificationUtil.showNotificationAudioCustomView();
								}

							});
					myWeakHandler.removeCallbacks(runnable);
					myWeakHandler.postDelayed(runnable, 300);
				}
			}
		} else if ("know".equals(mediaPlayType)) {
			// Know audio only restarts the tick.
			myWeakHandler.removeCallbacks(runnable);
			myWeakHandler.postDelayed(runnable, 300);
		}
	}

	/**
	 * 播放本地音频
	 */
	public void playerForLocal(Context context, String filePath, @Nullable OnMediaPlayerFinishInterface finishInterface) {
		// Plays a local file without touching mediaRecord or the notification. Any exception is
		// logged and swallowed, and the tick restarts only for course audio.
		try {
			myWeakHandler.removeCallbacks(runnable);
			super.play(context, filePath, finishInterface);
			mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
			if (StringUtils.isEquals("course", mediaPlayType)) {
				myWeakHandler.removeCallbacks(runnable);
				myWeakHandler.postDelayed(runnable, 300);
			}
		} catch (Exception e) {
			LogUtils.E(TAG, "playerForLocal=" + (e == null ? "" : e.toString()));
		}
	}

	/**
	 * Does nothing unless a notification bean exists and audio is playing. It then fetches the
	 * list for the bean's ID, copies the items into a new list, and sets currentAudioPosition to
	 * the first item whose audio URL equals the one playing. Failures and empty replies keep the
	 * old list.
	 */
	public void getAudioListByID() {
		if (AudioCustomNotificationUtil.notifiMusicBean != null && isPlaying()) {
			courseID = AudioCustomNotificationUtil.notifiMusicBean.getId();
			RequestUtils.getFloatingMediaList(courseID, "", new OkHttpRequestListener() {
				@Override
				public void onResponse(Call call, BaseRespBean response, String result) {
					if (response instanceof CourseMediaListRespBean) {
						List<CourseMediaListRespBean.DataBean> dataBeans = ((CourseMediaListRespBean) response).getData();
						if (dataBeans != null && !dataBeans.isEmpty()) {
							// Replacing the reference, rather than clearing the list, leaves any
							// list a reader already holds unchanged.
							copyMediaListData = new CopyOnWriteArrayList<>();
							copyMediaListData.addAll(dataBeans);
							for (int i = 0; i < copyMediaListData.size(); i++) {
								CourseMediaListRespBean.DataBean bean = copyMediaListData.get(i);
								if (audioUrl.equals(bean.getAudio_url())) {
									currentAudioPosition = i;
									return;
								}
							}
						}
					}
				}

				@Override
				public void onFail(Call call, Exception exception) {

				}
			});
		}
	}

	@Override
	public void pause() {
		// Posts the tick 300 ms later so the screens pick up the paused state. With a player, any
		// pending tick is removed first.
		super.pause();
		if (mediaPlayer != null) {
			myWeakHandler.removeCallbacks(runnable);
		}
		myWeakHandler.postDelayed(runnable, 300);
	}

	/**
	 * Does nothing when records is false. The chosen item's jump-type value is passed to play as
	 * the audio URL.
	 */
	public void playInfomationAudioRecord(Context context, String msgID, boolean records, List<IndexTitleBanner.InfomationBean> infomationMediaListData) {
		if (!records)
			return;
		if (infomationMediaListData != null && !infomationMediaListData.isEmpty())
			this.infomationMediaListData = infomationMediaListData;
		IndexTitleBanner.InfomationBean infomationBean = null;
		if (this.infomationMediaListData.size() == 1) {
			currentAudioPosition = 0;
			infomationBean = this.infomationMediaListData.get(currentAudioPosition);
		}
		for (int i = 0; i < this.infomationMediaListData.size(); i++) {
			infomationBean = this.infomationMediaListData.get(i);
			if (StringUtils.isEquals(msgID, infomationBean.getJumpID())) {
				break;
			}
		}
		// msgID and mediaPlayType must be set before play, because play runs its own msgID search
		// in the information branch.
		this.msgID = msgID;
		mediaRecord = new MediaRecord(infomationBean.getJumpID(), infomationBean.getImgResourceID(),
				infomationBean.getJumpType(), infomationBean.getSummary(), this.infomationMediaListData.toString(), "infomation");
		mediaPlayType = "infomation";
		isNoPay = false;// 医学前沿数据不管有没有支付都可以收听
		LogUtils.D(TAG, "播放---" + infomationBean.getJumpType() + "---" + mediaPlayerFinishInterface);
		play(context, infomationBean.getJumpType(), mediaPlayerFinishInterface);
		saveAudioTimer();
		// The task statistics request goes out on every call, even when the same item is replayed.
		doIntergalTask("information");// 完成任务统计
	}

	@Override
	public void resume() {
		// Restarts the tick 300 ms after the base resume.
		super.resume();
		myWeakHandler.removeCallbacks(runnable);
		myWeakHandler.postDelayed(runnable, 300);
	}

	@Override
	public void stop() {
		// Posts a tick so the screens see the stopped state. The null check matters after
		// onDestroy has cleared the handler. Notifications are cancelled only while the main
		// screen is alive.
		if (myWeakHandler != null)
			myWeakHandler.postDelayed(runnable, 300);
		if (mainActivity != null && !mainActivity.isDestroyed()) {
			NotificationManager barManager = BaseLibActivity.notificationManager;
			if (barManager != null) {
				barManager.cancelAll();
			}
		}
		super.stop();
	}

	private void doIntergalTask(String name) {
		if (TextUtils.isEmpty(name))
			return;
		// The response is only checked and failures are ignored, so playback never waits on it.
		RequestUtils.intergalTaskData(name, new OkHttpRequestListener() {
			@Override
			public void onResponse(Call call, BaseRespBean response, String result) {
				if (response != null) {
					response.isRequestSuccess();
				}
			}

			@Override
			public void onFail(Call call, Exception exception) {

			}
		});
	}

	@Override
	public void onDestroy() {
		// After the base teardown, releases the player and cancels the tick unless isKillApp is
		// set. Any player still present is then paused if playing or released otherwise, and
		// exceptions there are logged.
		super.onDestroy();
		LogUtils.D(TAG, "killApp==onDestroy=" + isKillApp + "----" + mediaPlayer);
		if (!isKillApp && mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (!isKillApp && myWeakHandler != null && runnable != null) {
			myWeakHandler.removeCallbacks(runnable);
			myWeakHandler = null;
			runnable = null;
		}
		try {
			if (mediaPlayer != null && isPlaying()) {
				mediaPlayer.pause();
			} else {
				mediaPlayer.reset();
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			LogUtils.E(TAG, "onDestroy=" + (e == null ? "" : e.toString()));
		}
		// Clearing both fields ends the countdown, since runnableTime checks handlerTime before
		// reposting.
		if (handlerTime != null && runnableTime != null) {
			handlerTime.removeCallbacks(runnableTime);
			handlerTime = null;
			runnableTime = null;
		}
	}

	public void showTryPause() {
		// isShowTryAlert lets the dialog show only once until either button clears the flag.
		// Notifications are cancelled and the shared notification fields cleared even when no
		// course screen exists to host the dialog.
		if (!isShowTryAlert) {
			if (mainActivity != null && BaseLibActivity.notificationManager != null) {
				BaseLibActivity.notificationManager.cancelAll();
			}
			BaseLibActivity.notificationManager = null;
			BaseLibActivity.notification = null;
			if (mediaCourseActivity == null || mediaCourseActivity.isDestroyed())
				return;
			popupView = XPopup.get(mediaCourseActivity)
					.asConfirm("提示", "您需要购买VIP后才可继续收听", new MOnConfirmListener(), new OnCancelListener() {
						@Override
						public void onCancel() {
							isShowTryAlert = false;
							if (popupView != null) {
								popupView.dismiss();
							}
						}
					});
			popupView.show();
			isShowTryAlert = true;
		}
	}

	public void setMediaRecord(MediaRecord mediaRecord) {
		// Copies the record's trial length into the shared try_num before storing it. A null
		// record stops the tick from rescheduling itself.
		if (mediaRecord != null)
			BaseMusicService.try_num = mediaRecord.getTry_num();
		this.mediaRecord = mediaRecord;
	}

	public MediaRecord getMediaRecord() {
		return mediaRecord;
	}

	@Override
	public void nextMusic() {
		// Advances the information list when the current record is information, and the course
		// list otherwise. With an empty course list it only requests a refresh, so nothing changes
		// track on this call.
		if (!infomationMediaListData.isEmpty() && mediaRecord != null && StringUtils.isEquals("infomation", mediaRecord.getType())) {
			// At the last information item nothing happens; this list does not wrap.
			if (currentAudioPosition < infomationMediaListData.size() - 1) {
				currentAudioPosition++;
				IndexTitleBanner.InfomationBean bean = infomationMediaListData.get(currentAudioPosition);
				stop();
				if ("infomation".equals(mediaRecord.getType())) {
					mediaRecord = new MediaRecord(bean.getJumpID(), bean.getImgResourceID(),
							bean.getJumpType(), bean.getSummary(), infomationMediaListData.toString(), "infomation");
					mediaPlayType = "infomation";
					msgID = bean.getJumpID();
					play(mainActivity, bean.getJumpType(), mediaPlayerFinishInterface);
				}
			}
		} else if (!copyMediaListData.isEmpty()) {
			if (currentAudioPosition < copyMediaListData.size() - 1) {
				currentAudioPosition++;
				CourseMediaListRespBean.DataBean bean = copyMediaListData.get(currentAudioPosition);
				stop();
				// Non-audio course items are skipped by recursing. try_num and isNoTryPay come
				// from the new item so the tick applies its trial rules. Integer.parseInt throws
				// on a non-numeric try_num.
				if ("audio".equals(bean.getType())) {
					mediaRecord = new MediaRecord(courseID, bean.getCover(),
							bean.getAudio_url(), bean.getId(), bean.getName(), "audio", Integer.parseInt(bean.getTry_num()));
					BaseMusicService.try_num = mediaRecord.getTry_num();
					BaseMusicService.isNoTryPay = bean.getIs_try() == 0;
					mediaPlayType = "course";
					play(mainActivity, bean.getAudio_url(), mediaPlayerFinishInterface);
					// An open course screen is reset. Its price and child course ID come from the
					// play list entry whose name matches, and then it reloads its audio data.
					mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
					if (mediaCourseActivity != null && !mediaCourseActivity.isDestroyed()) {
						mediaCourseActivity.page = 1;
						mediaCourseActivity.playTimer = 0;
						for (int i = 0; i < mediaCourseActivity.videoPlayList.size(); i++) {
							CoursePlayListInfoBean bean0 = (CoursePlayListInfoBean) mediaCourseActivity.videoPlayList.get(i);
							if (bean.getName().equals(bean0.getPlayName())) {
								mediaCourseActivity.tvCoursePrice.setText(bean0.getCoursePrice());
								mediaCourseActivity.childCourseID = bean.getId();
								mediaCourseActivity.initAudioData();
							}
						}
					}
				} else
					nextMusic();
			} else {
				// Wraps the list. Position -1 makes the recursive call move to index 0.
				currentAudioPosition = -1;
				nextMusic();
			}
		} else {
			getAudioListByID();
		}
	}

	@Override
	public void preMusic() {
		// Mirrors nextMusic for the course list only. Example: with 5 items at index 0, the
		// position becomes 5 and the recursive call plays index 4.
		if (!copyMediaListData.isEmpty()) {
			if (currentAudioPosition != 0) {
				currentAudioPosition--;
				CourseMediaListRespBean.DataBean bean = copyMediaListData.get(currentAudioPosition);
				stop();
				if ("audio".equals(bean.getType())) {
					mediaRecord = new MediaRecord(courseID, bean.getCover(),
							bean.getAudio_url(), bean.getId(), bean.getName(), "audio", Integer.parseInt(bean.getTry_num()));
					BaseMusicService.try_num = mediaRecord.getTry_num();
					isNoTryPay = bean.getIs_try() == 0;
					mediaPlayType = "course";
					play(mainActivity, bean.getAudio_url(), mediaPlayerFinishInterface);
					mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
					if (mediaCourseActivity != null && !mediaCourseActivity.isDestroyed()) {
						mediaCourseActivity.page = 1;
						mediaCourseActivity.playTimer = 0;
						for (int i = 0; i < mediaCourseActivity.videoPlayList.size(); i++) {
							CoursePlayListInfoBean bean0 = (CoursePlayListInfoBean) mediaCourseActivity.videoPlayList.get(i);
							if (bean.getName().equals(bean0.getPlayName())) {
								mediaCourseActivity.tvCoursePrice.setText(bean0.getCoursePrice());
								mediaCourseActivity.childCourseID = bean.getId();
								mediaCourseActivity.initAudioData();
							}
						}
					}
				} else
					preMusic();
			} else {
				currentAudioPosition = copyMediaListData.size();
				preMusic();
			}
		} else {
			getAudioListByID();
		}
	}

	/**
	 * 发布播放课时记录
	 */
	private void postTimeToServer() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - mLastUploadTime < UPLOAD_INTERVAL) {
			return;
		}
		mLastUploadTime = currentTime;
		// Know records post the user, section and listen time through MyRequest. Other records go
		// through RequestUtils with the course ID. Both need the player to be playing and a
		// non-empty formatted position, and both ignore responses and failures.
		if (mediaRecord != null && StringUtils.isEquals("know", mediaRecord.getType())) {
			if (mediaPlayer.isPlaying()) {
				if (TextUtils.isEmpty(mediaRecord.getCourseID()) || mediaPlayer.getDuration() <= 0) {
					return;
				}
				String playTime = DateUtils.formatDateOnlyMs(mediaPlayer.getCurrentPosition());
				if (TextUtils.isEmpty(playTime)) {
					return;
				}
				MyRequest instance = MyRequest.getInstance();
				Map<String, String> params = new HashMap<>();
				params.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
				params.put("section_id", mediaRecord.getCourseID());
				params.put("listen_time", playTime);
				instance.putFormBody(params);
				LogUtils.D(TAG, "getCoursePlayTimeToServer , params=" + params);
				instance.request(RequestMethod.POST, ConstantUrl.POST_KNOW_LISTEN, CheckInIndexDataRespBean.class, new OkHttpRequestListener() {
					@Override
					public void onResponse(Call call, BaseRespBean response, String result) {
					}

					@Override
					public void onFail(Call call, Exception exception) {

					}
				});
			}
		} else {
			if (mediaRecord != null && !TextUtils.isEmpty(this.mediaRecord.getCourseID())) {
				// Course uploads also skip position 0, before playback has moved.
				if (mediaPlayer.getCurrentPosition() > 0) {
					if (mediaPlayer.isPlaying()) {
						String playTime = DateUtils.formatDateOnlyMs(mediaPlayer.getCurrentPosition());
						if (TextUtils.isEmpty(playTime)) {
							return;
						}
						RequestUtils.getCoursePlayTimeToServer(mediaRecord.getCourseID(),
								playTime, new OkHttpRequestListener() {
									@Override
									public void onResponse(Call call, BaseRespBean response, String result) {
									}

									@Override
									public void onFail(Call call, Exception exception) {

									}
								});
					}
				}
			}
		}
	}

	/**
	 * 保存音频播放进度记录
	 */
	public void saveAudioTimer() {
		// Stores the current position in mediaRecord and inserts the record into the database for
		// every type but know. With no record, nothing is saved.
		long currentTime = getCurrentTime();
		Log.i("ACTIVITY", "seekTo " + currentTime + " [" + this.hashCode() + "] ");
		Log.i("ACTIVITY", "程序进入后台progressBar position = " + currentTime);
		if (mediaRecord != null) {
			mediaRecord.setPlayTimer(getCurrentTime());
			if (!mediaRecord.getType().equals("know")) {
				dbHelper.insertRecordMedia(mediaRecord);
			}
		}
		if (mediaRecord != null && mediaRecord.getType().equals("know")) {
			return;
		}
	}

	/**
	 * Confirm only closes the dialog and re-arms showTryPause; no purchase step starts here.
	 */
	private class MOnConfirmListener implements OnConfirmListener {
		@Override
		public void onConfirm() {
			isShowTryAlert = false;
			if (popupView != null) {
				popupView.dismiss();
			}
		}
	}

	/**
	 * On a message, runs the shared progress runnable one second later, but only when the activity
	 * passed in is non-null.
	 */
	public class MyWeakHandler extends WeakHandler<MainActivity> {
		public MyWeakHandler(MainActivity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg, MainActivity mainActivity) {

			if (mainActivity == null) {
				return;
			}

			postDelayed(new Runnable() {
				@Override
				public void run() {
					runnable.run();
				}
			}, 1000);
		}
	}

	/**
	 * Without a player it does nothing. Otherwise it pushes position and duration, in
	 * milliseconds, to the seek bars of any live course or know screen, then saves progress and
	 * tries a throttled upload.
	 */
	public void updateSeekBarProgress() {
		mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
		if (mediaPlayer == null)
			return;
		LogUtils.I(TAG, "updateSeekBarProgress()  CurrentPosition=" + currentAudioPosition
				+ ",CurrentTimeer=" + mediaPlayer.getCurrentPosition()
				+ ",Duration=" + mediaPlayer.getDuration());
		if (mediaCourseActivity != null && !mediaCourseActivity.isDestroyed()) {
			mediaCourseActivity.seekBar.setProgress(mediaPlayer.getCurrentPosition());
			mediaCourseActivity.seekBar.setMax(mediaPlayer.getDuration());
		}

		KnowDetailActivity courseActivity = (KnowDetailActivity) BaseApplication.appManager.getActivity(KnowDetailActivity.class);
		if (courseActivity != null && !courseActivity.isDestroyed()) {
			courseActivity.seekBar.setProgress(mediaPlayer.getCurrentPosition());
			courseActivity.seekBar.setMax(mediaPlayer.getDuration());
		}
		saveAudioTimer();
		postTimeToServer();
	}

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}


	/**
	 * Returns this instance directly, which lets clients in the same process call its methods.
	 */
	public class LocalBinder extends Binder {

		public MusicService getService() {
			return MusicService.this;
		}
	}


	/**
	 * 用于计时器之间做延时计算倒计时使用
	 */
	public Handler handlerTime = new Handler();
	/**
	 * One tick per second. Once timingClose reaches timingFinish, killApp pauses playback and the
	 * chain ends, so playback can be resumed.
	 */
	public Runnable runnableTime = new Runnable() {
		@Override
		public void run() {
			timingClose++;
			LogUtils.D(TAG, "timingClose====>" + timingClose + "     timingFinish====>" + timingFinish);
			// Example: the 15-minute option sets timingFinish to 900, so the 900th tick pauses
			// playback and nothing is reposted.
			if (timingClose >= timingFinish) {
				killApp();
			} else if (handlerTime != null)
				handlerTime.postDelayed(this, 1000);
		}
	};

	/**
	 * Progress tick on myWeakHandler. It picks one of three branches from the course screen,
	 * player and bound-service state. It enforces the trial limit, posts EventBus play or pause
	 * events, and reposts itself each second while mediaRecord is set.
	 */
	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// For information audio, all notifications are cancelled on each tick while the main
			// screen lives.
			if (StringUtils.isEquals("infomation", mediaPlayType)) {
				if (mainActivity != null && !mainActivity.isDestroyed() && BaseLibActivity.notificationManager != null) {
					BaseLibActivity.notificationManager.cancelAll();
				}
			}
			mediaCourseActivity = (AudioMediaCourseActivity) BaseApplication.appManager.getActivity(AudioMediaCourseActivity.class);
			// No course screen and no player: listeners get a pause event and pending ticks are
			// removed. The repost at the end still runs if mediaRecord is set.
			if ((mediaCourseActivity == null || mediaCourseActivity.isDestroyed()) && mediaPlayer == null) {
				EventBus.getDefault().post(new InfomationAudioInfoChangeEvent(InfomationAudioInfoChangeEvent.AUDIO_PAUSE, null));
				myWeakHandler.removeCallbacks(runnable);
			} else if (mediaCourseActivity == null || BaseLibActivity.mBindService == null) {
				if (BaseLibActivity.mBindService != null && mediaPlayer != null) {
					Log.e(TAG, "eventbus pause");
					IndexTitleBanner.InfomationBean infomationBean = null;
					if (mediaRecord != null && mediaRecord.getType().equals("know")) {
						infomationBean = new IndexTitleBanner.InfomationBean("", mediaRecord.getCourseID(), "");
						EventBus.getDefault().post(new InfomationAudioInfoChangeEvent(isPlaying() ? InfomationAudioInfoChangeEvent.AUDIO_PLAY : InfomationAudioInfoChangeEvent.AUDIO_PAUSE, infomationBean));
					} else
						EventBus.getDefault().post(new InfomationAudioInfoChangeEvent(InfomationAudioInfoChangeEvent.AUDIO_PAUSE, null));
					if (isPlaying()) {
						if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null)
							IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_play);
						// Seconds played, compared with try_num, also in seconds. With try_num 60,
						// at 60 s the player goes back to 60000 ms, pauses and shows the purchase
						// dialog.
						long currentTime = (long) mediaPlayer.getCurrentPosition() / 1000;
						// isNoPay marks unpaid content. isNoTryPay, set for items with is_try 0,
						// allows no trial, so playback returns to 0 and pauses at once.
						if (BaseMusicService.isNoPay) {
							if (!BaseMusicService.isNoTryPay) {
								if (currentTime >= BaseMusicService.try_num) {
									try {
										mediaPlayer.seekTo(try_num * 1000);
										IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
										pause();
										showTryPause();
									} catch (Exception e) {
									}
								} else {
									updateSeekBarProgress();
								}
							} else {
								mediaPlayer.seekTo(0);
								if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null)
									IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
								pause();
								showTryPause();
							}
						} else {
							if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null)
								IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_play);
							updateSeekBarProgress();
						}
					} else {
						// Not playing: the button shows paused and pause runs again, queuing a 300
						// ms tick. The repost at the end replaces that tick when mediaRecord is
						// set.
						if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null)
							IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
						pause();
						updateSeekBarProgress();
					}
				}
			} else {
				// Course screen present and service bound: same rules, but progress comes from the
				// screen's seek bar, and its play button is updated too.
				Log.e(TAG, "eventbus pause1");
				EventBus.getDefault().post(new InfomationAudioInfoChangeEvent(InfomationAudioInfoChangeEvent.AUDIO_PAUSE, null));
				if (isPlaying()) {
					IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_play);
					mediaCourseActivity.ibPlay.setImageResource(R.mipmap.course_pause_btn);
					long currentTime = (long) mediaCourseActivity.seekBar.getProgress() / 1000;
					if (BaseMusicService.isNoPay) {
						LogUtils.D(TAG, "runnable=" + "isNoPay==" + BaseMusicService.isNoPay + "--" + "isNoTryPay==" + BaseMusicService.isNoTryPay);
						if (!BaseMusicService.isNoTryPay) {
							if (currentTime >= BaseMusicService.try_num) {
								// Records an analytics event each time the trial limit is reached.
								MyApplication.getInstance().setUmengEvent(mainActivity, "yiejie_Course_AuditionNum", "is_notrypay");
								try {
									mediaCourseActivity.seekBar.setProgress(try_num * 1000);
									mediaPlayer.seekTo(try_num * 1000);
									IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
									mediaCourseActivity.ibPlay.setImageResource(R.mipmap.course_play_btn);
									pause();
									showTryPause();
								} catch (Exception e) {
								}
							} else {
								updateSeekBarProgress();
							}
						} else {
							mediaCourseActivity.seekBar.setProgress(0);
							mediaPlayer.seekTo(0);
							IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
							mediaCourseActivity.ibPlay.setImageResource(R.mipmap.course_play_btn);
							pause();
							showTryPause();
						}
					} else {
						IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_play);
						mediaCourseActivity.ibPlay.setImageResource(R.mipmap.course_pause_btn);
						updateSeekBarProgress();
					}
				} else {
					IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.ivTryPlay.setImageResource(R.drawable.float_course_course_pause);
					mediaCourseActivity.ibPlay.setImageResource(R.mipmap.course_play_btn);
					pause();
					updateSeekBarProgress();
				}
			}
			// After any branch, information listeners get the item matching msgID and whether it
			// is playing. An empty list sends nothing.
			if (StringUtils.isEquals("infomation", mediaPlayType)) {
				IndexTitleBanner.InfomationBean infomationBean = null;
				if (infomationMediaListData != null && !infomationMediaListData.isEmpty()) {
					if (infomationMediaListData.size() == 1) {
						currentAudioPosition = 0;
						infomationBean = infomationMediaListData.get(currentAudioPosition);
					}

					for (int i = 0; i < infomationMediaListData.size(); i++) {
						infomationBean = infomationMediaListData.get(i);
						if (StringUtils.isEquals(msgID, infomationBean.getJumpID())) {
							break;
						}
					}

					EventBus.getDefault().post(new InfomationAudioInfoChangeEvent(isPlaying() ? InfomationAudioInfoChangeEvent.AUDIO_PLAY : InfomationAudioInfoChangeEvent.AUDIO_PAUSE, infomationBean));
				}
			}
			// Removing first keeps a single chain alive, replacing any tick queued during this
			// run. A null mediaRecord ends the chain.
			if (mediaRecord != null) {
				myWeakHandler.removeCallbacks(runnable);
				myWeakHandler.postDelayed(runnable, 1000);
			}
		}
	};

	/**
	 * 提交课程所属学科的分析数据
	 */
	private void analyseMediaPlay(String courseID) {
		// Looks up the course's subject in locally stored data. No subject means no request, and
		// the POST result is ignored.
		String subject = DeviceDataShare.getInstance().getCourseSubject(courseID);
		if (TextUtils.isEmpty(subject)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("subject_id", subject);
		Http.getInstance().putFormBody(params).request(RequestMethod.POST, ConstantUrl.POST_SUBJECT_SPECIAL_ANALYSE, new RequestListener<BaseResponse<List<FeedData.VoteData>>>() {
			@Override
			public void onResponse(Call call, BaseResponse<List<FeedData.VoteData>> response, String result) {

			}

			@Override
			public void onFail(Call call, Exception exception) {

			}
		});
	}
}
