/*
 * Keeps per-user records of video downloads in one SQLite table and answers the download screens'
 * queries over it. The table is created on demand, and its name carries the current user's id as a
 * suffix. Callers share one helper through getInstance. Its constructor opens a writable database
 * into db, fixes the table names from the stored user info, and builds the table if it is absent.
 * Every other method then reads or writes that table through db. Rows move between the
 * download_status strings "0" to "3" through the update methods, while isCourse separates
 * whole-course rows (1) from single-video rows (0). Almost all queries and deletes filter on these
 * two columns, and the typed queries copy each matching row field by field into a MyVideoListBean.
 */
package com.dratavio.yj.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate while getWritableDatabase opens a
 * brand-new database file. Column names are instance strings, so every SQL statement below is
 * assembled by concatenating them, and every method relies on these fields keeping their initial
 * values.
 */
public class VideoDownloadDpHelper extends SQLiteOpenHelper {

    /**
     * All users share this one database file. Each user gets a separate table inside it.
     */
    public static final String SQLITE_NAME = "zqcmysp_video.db";
    /**
     * This is the base name only. The constructor appends "_" plus the user id, so a user id of
     * "42" gives "video_download_42". Every method reads this field, so the suffix must be in
     * place before the first query, and the constructor ensures that.
     */
    public String VIDEO_DOWNLOAD_TABLE_NAME = "video_download";
    /**
     * Gets the same user-id suffix as the download table. None of the statements below read, write
     * or create a table with this name.
     */
    public String VIDEO_COURSE_TABLE_NAME = "video_download_course";
    /**
     * Autoincrement primary key. The list queries order by it ascending, so rows come back in
     * insertion order.
     */
    public String Id = "_id";
    public  String userid = "userid";
    public  String courseID = "courseID";

    /**
     * Holds the video's own id (MyVideoListBean.getId). Single-record updates, lookups and deletes
     * are keyed on it, and insertDownloadVideo skips a video whose id already has a row.
     */
    public  String selectionId = "selectionId";

    public  String video_url = "video_url";
    public String video_localPath = "video_localPath";
    /**
     * The column is text, so every where clause below passes the status as a string such as "2",
     * never as a number.
     */
    public  String download_status = "download_status";//下载状态  0 等待 1 下载中 2 已完成 3 暂停
    /**
     * The column is integer, yet where clauses bind the strings "0" and "1". These still match
     * because SQLite applies the column's integer affinity to a bound text value before comparing.
     */
    public String isCourse = "isCourse";//是否是课程 1 是课程   0 不是课程
    public String subTitle = "subTitle";
    public String name = "name";
    public String num = "num";
    /**
     * Always written as 0, both at insert and when a download finishes.
     * queryAllDownloadEdCourseList sets the bean's value from a live count instead of reading this
     * column.
     */
    public String setionNum = "setionNum";
    /**
     * Written together with downloadId and totalByte by updateProgress, and read back as an int by
     * every typed query.
     */
    public String progress = "progress";//下载进度
    public String totalByte = "totalByte";//文件总大小
    public String downloadId = "downloadId";//下载id
    public String coursePrice = "coursePrice";
    public String cover = "cover";
    public String video_name = "video_name";
    public String courseName = "courseName";//课程名称
    public String courseDesc = "courseDesc";//课程简述
    public String courseCover = "courseCover";//课程图片
    public String resourceType = "resourceType";//资源类型
    /**
     * Written at insert. Only queryAllDownloadEdList copies it back into a bean.
     */
    public String sectionType = "sectionType";//小节类型
    /**
     * Opened once in the constructor and reused by every method. It stays open for the life of the
     * instance.
     */
    public SQLiteDatabase db;
    public static final int VERSION = 1;
    /**
     * Stays null when no user info is stored. In that case the table names keep their base form
     * and inserted rows get no userid value.
     */
    public UserInfo.DataBean userInfo;
    public static final String TAG = "VideoDownloadDpHelper";

    /**
     * Cached helper whose table names were fixed at construction. After the logged-in user
     * changes, setInstanceNull must run so that the next getInstance builds a helper pointing at
     * the new user's table.
     */
    public static VideoDownloadDpHelper instance;
    public Context context;

    /**
     * Creates the helper lazily on the first call. On later calls the context argument is ignored
     * and the cached instance is returned unchanged.
     */
    public static VideoDownloadDpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDownloadDpHelper(context);
        }
        return instance;
    }
    /**
     * Drops the cached helper without closing its database. The next getInstance reads the user
     * info again and recomputes the table names.
     */
    public static void setInstanceNull() {
        instance = null;
    }
    /**
     * Builds the helper and makes sure the current user's table exists. The order of steps decides
     * which table name each step sees.
     */
    public VideoDownloadDpHelper(Context context) {
        super(context, SQLITE_NAME, null, VERSION);
        this.context = context;
        // Opening the database happens before the table names get their user suffix. If the file
        // is new, the framework's onCreate call here therefore builds the table under the base
        // name. The haveTable check below then builds the suffixed one.
        db = getWritableDatabase();
        // User data comes from DeviceDataShare. Each nested null check falls back to the
        // unsuffixed base names.
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        if (null != userInfo){
            this.userInfo = userInfo.getData();
            if (this.userInfo != null){
                // Both names get the same suffix, so the two tables stay paired per user. A null
                // user id leaves both at their base names.
                if (this.userInfo.getUserId() != null){
                    VIDEO_DOWNLOAD_TABLE_NAME = VIDEO_DOWNLOAD_TABLE_NAME+"_"+this.userInfo.getUserId();
                    VIDEO_COURSE_TABLE_NAME = VIDEO_COURSE_TABLE_NAME+"_"+this.userInfo.getUserId();
                }
            }
            // 每个用户使用各自的表
        }
        LogUtils.D("HTHTHT", VIDEO_DOWNLOAD_TABLE_NAME);
        // 查询数据库是否存在要建的表
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            onCreate(db);
        }
    }

    /**
     * Reports whether a table with exactly this name exists. It scans every table listed in
     * sqlite_master and compares names with case-sensitive equals, and it logs each name it sees
     * along the way.
     */
    private boolean haveTable(SQLiteDatabase database, String tablename) {
        boolean flag = false;
        // The result includes SQLite's own sqlite_sequence table (present once an autoincrement
        // table exists) and Android's android_metadata table. The loop therefore runs over more
        // names than this helper's own tables.
        Cursor cursor = database.rawQuery(
                "select name from sqlite_master where type='table' ", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name.equals(tablename)) {
                flag = true;
            }
            Log.i("System.out", name);
        }
        cursor.close();
        return flag;
    }
    /**
     * Marks a row as finished. The row must currently be downloading (status "1") and have the
     * given selectionId. Its status becomes "2", the local path and file name are stored, and
     * setionNum and isCourse are reset to 0. The method returns the number of rows changed, so a
     * paused or waiting row gives 0 and stays as it was.
     */
    public int updataVideoRecordForLoading(String id,String videoName,String localPath) {
        // The argument order must follow the placeholders in whereClause: first the status "1",
        // then the video id.
        String[] updateId = new String[]{"1",id};// 被修改记录的条件参数
        ContentValues values = new ContentValues();
        values.put(download_status, "2");
        values.put(video_localPath, localPath);
        values.put(video_name, videoName);
        values.put(setionNum,0);
        values.put(isCourse,0);
        String whereClause = download_status + "= ? and " + selectionId + "= ? ";
        LogUtils.D(TAG, "updataVideoRecordForLoading="+video_localPath+"---"+videoName+"---id");
        return db.update(VIDEO_DOWNLOAD_TABLE_NAME, values, whereClause, updateId);
    }

    /**
     * Pauses everything in progress: each row that is waiting ("0") or downloading ("1") becomes
     * "3". Finished rows are left alone. Returns how many rows changed.
     */
    public int updataVideoRecordForLoadingAllStatus() {
        String[] updateId = new String[]{"1","0"};// 被修改记录的条件参数
        ContentValues values = new ContentValues();
        values.put(download_status, "3");
        String whereClause = download_status + "= ? or "+ download_status + "= ? ";
        return db.update(VIDEO_DOWNLOAD_TABLE_NAME, values, whereClause, updateId);
    }

    /**
     * Sets any given status string on all rows with this selectionId, whatever their current
     * status or isCourse value. The value is not checked against the four known codes.
     */
    public int updataVideoRecordForLoadingStatus(String id,String status) {
        String[] updateId = new String[]{id};// 被修改记录的id
        ContentValues values = new ContentValues();
        values.put(download_status, status);
        String whereClause = selectionId + "= ? ";
        return db.update(VIDEO_DOWNLOAD_TABLE_NAME, values, whereClause, updateId);
    }

    /**
     * Records download progress for every row with this selectionId. Byte counts are ints, so the
     * largest value that fits is 2,147,483,647.
     */
    public int  updateProgress(int downloadedBytes, int totalBytes, String videoId,int id) {
        // The -1 is always overwritten by the update result, so callers see 0 rather than -1 when
        // no row matches.
        int result= -1;
        ContentValues values = new ContentValues();
        values.put(progress, downloadedBytes);
        values.put(downloadId, id);
        values.put(totalByte, totalBytes);
        // Status is forced to "1" on every progress report. A paused ("3") or waiting ("0") row
        // that receives progress therefore turns back into downloading.
        values.put(download_status,"1");
        String selection = selectionId + "=?";
        String[] selectionArgs = { videoId };
        result = db.update(VIDEO_DOWNLOAD_TABLE_NAME, values, selection, selectionArgs);
        return result;
    }

    /**
     * Empties only the current user's table. Other users' tables in the same file are untouched.
     */
    public  void deleteAll(){
        db.delete(VIDEO_DOWNLOAD_TABLE_NAME, null, null);
    }

    /**
     * Adds one download record built from the bean, unless a row with the same video id already
     * exists. The existing row's status does not matter; a duplicate is skipped silently with only
     * a log line.
     */
    public void insertDownloadVideo(MyVideoListBean listBean){
        // The lookup returns null for an empty id, so a bean without an id passes this check and
        // is inserted.
        MyVideoListBean recordMedia = queryAllDownloadEdVideo(listBean.getId());
        if (recordMedia != null){
            LogUtils.I(TAG, "已存在该小课");
            return;

        }
        // 查询数据库是否存在要建的表
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            onCreate(db);
        }

        ContentValues values = new ContentValues();
        // userid is filled only when user info was present at construction. Otherwise the column
        // stays NULL.
        if (this.userInfo != null){
            values.put(userid, this.userInfo.getUserId());
        }
        // courseID is declared NOT NULL. A bean with a null course id makes SQLiteDatabase.insert
        // fail and return -1, and that result is only logged.
        values.put(courseID, listBean.getCourseId());
        values.put(selectionId, listBean.getId());
        values.put(video_url, listBean.getVideo_url());
        values.put(video_localPath, listBean.getVideo_localPath());
        values.put(video_name, listBean.getVideo_name());
        values.put(download_status, listBean.getDownload_status());
        values.put(isCourse,listBean.isCourse()?1:0);
        values.put(coursePrice,listBean.getCoursePrice());
        values.put(progress,listBean.getProgress());
        values.put(totalByte,listBean.getTotalByte());
        values.put(downloadId,listBean.getDownloadId());
        values.put(name,listBean.getName());
        // The subTitle column stores the bean's content_url. Every typed query reads it back with
        // setContent_url.
        values.put(subTitle,listBean.getContent_url());
        values.put(num,listBean.getNum());
        // New rows always start with setionNum "0", whatever the bean holds.
        values.put(setionNum,"0");
        values.put(video_name,listBean.getVideo_name());
        values.put(cover,listBean.getCover());
        values.put(courseName, listBean.getCourseName());
        values.put(courseDesc, listBean.getCourseDesc());
        values.put(courseCover, listBean.getCourseCover());
        // Stored from getSectiontype. Among the readers only queryAllDownloadEdList restores it.
        values.put(sectionType, listBean.getSectiontype());
        // 自动赋值id,获取插入语句执行后的返回值，-1为失败
        LogUtils.I(TAG,"insertRecordMedia, msgContent =" + db.insert(VIDEO_DOWNLOAD_TABLE_NAME, null, values) );
    }

    /**
     * 按用户id删除视频记录
     * @param whereArgs 用户id
     * @return 删除的记录数
     */
    public int deleteMediaRecordByUserId(String[] whereArgs){
        // whereArgs must hold exactly one element, the user id, to match the single placeholder.
        String whereClause = userid + " = ? ";
        return db.delete(VIDEO_DOWNLOAD_TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Shared by the specific delete methods below. SQLiteDatabase.delete removes every row when
     * whereClause is null and returns the number of rows deleted.
     */
    public int deleteVideoRecord(String whereClause, String[] whereArgs){
        return db.delete(VIDEO_DOWNLOAD_TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * The clause has two placeholders, both on userid, so uid must contain two elements. A row is
     * deleted only when both equal its userid.
     */
    public void deleteByCurrentUserId(String[] uid) {
        db.delete(VIDEO_DOWNLOAD_TABLE_NAME, "userid= ? and userid= ? ",uid);
    }


    /**
     * Deletes the finished single-video row for this id. Rows that are still downloading, waiting
     * or paused, and course rows, are kept. It returns -1 for an empty id, which callers can tell
     * apart from 0 rows matched.
     */
    public int  deleteVideoRecordById(String videoId){
        if (TextUtils.isEmpty(videoId)){
            return -1;
        }
        String whereClause = selectionId+"=? and "+isCourse+"=? and "+download_status+"=?";// 删除条件：已下载完成的非课程视频
        String[] whereArgs = new String[]{videoId,"0","2"};// 删除的条件参数 视频id
        int result = deleteVideoRecord(whereClause,whereArgs);
        LogUtils.D(TAG,"deleteVideoRecordById---="+result);
        return result;
    }

    /**
     * Deletes the finished single-video rows of one course. The course's own row (isCourse 1) is
     * not matched; deleteVideoRecordCourseById removes that row.
     */
    public int  deleteAllVideoRecordForCourse(String courseId){
        if (TextUtils.isEmpty(courseId)){
            return -1;
        }
        String whereClause = download_status+"=? and "+courseID+"=? and "+isCourse+"=?";// 删除条件：该课程下已下载完成的非课程视频
        // The order of the arguments follows the clause: status "2", then the course id, then
        // isCourse "0".
        String[] whereArgs = new String[]{"2",courseId,"0"};// 删除的条件参数 课程id
        int result = deleteVideoRecord(whereClause,whereArgs);
        return result;
    }

    /**
     * Deletes every row with this selectionId, whatever its status or isCourse value. That is
     * broader than deleteVideoRecordById.
     */
    public int  deleteVideoRecordForSection(String videoId){
        if (TextUtils.isEmpty(videoId)){
            return -1;
        }
        String whereClause = selectionId+" = ? ";
        String[] whereArgs = new String[]{videoId};// 删除的条件参数 视频id
        int result = deleteVideoRecord(whereClause,whereArgs);
        return result;
    }
    /**
     * Only status "1" is removed. Waiting ("0") and paused ("3") rows remain.
     */
    public int  deleteAllVideoRecordForLoading(){
        String whereClause = download_status+"= ? ";// 删除条件：下载中
        String[] whereArgs = new String[]{"1"};
        int result = deleteVideoRecord(whereClause,whereArgs);
        return result;
    }

    /**
     * Removes finished rows of both kinds, course rows and single-video rows alike.
     */
    public int  deleteAllVideoRecordForLoadFinish(){
        String whereClause = download_status+"= ? ";// 删除条件：已下载完成
        String[] whereArgs = new String[]{"2"};
        int result = deleteVideoRecord(whereClause,whereArgs);
        return result;
    }

    /**
     * Despite the parameter name, the value is matched against courseID. Only the finished course
     * row itself (isCourse 1) is deleted, not the course's video rows.
     */
    public int  deleteVideoRecordCourseById(String videoId){
        if (TextUtils.isEmpty(videoId)){
            return -1;
        }
        String whereClause = courseID+"=? and "+isCourse+"=? and "+download_status+"=?";// 删除条件：已下载完成的课程记录
        String[] whereArgs = new String[]{videoId,"1","2"};// 删除的条件参数 课程id
        int result = deleteVideoRecord(whereClause,whereArgs);
        LogUtils.D(TAG,"deleteVideoRecordById---="+result);
        return result;
    }

    /**
     * Looks up one row by selectionId with no filter on status or isCourse. If several rows share
     * the id, the lowest _id wins. Returns null for an empty id or no match. sectionType and
     * setionNum are not copied into the bean.
     */
    public MyVideoListBean queryAllDownloadEdVideo(String videoId) {
        LogUtils.D("HTHTHT", VIDEO_DOWNLOAD_TABLE_NAME);
        MyVideoListBean videoListBean = null;
        if (TextUtils.isEmpty(videoId)){
            return videoListBean;
        }
        String whereClause = selectionId + "= ?";

        String[] whereValue = {videoId};
        String orderBy = Id + " asc";

        // Passing null as the column list selects every column, so getColumnIndex finds each name
        // below.
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, whereClause, whereValue, null, null, orderBy);
        if (null == cursor) {
            return null;
        }

        if (cursor.moveToFirst()) {
                videoListBean = new MyVideoListBean();
                videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
                videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
                videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
                videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
                videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
                videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
                // An isCourse value of 1 becomes true; any other value becomes false.
                videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
                videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
                videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
                videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
                videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
                videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
                videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
                videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
                videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
                videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
                videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
                videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
                LogUtils.D(TAG,"queryAllDownloadEdCourse---="+videoListBean);
        }
        LogUtils.D(TAG,"queryAllDownloadEdCourse=result---="+videoListBean);
        cursor.close();
        return videoListBean;
    }

    /**
     * Lists finished single videos (status "2", isCourse 0) in insertion order. Returns null only
     * when the table is missing; no matching rows give an empty list.
     */
    public List<MyVideoListBean> queryAllDownloadEdVideo() {
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            return null;
        }

        String selection = download_status + "= ? and " + isCourse + "= ?";
        String[] selectionArgs = { "2","0" };
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (null == cursor) {
            return null;
        }
        LogUtils.D(TAG, "queryAllDownloadEdVideo="+cursor.getCount());
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));

            result.add(videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadEdVideo="+result);
        cursor.close();
        return result;
    }

    /**
     * 按条件查询所有记录，每行转为列名到值的映射
     * 
     * @return 查询的转换结果
     */
    public List<Map<String, Object>> queryAll(String whereClause, String[] whereArgs, String desc_asc) {
        // desc_asc is appended directly after the column name, so " desc" gives "_id desc".
        // Without the leading space, "desc" would give "_iddesc", which names a nonexistent
        // column.
        String orderBy = Id + desc_asc;// desc_asc为排列方式时必须加个空格
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, whereClause, whereArgs, null, null, orderBy);
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> values = new HashMap<String, Object>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Only integer, float and string cells are copied. For NULL and BLOB cells the key
                // is left out of the map entirely rather than mapped to null.
                switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    // Integer cells are read with getInt and boxed as Integer, so callers must
                    // cast map values to Integer, not Long.
                    values.put(cursor.getColumnName(i), cursor.getInt(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(cursor.getColumnName(i), cursor.getFloat(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    values.put(cursor.getColumnName(i), cursor.getString(i));
                    break;
                }
            }
            result.add(values);
        }
        cursor.close();
        return result;
    }
    /**
     * 根据条件查询一条记录
     * 
     * @return 查询的转换结果
     */
    public MyVideoListBean query(String whereClause, String[] whereArgs, String groupBy, String limit) {
        // The limit argument is not a row limit. It is appended after " userid " as the ORDER BY
        // text, so "desc" sorts by userid descending. groupBy goes to the query's GROUP BY.
        String orderBy = " userid " + limit;// 第三个参数作为分组条件
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, whereClause, whereArgs, groupBy, null, orderBy);
        if (cursor == null) {
            return null;
        }
        MyVideoListBean videoListBean = null;
        // Only the first row of the ordered result is turned into a bean. Returns null when
        // nothing matches.
        if (cursor.moveToFirst()) {
                videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
        }
        cursor.close();
        return videoListBean;
    }
    
    /**
     * 统计指定课程id下的记录数
     * 
     * @return 记录数
     */
    public int queryAllDownloadHasCourseVideo(String courseId) {
        // Counts every row carrying this course id, whatever its status or isCourse value, so a
        // course's own row is counted along with its videos. An empty id gives 0.
        if (TextUtils.isEmpty(courseId)){
            return 0;
        }
        String selection = courseID + "= ?";
        String[] selectionArgs ={ courseId};
        // The ordering has no effect on the count, which is taken from the cursor size.
        String orderBy = courseID+ " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 查询指定课程下已下载完成的非课程视频
     * 
     * @return 查询的转换结果
     */
    public List<MyVideoListBean> queryAllDownloadEdList(String courseId) {
        // Returns finished single-video rows of one course in insertion order. An empty course id
        // gives null, while a course with no finished videos gives an empty list.
        if (TextUtils.isEmpty(courseId)){
            return null;
        }
        String selection = download_status + "= ? and " + courseID + "= ? and "+isCourse+"=?";
        String[] selectionArgs ={ "2", courseId,"0"};
        String orderBy = Id + " asc";
        // There is no null check on this cursor, unlike the other list queries.
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            // getColumnIndex returns -1 when the cursor has no such column, and reading index -1
            // would throw. The section type is then left unset rather than failing the whole
            // query.
            if (cursor.getColumnIndex(sectionType)>=0){
                videoListBean.setSectiontype(cursor.getString(cursor.getColumnIndex(sectionType)));
            }
            LogUtils.D(TAG,"queryAllDownloadEdList=bean==="+videoListBean);
            result.add(videoListBean);
        }

        cursor.close();
        LogUtils.D(TAG,"queryAllDownloadEdList=result=="+result);
        return result;
    }

    /**
     * Lists single videos currently downloading (status "1") only; waiting and paused rows are
     * excluded. Returns null when the table is missing.
     */
    public List<MyVideoListBean> queryAllDownloading() {
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            return null;
        }
        List<MyVideoListBean> result = new ArrayList<>();
        String selection = download_status + "= ? and "+isCourse+"= ?";
        String[] selectionArgs = { "1" ,"0"};
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (cursor == null) {
            return null;
        }

        LogUtils.D(TAG, "queryAllDownloadingList=" + cursor.getCount());
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            result.add(videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadingList=" + result);
        cursor.close();
        return result;
    }
    /**
     * 查询下载中和等待下载的记录
     * 
     * @return 查询的转换结果
     */
    public List<MyVideoListBean> queryAllDownloadingList() {
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            return null;
        }

        // The parentheses are needed because SQL's "and" binds tighter than "or". Without them,
        // course rows with status "1" would also match, since "status=1 or (status=0 and
        // isCourse=0)" is a different condition.
        String selection = "( "+download_status + "= ? or " + download_status + "= ? ) and "+isCourse+"= ?";
        // The first two values fill the two status placeholders ("1" downloading, "0" waiting).
        // The last fills isCourse, restricting the result to single videos.
        String[] selectionArgs = { "1" ,"0","0"};
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (cursor == null) {
            return null;
        }
        LogUtils.D(TAG, "queryAllDownloadingList=" + cursor.getCount());
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            result.add(videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadingList=" + result);
        cursor.close();
        return result;
    }
    /**
     * Like queryAllDownloadingList, but paused rows ("3") are included. It returns every single
     * video that has not finished downloading.
     */
    public List<MyVideoListBean> queryAllDownloadingOrStopList() {
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            return null;
        }

        String selection = "( "+download_status + "= ? or " + download_status + "= ? or " + download_status + "= ? ) and "+isCourse+"= ?";
        // Arguments map in order to the three status placeholders ("3", "1", "0") and then to
        // isCourse "0".
        String[] selectionArgs = { "3","1" ,"0","0"};
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (cursor == null) {
            return null;
        }
        LogUtils.D(TAG, "queryAllDownloadingList=" + cursor.getCount());
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            result.add(videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadingList=" + result);
        cursor.close();
        return result;
    }

    //查询已下载完成和下载中的非课程视频
    public List<MyVideoListBean> queryAllEdVideo() {
        // Returns null when the table is missing. Otherwise it lists finished and downloading
        // single videos, leaving out waiting and paused ones.
        if (!haveTable(db, VIDEO_DOWNLOAD_TABLE_NAME)) {
            return null;
        }

        String selection = "( "+download_status + "= ? or " + download_status + "= ? ) and "+isCourse+"= ?";
        String[] selectionArgs = { "2","1","0"};
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (cursor == null) {
            return null;
        }
        LogUtils.D(TAG, "queryAllDownloadEdVideo=" + cursor.getCount());
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            result.add(videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadEdVideo=" + result);
        cursor.close();
        return result;
    }

    /**
     * Lists finished course rows (status "2", isCourse 1). Each bean's setionNum is replaced with
     * a fresh count of that course's finished videos. Unlike the other list queries, it does not
     * check that the table exists first.
     */
    public List<MyVideoListBean> queryAllDownloadEdCourseList() {
        String selection = download_status + "=? and " + isCourse + "=? ";
        String[] selectionArgs = { "2", "1" };
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (null == cursor) {
            return null;
        }
        LogUtils.D(TAG, "queryAllDownloadEdCourseList=cursor==="+cursor.getCount());
        List<MyVideoListBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            MyVideoListBean videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));

            // Runs a second query while this cursor is still open, once per course row. A course
            // with three finished videos yields a list of size three here.
            List<MyVideoListBean> list = queryAllDownloadEdList(videoListBean.getCourseId());

            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            // A null list (empty course id) and an empty list both give "0"; otherwise the count
            // is stored as text, such as "3".
            if (!(list == null||list.isEmpty())){
                videoListBean.setSetionNum(list.size()+"");
            }else {
                videoListBean.setSetionNum("0");
            }

            result.add(videoListBean);
            LogUtils.D(TAG, "queryAllDownloadEdCourseList=" + videoListBean);
        }
        LogUtils.D(TAG, "queryAllDownloadEdCourseList=result=" + result);
        cursor.close();
        return result;
    }

    /**
     * Finds the finished course row for one course id. If more than one matches, the lowest _id
     * wins. Returns null when there is none.
     */
    public MyVideoListBean queryDownloadEdCourse(String courseId) {
        String selection = download_status + "= ? and "+isCourse+" = ? and " + courseID + "= ?";
        String[] selectionArgs = { "2" ,"1",courseId};
        String orderBy = Id + " asc";
        Cursor cursor = db.query(VIDEO_DOWNLOAD_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);
        if (null == cursor) {
            return null;
        }
        MyVideoListBean videoListBean = null;
        if (cursor.moveToFirst()) {
            videoListBean = new MyVideoListBean();
            videoListBean.setCourseId(cursor.getString(cursor.getColumnIndex(courseID)));
            videoListBean.setId(cursor.getString(cursor.getColumnIndex(selectionId)));
            videoListBean.setVideo_url(cursor.getString(cursor.getColumnIndex(video_url)));
            videoListBean.setVideo_localPath(cursor.getString(cursor.getColumnIndex(video_localPath)));
            videoListBean.setVideo_name(cursor.getString(cursor.getColumnIndex(video_name)));
            videoListBean.setDownload_status(cursor.getString(cursor.getColumnIndex(download_status)));
            videoListBean.setCourse(cursor.getInt(cursor.getColumnIndex(isCourse))==1?true:false);
            videoListBean.setCoursePrice(cursor.getString(cursor.getColumnIndex(coursePrice)));
            videoListBean.setName(cursor.getString(cursor.getColumnIndex(name)));
            videoListBean.setProgress(cursor.getInt(cursor.getColumnIndex(progress)));
            videoListBean.setTotalByte(cursor.getInt(cursor.getColumnIndex(totalByte)));
            videoListBean.setDownloadId(cursor.getInt(cursor.getColumnIndex(downloadId)));
            videoListBean.setContent_url(cursor.getString(cursor.getColumnIndex(subTitle)));
            videoListBean.setCover(cursor.getString(cursor.getColumnIndex(cover)));
            videoListBean.setNum(cursor.getString(cursor.getColumnIndex(num)));
            videoListBean.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            videoListBean.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            videoListBean.setCourseCover(cursor.getString(cursor.getColumnIndex(courseCover)));
            LogUtils.D(TAG,"queryAllDownloadEdCourse="+videoListBean);
        }
        LogUtils.D(TAG,"queryAllDownloadEdCourse=result=" + videoListBean);
        cursor.close();
        return videoListBean;
    }

    /**
     * 创建数据库表的code
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the schema under the current value of VIDEO_DOWNLOAD_TABLE_NAME, so whether the
        // table name carries the user suffix depends on when this runs. courseID is the only
        // column declared NOT NULL.
        String sql = "create table " +
                VIDEO_DOWNLOAD_TABLE_NAME + "(" +
                Id + " integer primary key autoincrement ," +
                userid + " text," +
                courseID + " TEXT NOT NULL," +
                selectionId + " TEXT," +
                video_url + " TEXT ," +
                video_localPath + " text," +
                download_status + " text," +
                isCourse + " integer," +
                name + " TEXT," +
                subTitle + " TEXT," +
                num + " text," +
                coursePrice + " text," +

                progress + " integer," +
                downloadId + " integer," +
                totalByte + " integer," +
                setionNum + " text," +
                video_name + " text," +
                courseName + " text," +
                courseDesc + " text," +
                courseCover + " text," +
                resourceType + " text," +
                sectionType + " text," +
                cover + " text)";
        // The statement runs on the db parameter, not the field. When the framework calls this
        // from inside getWritableDatabase in the constructor, the field has not been assigned yet.
        db.execSQL(sql);
    }

    /**
     * 升级数据库：删除数据库文件，新旧版本号相同时重新建表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteDatabase.deleteDatabase also removes the journal and other companion files. It
        // returns true only if it deleted something, and that result is logged below.
        boolean result = SQLiteDatabase.deleteDatabase(new File("/data/data/" + context.getPackageName() + SQLITE_NAME));
        Log.i(TAG, "onUpgrade: delete:" + result);
        if (oldVersion == newVersion) {
            onCreate(db);

        }
    }
}
