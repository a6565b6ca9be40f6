/*
 * Issues the category and case-list POST requests and publishes the results through three LiveData
 * fields that the activity observes. knowPage holds the last page requested: getKnowList resets it
 * to 1 and posts to the list data, while getMoreKnowList advances it, posts to the more-list data,
 * and rolls it back on failure. Each list request asks for 10 items, the threshold the activity
 * uses to detect the last page. Failures show a toast, and only the category request also posts a
 * failure value.
 */
package com.dratavio.yj.ui.home;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.CaseListData;
import com.dratavio.yj.data.CaseListResponse;
import com.dratavio.yj.data.KnowSortListData;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CaseCategoryViewModel extends ViewModel {

    public MutableLiveData<KnowSortListData> mKnowSortLiveData = new MutableLiveData<>();
    public MutableLiveData<List<CaseListData>> mKnowListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<CaseListData>> mKnowMoreListLiveData = new MutableLiveData<>();

    /**
     * Last page requested; starts at 1 and is changed only by getKnowList, getMoreKnowList and
     * rollBackPage.
     */
    public int knowPage = 1;

    public void getKnowList(String mainCategoryId, String categoryId) {
        // Reset before the body is built, so a new filter always starts at page 1. An older
        // load-more that fails afterwards no longer matches knowPage in rollBackPage and leaves it
        // alone.
        knowPage = 1;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> formBody = new HashMap<>();
        formBody.put("department_id", mainCategoryId);
        formBody.put("category_id", categoryId);
        formBody.put("size", "10");
        formBody.put("page", String.valueOf(knowPage));
        // The form body is handed over before request is called.
        myRequest.putFormBody(formBody);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CASE_LIST_URL, CaseListResponse.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("MainFeedFragment", "getKnowList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                mKnowListLiveData.setValue(((CaseListResponse) baseRespBean).getData());
            }
        });
    }

    public MutableLiveData<List<CaseListData>> getKnowListLiveData() {
        return mKnowListLiveData;
    }


    public MutableLiveData<List<CaseListData>> getKnowMoreListLiveData() {
        return mKnowMoreListLiveData;
    }

    public void getKnowSortList() {
        // Sends no form body; the result goes to the category data observed by the activity.
        MyRequest.getInstance().request(RequestMethod.POST, ConstantUrl.POST_CASE_CATEGORY_URL, KnowSortListData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Builds a response object with errcode 1 and posts it, so the activity's observer
                // still runs and ends the refresh even though no response arrived.
                BaseRespBean temp = new KnowSortListData();
                temp.setErrcode(1);
                mKnowSortLiveData.setValue((KnowSortListData) temp);
                LogUtils.D("MainFeedFragment", "getKnowSortList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                // Unlike the list requests, an unsuccessful response is still posted after the
                // toast so the observer ends the refresh; only a null response posts nothing.
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
                mKnowSortLiveData.setValue((KnowSortListData) baseRespBean);
            }
        });
    }

    public MutableLiveData<KnowSortListData> getKnowSortLiveData() {
        return mKnowSortLiveData;
    }


    public void getMoreKnowList(String mainCategoryId, String categoryId) {
        // The page is advanced before sending and captured in requestedPage, so a later rollback
        // affects only this request. Example: at 1 this asks for page 2; on failure knowPage
        // returns to 1, and the next load-more asks for 2 again.
        ++knowPage;
        final int requestedPage = knowPage;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> formBody = new HashMap<>();
        formBody.put("main_category", mainCategoryId);
        formBody.put("category_id", categoryId);
        formBody.put("size", "10");
        formBody.put("page", String.valueOf(knowPage));
        myRequest.putFormBody(formBody);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CASE_LIST_URL, CaseListResponse.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                rollBackPage(requestedPage);
                LogUtils.D("MainFeedFragment", "getKnowList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean == null) {
                    rollBackPage(requestedPage);
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!baseRespBean.isRequestSuccess()) {
                    rollBackPage(requestedPage);
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                mKnowMoreListLiveData.setValue(((CaseListResponse) baseRespBean).getData());
            }
        });
    }

    /**
     * Steps back only if knowPage is still the page this request set. Example: page 3 is pending
     * when getKnowList resets to 1; if the page-3 request then fails, knowPage stays 1.
     */
    private void rollBackPage(int requestedPage) {
        if (knowPage == requestedPage) {
            knowPage = requestedPage - 1;
        }
    }
}
