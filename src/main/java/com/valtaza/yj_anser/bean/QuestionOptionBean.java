/*
 * Holds one answer choice of a question: its identifier, text, media links, layout code, answer
 * text and selection state. The audio and video getters expand a relative path against one fixed
 * base address. Setting the selection status to 0 or 1 also copies that value into
 * selectedOptionAnswer, so the two int fields move together for those values.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

public class QuestionOptionBean extends BaseBean {
	/**
	 * The constructor always assigns optionAnswer from its argument, so the empty-string default
	 * is replaced by whatever is passed, null included.
	 */
	public String optionID, optionAnswer = "", desc, imgUrl, audioUrl, optionAudioNum, videoUrl, optionThumbUrl;
	public int optionLayoutType, audioStatus, selectedOptionAnswer, selectedStatus;

	/**
	 * audioStatus, selectedOptionAnswer and selectedStatus are not constructor parameters and
	 * start at 0.
	 */
	public QuestionOptionBean(String optionID, int optionLayoutType, String desc, String imgUrl, String audioUrl, String optionAudioNum, String videoUrl, String optionThumbUrl, String optionAnswer) {
		this.optionID = optionID;
		this.optionLayoutType = optionLayoutType;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.audioUrl = audioUrl;
		this.optionAudioNum = optionAudioNum;
		this.videoUrl = videoUrl;
		this.optionThumbUrl = optionThumbUrl;
		this.optionAnswer = optionAnswer;
	}

	public int getAudioStatus() {
		return audioStatus;
	}

	public String getAudioUrl() {
		// audioUrl must be non-null; a value starting with "http" is kept, otherwise it is
		// appended to the fixed base address.
		return audioUrl.startsWith("http") ? audioUrl : "http://medicalvideo.oss-cn-beijing.aliyuncs.com/" + audioUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getOptionAnswer() {
		return optionAnswer;
	}

	public String getOptionAudioNum() {
		return optionAudioNum;
	}

	public String getOptionID() {
		return optionID;
	}

	public int getOptionLayoutType() {
		return optionLayoutType;
	}

	public String getOptionThumbUrl() {
		return optionThumbUrl;
	}

	public int getSelectedOptionAnswer() {
		return selectedOptionAnswer;
	}

	public int getSelectedStatus() {
		return selectedStatus;
	}

	public String getVideoUrl() {
		// Same rule as getAudioUrl: videoUrl must be non-null, and any value not starting with
		// "http" gets the fixed base address prefixed.
		return videoUrl.startsWith("http") ? videoUrl : "http://medicalvideo.oss-cn-beijing.aliyuncs.com/" + videoUrl;
	}

	//set 音频状态
	public void setAudioStatus(int audioStatus) {
		this.audioStatus = audioStatus;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOptionAnswer(String optionAnswer) {
		this.optionAnswer = optionAnswer;
	}

	public void setOptionAudioNum(String optionAudioNum) {
		this.optionAudioNum = optionAudioNum;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public void setOptionLayoutType(int optionLayoutType) {
		this.optionLayoutType = optionLayoutType;
	}

	public void setOptionThumbUrl(String optionThumbUrl) {
		this.optionThumbUrl = optionThumbUrl;
	}

	/**
	 * Sets only this field; a later setSelectedStatus call with 0 or 1 overwrites it.
	 */
	public void setSelectedOptionAnswer(int selectedOptionAnswer) {
		this.selectedOptionAnswer = selectedOptionAnswer;
	}

	public void setSelectedStatus(int selectedStatus) {
		this.selectedStatus = selectedStatus;
		// Only 0 and 1 are copied into selectedOptionAnswer. setSelectedStatus(1) leaves both
		// fields at 1, while setSelectedStatus(2) stores 2 in selectedStatus and leaves
		// selectedOptionAnswer unchanged.
		switch (selectedStatus) {
			case 0:
				this.selectedOptionAnswer = selectedStatus;
				break;
			case 1:
				this.selectedOptionAnswer = selectedStatus;
				break;
		}
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Override
	public String toString() {
		// selectedOptionAnswer is not included in the printed text.
		return "{" +
				"optionID='" + optionID + '\'' +
				", optionAnswer='" + optionAnswer + '\'' +
				", optionLayoutType=" + optionLayoutType +
				", desc='" + desc + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", audioUrl='" + audioUrl + '\'' +
				", optionAudioNum='" + optionAudioNum + '\'' +
				", videoUrl='" + videoUrl + '\'' +
				", optionThumbUrl='" + optionThumbUrl + '\'' +
				", audioStatus=" + audioStatus +
				", selectedStatus=" + selectedStatus +
				'}';
	}
}
