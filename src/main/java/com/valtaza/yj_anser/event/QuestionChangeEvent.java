/*
 * Carries answer-page messages over the event bus: a type code gives the meaning, and one of three
 * constructors fills the fields that type needs. AnswerActivity posts GET_ANSWER_LIST and
 * SUBMIT_ANSWER events, and it loads its list when a GET_ANSWER_LIST_RESULT event arrives. The
 * course ID, chapter ID and chapter name are static. Each constructor that sets them therefore
 * overwrites the values that every event instance returns.
 */
package com.valtaza.yj_anser.event;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 答题页相关事件
 */
public class QuestionChangeEvent extends InfoChangeEvent{

    /**
     * AnswerActivity posts this with a page number and a null list to ask for questions; the reply
     * comes back typed GET_ANSWER_LIST_RESULT.
     */
    public static final int GET_ANSWER_LIST = -1;       //获取题目列表前N 页数据
    public static final int GET_ANSWER_LIST_RESULT = 1; //获取题目列表前N 页成功后
    public static final int SUBMIT_ANSWER         = 2;  //即时答题提交答题
    public static final int ANSWER_STOP_GOTO_RESULT         = 3;  //答题结果


    public final int type;
    public int currentPage; //当前所在页
    public boolean isNew;
    public List<BaseBean> baseBeanList;   //题目列表集合
    public List<Integer> answerIDList; //一次答题的所有选择的答案
    /**
     * Static, so it is shared by all instances; the most recently constructed event that sets it
     * decides what every getter returns.
     */
    public static String childCourseID;//篇目ID
    public static String childCourseName;//篇目名称
    public boolean isShowSubmit;
    public String questionID;
    public static String courseID;//课程ID
    /**
     * Paging form, used for list requests and results; questionID, answerIDList and isShowSubmit
     * keep their defaults.
     */
    public QuestionChangeEvent(int type, int currentPage, String courseID, String childCourseID, String childCourseName, List<BaseBean> baseBeanList, boolean isNew) {
        this.type = type;
        this.currentPage = currentPage;
        this.baseBeanList =baseBeanList;
        this.courseID = courseID;
        this.childCourseID = childCourseID;
        this.childCourseName = childCourseName;
        this.isNew = isNew;
    }
    /**
     * Submission form: it sorts answerIDList in place, so the caller's list is reordered and must
     * be non-null and mutable; for example [3, 1, 2] becomes [1, 2, 3] before it is logged.
     */
    public QuestionChangeEvent(int type, String courseID, String childCourseID, String questionID,List<Integer> answerIDList,boolean isShowSubmit, boolean isNew) {
        this.type = type;
        this.isNew = isNew;
        this.courseID=courseID;
        this.childCourseID = childCourseID;
        this.questionID = questionID;
        this.answerIDList = answerIDList;
        this.isShowSubmit = isShowSubmit;
        Collections.sort(this.answerIDList);
        LogUtils.I("QuestionChangeEvent","QuestionChangeEvent 顺序排列答题答案ID:" + this.answerIDList.toString());

    }

    /**
     * Minimal form: among the shared static fields only childCourseID is replaced, so courseID and
     * childCourseName keep the values an earlier event set.
     */
    public QuestionChangeEvent(int type, String childCourseID, boolean isNew) {
        this.type = type;
        this.isNew = isNew;
        this.childCourseID = childCourseID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public List<Integer> getAnswerIDList() {
        return answerIDList;
    }

    public void setAnswerIDList(List<Integer> answerIDList) {
        this.answerIDList = answerIDList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Never returns null: a missing list is replaced by an empty CopyOnWriteArrayList, which is
     * stored and returned on later calls.
     */
    public List<BaseBean> getBaseBeanList() {
        if (baseBeanList == null) {
            baseBeanList = new CopyOnWriteArrayList<>();
        }
        return baseBeanList;
    }

    public void setBaseBeanList(List<BaseBean> baseBeanList) {
        this.baseBeanList = baseBeanList;
    }

    public int getType() {
        return type;
    }

    public String getChildCourseID() {
        return childCourseID;
    }
    public String getChildCourseName() {
        return childCourseName;
    }

    public boolean isShowSubmit() {
        return isShowSubmit;
    }

    public void setShowSubmit(boolean showSubmit) {
        isShowSubmit = showSubmit;
    }

    /**
     * Reads the static field, so the result comes from the most recent event that set it, not
     * necessarily this one.
     */
    public String getCourseID() {
        return courseID;
    }
}
