/*
 * Carries one request whose fields are filled according to the constructor used; whatever a
 * constructor leaves out keeps its default of 0, false or null.
 */
package com.valtaza.yj_anser.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * A request from the exam screens to MainActivity: types 1-6 load a page of a list, 3 a
 * question's detail, 10 a share (shareType 11 or 12).
 */
public class ExamEQuesitionsCertificChangeEvent extends InfoChangeEvent {
    /**
     * None of the fields is final, but only the constructors assign them, so an event does not
     * change after creation.
     */
    private int type, page, shareType;
    private boolean isLoadMore;
    private String course_id, exam_id, childCourseName, shareImageUrl, shareText;

    public ExamEQuesitionsCertificChangeEvent(int type, boolean isLoadMore, int page) {
        this.type = type;
        this.isLoadMore = isLoadMore;
        this.page = page;
    }

    /**
     * Runs the three-argument constructor first, then adds the course id, so type, page and
     * isLoadMore are set the same way.
     */
    public ExamEQuesitionsCertificChangeEvent(int type, boolean isLoadMore, int page, String courseId) {
        this(type, isLoadMore, page);
        this.course_id = courseId;
    }

    /**
     * For a detail request: page stays 0 and isLoadMore stays false.
     */
    public ExamEQuesitionsCertificChangeEvent(int type, String courseId, String childCourseName, String examId) {
        this.type = type;
        this.course_id = courseId;
        this.childCourseName = childCourseName;
        this.exam_id = examId;
    }

    /**
     * For a share: the course, exam, page and load-more fields stay at their defaults.
     */
    public ExamEQuesitionsCertificChangeEvent(int type, int shareType, String shareImageUrl, String shareText) {
        this.type = type;
        this.shareType = shareType;
        this.shareImageUrl = shareImageUrl;
        this.shareText = shareText;
    }

    public int getType() {
        return type;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public int getPage() {
        return page;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getChildCourseName() {
        return childCourseName;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareText() {
        return shareText;
    }
}
