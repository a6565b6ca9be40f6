/*
 * Holds the data for one answer session: its identifier, title, counts and an ordered list of
 * questions, each nested QuestionBean carrying a type and layout code, text, media links, a
 * countdown length and its QuestionOptionBean choices. The audio and video getters turn a relative
 * path into a full link under one fixed base address, and the countdown getter falls back to 40
 * when the stored value is not positive. The outer class reports a current number built from the
 * stored number plus an adjusted history count, so the values read back are not the raw values
 * stored.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class AnswerContentBean extends BaseBean {
	public String answerID, answerTitleName;
	public int answerCount, historyCount, answerCurrentNum;
	public boolean isFromAnswerResult = false;
	public List<QuestionBean> questionList;

	public static class QuestionBean extends BaseBean {
		/**
		 * The constructor always assigns questionID from its argument, so the empty-string default
		 * is replaced by whatever is passed, null included.
		 */
		public String questionID = "", desc, imgUrl, audioUrl, audioNum, videoUrl, videoThumbUrl;
		/**
		 * countDownDuration is not set by the constructor and has no setter, so it stays 40 unless
		 * the public field is assigned directly; getCountDownDuration still maps zero or negative
		 * values back to 40.
		 */
		public int questionType, questionLayoutType, audioStatus, videoStatus = 0, answerCount, currentAnswerPosition, countDownDuration = 40;
		public boolean timeOut;
		public List<QuestionOptionBean> questionOptionBeanList;
		public AnalyzeBean analyzeBean;

		/**
		 * The constructor leaves timeOut, analyzeBean, audioStatus, videoStatus and
		 * countDownDuration at their field defaults; analyzeBean is filled later through
		 * setAnalyzeBean.
		 */
		public QuestionBean(int answerCount, int currentAnswerPosition, int questionType, String questionID, int questionLayoutType, String desc, String imgUrl, String audioUrl, String audioNum, String videoUrl, String videoThumbUrl, List<QuestionOptionBean> questionOptionBeanList) {
			this.answerCount = answerCount;
			this.currentAnswerPosition = currentAnswerPosition;
			this.questionType = questionType;
			this.questionID = questionID;
			this.questionLayoutType = questionLayoutType;
			this.desc = desc;
			this.imgUrl = imgUrl;
			this.audioUrl = audioUrl;
			this.audioNum = audioNum;
			this.videoUrl = videoUrl;
			this.videoThumbUrl = videoThumbUrl;
			this.questionOptionBeanList = questionOptionBeanList;
		}

		public AnalyzeBean getAnalyzeBean() {
			return analyzeBean;
		}

		public int getAnswerCount() {
			return answerCount;
		}

		public String getAudioNum() {
			return audioNum;
		}

		//音频状态，默认为0
		public int getAudioStatus() {
			return audioStatus;
		}

		public String getAudioUrl() {
			// audioUrl must not be null here, since startsWith is called on it. Any value starting
			// with "http" (which also covers "https") is returned as is; otherwise the fixed base
			// address is prefixed, so "a/b.mp3" becomes that address followed by "a/b.mp3".
			return audioUrl.startsWith("http") ? audioUrl : "http://medicalvideo.oss-cn-beijing.aliyuncs.com/" + audioUrl;
		}

		public int getCountDownDuration() {
			// Example: a stored 25 gives 25, while 0 or -5 give 40.
			return countDownDuration <= 0 ? 40 : countDownDuration;
		}

		public int getCurrentAnswerPosition() {
			return currentAnswerPosition;
		}

		public String getDesc() {
			return desc;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getQuestionID() {
			return questionID;
		}

		public int getQuestionLayoutType() {
			return questionLayoutType;
		}

		public List<QuestionOptionBean> getQuestionOptionBeanList() {
			return questionOptionBeanList;
		}

		public int getQuestionType() {
			return questionType;
		}

		//视频状态
		public int getVideoStatus() {
			return videoStatus;
		}

		public String getVideoThumbUrl() {
			return videoThumbUrl;
		}

		public String getVideoUrl() {
			// Same rule as getAudioUrl: videoUrl must be non-null, a value starting with "http" is
			// kept, and anything else is appended to the fixed base address.
			return videoUrl.startsWith("http") ? videoUrl : "http://medicalvideo.oss-cn-beijing.aliyuncs.com/" + videoUrl;
		}

		public void setAnalyzeBean(AnalyzeBean analyzeBean) {
			this.analyzeBean = analyzeBean;
		}

		public void setAnswerCount(int answerCount) {
			this.answerCount = answerCount;
		}

		public void setAudioNum(String audioNum) {
			this.audioNum = audioNum;
		}

		public void setAudioStatus(int audioStatus) {
			this.audioStatus = audioStatus;
		}

		public void setAudioUrl(String audioUrl) {
			this.audioUrl = audioUrl;
		}

		public void setCurrentAnswerPosition(int currentAnswerPosition) {
			this.currentAnswerPosition = currentAnswerPosition;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setQuestionID(String questionID) {
			this.questionID = questionID;
		}

		public void setQuestionLayoutType(int questionLayoutType) {
			this.questionLayoutType = questionLayoutType;
		}

		public void setQuestionOptionBeanList(List<QuestionOptionBean> questionOptionBeanList) {
			this.questionOptionBeanList = questionOptionBeanList;
		}

		public void setQuestionType(int questionType) {
			this.questionType = questionType;
		}

		//set 视频状态,默认0
		public void setVideoStatus(int videoStatus) {
			this.videoStatus = videoStatus;
		}

		public void setVideoThumbUrl(String videoThumbUrl) {
			this.videoThumbUrl = videoThumbUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		@Override
		public String toString() {
			// Only the listed fields are printed; answerCount, currentAnswerPosition, videoStatus,
			// countDownDuration and timeOut are left out.
			return "{" +
					"questionType=" + questionType +
					", questionID='" + questionID + '\'' +
					", questionLayoutType=" + questionLayoutType +
					", desc='" + desc + '\'' +
					", imgUrl='" + imgUrl + '\'' +
					", audioUrl='" + audioUrl + '\'' +
					", audioNum='" + audioNum + '\'' +
					", videoUrl='" + videoUrl + '\'' +
					", videoThumbUrl='" + videoThumbUrl + '\'' +
					", audioStatus=" + audioStatus +
					", questionOptionBeanList=" + questionOptionBeanList +
					", analyzeBean=" + analyzeBean +
					'}';
		}
	}

	/**
	 * The parameter order (historyCount, answerCurrentNum, answerCount) differs from the field
	 * declarations, and all three are ints, so callers passing them in another order compile
	 * without error but store the wrong values.
	 */
	public AnswerContentBean(String answerID, String answerTitleName, int historyCount, int answerCurrentNum, int answerCount, List<QuestionBean> questionList, boolean isFromAnswerResult) {
		this.answerID = answerID;
		this.historyCount = historyCount;
		this.answerTitleName = answerTitleName;
		this.answerCurrentNum = answerCurrentNum;
		this.answerCount = answerCount;
		this.questionList = questionList;
		this.isFromAnswerResult = isFromAnswerResult;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	/**
	 * Example: with answerCurrentNum 3, a historyCount of 5 gives 3 + 4 = 7. A historyCount of 0
	 * gives 3 + 0 = 3.
	 */
	public int getAnswerCurrentNum() {
		return answerCurrentNum + getHistoryCount();
	}

	public String getAnswerID() {
		return answerID;
	}

	public String getAnswerTitleName() {
		return answerTitleName;
	}

	/**
	 * The result is one less than the stored value, but any negative result becomes 0. So 5 gives
	 * 4 and 1 gives 0, while 0 or -3 give 0.
	 */
	public int getHistoryCount() {
		int count = historyCount - 1;
		if (count < 0) {
			count = 0;
		}
		return count;
	}

	public List<QuestionBean> getQuestionList() {
		return questionList;
	}

	public boolean isFromAnswerResult() {
		return isFromAnswerResult;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	/**
	 * This stores the raw number; getAnswerCurrentNum adds the adjusted history count on read, so
	 * after setAnswerCurrentNum(3) with historyCount 5 the getter returns 7, not 3.
	 */
	public void setAnswerCurrentNum(int answerCurrentNum) {
		this.answerCurrentNum = answerCurrentNum;
	}

	public void setAnswerID(String answerID) {
		this.answerID = answerID;
	}

	public void setAnswerTitleName(String answerTitleName) {
		this.answerTitleName = answerTitleName;
	}

	public void setFromAnswerResult(boolean fromAnswerResult) {
		isFromAnswerResult = fromAnswerResult;
	}

	/**
	 * The raw value is stored; getHistoryCount subtracts one and floors at 0, and
	 * getAnswerCurrentNum depends on that adjusted result.
	 */
	public void setHistoryCount(int historyCount) {
		this.historyCount = historyCount;
	}

	public void setQuestionList(List<QuestionBean> questionList) {
		this.questionList = questionList;
	}

	@Override
	public String toString() {
		// The raw historyCount is printed, not the adjusted getter value, and answerCurrentNum is
		// not printed at all.
		return "{" +
				"answerID='" + answerID + '\'' +
				", answerTitleName='" + answerTitleName + '\'' +
				", answerCount=" + answerCount +
				", historyCount=" + historyCount +
				", questionList=" + questionList +
				", isFromAnswerResult=" + isFromAnswerResult +
				'}';
	}
}
