/*
 * Keeps a per-user playback record in one SQLite table, record_media, through an SQLiteOpenHelper.
 * The constructor opens the writable database at once, which runs onCreate on first use or
 * onUpgrade when the stored version is older, and every other method shares that one handle.
 * Because userid is UNIQUE, insertRecordMedia replaces the signed-in user's row rather than adding
 * one, so each account holds at most one record. query reads the first matching row into a
 * MediaRecord, queryAll returns rows as column maps, and the delete methods remove rows by user or
 * all of them.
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
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper {

    public final static String SQLITE_NAME = "zqcmyj.db";

    /**
     * Raising this sends existing installs through onUpgrade, whose switch only handles stored
     * versions 4 and 5.
     */
    public final static int VERSION = 6;

    public final static String RECODE_Media_TABLE_NAME = "record_media";

    public final static String USERINFO_TABLE_NAME = "user_info";

    public final static String TAG = "DBHelper";

    /**
     * Only read inside onUpgrade to build a file path.
     */
    public final Context context;

    /**
     * Opened in the constructor and used by every read and write method below.
     */
    public SQLiteDatabase db;

    /**
     * These column names are shared by the CREATE statement, the version 5 upgrade, the insert and
     * the query, so renaming one here changes all four together.
     */
    public String courseName = "courseName";

    public String courseDesc = "courseDesc";

    public String courseCover = "courseCover";

    public DBHelper(Context context) {
        super(context, SQLITE_NAME, null, VERSION);
        this.context = context;
        // Opening here means the constructor itself may run onCreate or onUpgrade, doing disk work
        // on the calling thread.
        db = this.getWritableDatabase();
        LogUtils.D(TAG,"DBHelper=" + VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // userid is UNIQUE NOT NULL, so a second insert for the same user conflicts. playTimer,
        // type, coursePrice and the child course fields are NOT NULL, so a row missing any of them
        // is rejected.
        db.execSQL("create table " + RECODE_Media_TABLE_NAME + "(_id integer primary key autoincrement ," +
                "userid text  unique NOT NULL," +
                "courseID TEXT NOT NULL," +
                "courseDoctorImgUrl text ," +
                "courseMediaUrl text,"+
                "childCourseID text NOT NULL," +
                "childCourseName text NOT NULL," +
                "playTimer long NOT NULL," +
                "type text NOT NULL," +
                "courseMediaListStr text,"+
                "try_num integer,"+
                courseName+" text,"+
                courseDesc+" text,"+
                courseCover+" text," +
                "coursePrice text NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int upGrade) {
        //删除数据库
        SQLiteDatabase.deleteDatabase(new File("/data/data/" + context.getPackageName() + SQLITE_NAME));

        Log.i(TAG, "onUpgrade: upGrade:"+upGrade);

        // Equal versions rebuild the table through onCreate. Differing versions alter the existing
        // table in place, and an old version other than 4 or 5 matches no case and changes
        // nothing.
        if (upGrade != oldVersion) {
            Log.i("hi", "升级v"+oldVersion+".0-->v"+upGrade+".0数据库");
            // Steps run from the old version onward, so an upgrade from 4 to 6 executes every
            // step in between.
            switch (oldVersion) {
                case 4:
                    // Existing rows get try_num 0 through the column default.
                    db.execSQL("alter table " + RECODE_Media_TABLE_NAME + " add column try_num integer default 0");
                    // fall through
                case 5:
                    String sqlName ="alter table " + RECODE_Media_TABLE_NAME + " add column "+ courseName +" text";
                    String sqlDesc ="alter table " + RECODE_Media_TABLE_NAME + " add column "+courseDesc +" text";
                    String sqlCover ="alter table " + RECODE_Media_TABLE_NAME + " add column "+courseCover+" text";
                    // These columns are added without a default, so rows written before version 6
                    // read them as NULL.
                    db.execSQL(sqlName);
                    db.execSQL(sqlDesc);
                    db.execSQL(sqlCover);
                    db.execSQL("alter table " + RECODE_Media_TABLE_NAME + " add column showType text");
                    LogUtils.D(TAG,"onUpgrade=6"+"=升级了");
                    break;
            }
        } else {
            onCreate(db);
        }

    }

    /**
     * 删除当前账号下的播放记录
     */
    public void deleteByCurrentUserId(String[] args) {
        // args must hold two values, in order: current user ID, then user ID. The table keeps the
        // account in userid, so the record goes only when both name it.
        db.delete(RECODE_Media_TABLE_NAME, "userid= ? and userid= ? ", args);
    }

    /**
     * 根据用户ID删除这个用户对应播放记录
     */
    public int deleteMediaRecordByUserId(String[] args) {
        // args must hold exactly one user ID; the return value is the number of rows removed.
        return db.delete(RECODE_Media_TABLE_NAME, "userid = ? ", args);
    }

    public void deleteAll() {
        // A null where clause deletes every row for every user.
        db.delete(RECODE_Media_TABLE_NAME, null, null);
    }

    public void insertRecordMedia(MediaRecord msgContent) {

        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean userInfos = userInfo == null ? null : userInfo.getData();

        // Without a signed-in user the record is dropped silently, since userid cannot be null.
        if (userInfos == null) {
            return;
        }
        String[] args = {userInfos.getUserId()};
        ContentValues cv = new ContentValues();
        cv.put("userid", userInfos.getUserId());
        cv.put("courseID", msgContent.getCourseID());
        cv.put("courseDoctorImgUrl", msgContent.getCourseDoctorImgUrl());
        cv.put("courseMediaUrl", msgContent.getCourseMediaUrl());
        cv.put("childCourseID", msgContent.getChildCourseID());
        cv.put("childCourseName", msgContent.getChildCourseName());
        cv.put("playTimer", msgContent.getPlayTimer());
        cv.put("type", msgContent.getType());
        cv.put("coursePrice", msgContent.getCoursePrice());
        cv.put("courseMediaListStr", msgContent.getCourseMediaListStr());
        cv.put("try_num", msgContent.getTry_num());
        // An empty or null course name, description or cover is stored as an empty string rather
        // than NULL.
        cv.put(courseName,TextUtils.isEmpty(msgContent.getCourseName())?"":msgContent.getCourseName());
        cv.put(courseDesc,TextUtils.isEmpty(msgContent.getCourseDesc())?"":msgContent.getCourseDesc());
        cv.put(courseCover,TextUtils.isEmpty(msgContent.getCourseImage())?"":msgContent.getCourseImage());
        // CONFLICT_REPLACE deletes the user's existing row and inserts this one, so _id changes on
        // each save; result is the new row ID, or -1 if the insert failed.
        long result = db.insertWithOnConflict(RECODE_Media_TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        LogUtils.I(TAG, "insertRecordMedia, msgContent =" + result);
    }

    public MediaRecord query(String selection, String[] selectionArgs, String groupBy, String limit) {

        // limit is appended to ORDER BY rather than passed as a LIMIT, so callers supply the
        // direction and any limit clause themselves; "desc limit 1" yields "userid desc limit 1".
        String orderBy = " userid " + limit;
        Cursor cursor = db.query(RECODE_Media_TABLE_NAME, null, selection, selectionArgs, groupBy,
                null, orderBy);
        // Only the first row is mapped, and null comes back when nothing matches.
        if (cursor != null && cursor.moveToFirst()) {
            MediaRecord msgContent = new MediaRecord();
            msgContent.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            msgContent.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
            msgContent.setCourseID(cursor.getString(cursor.getColumnIndex("courseID")));
            msgContent.setCourseDoctorImgUrl(cursor.getString(cursor.getColumnIndex("courseDoctorImgUrl")));
            msgContent.setCourseMediaUrl(cursor.getString(cursor.getColumnIndex("courseMediaUrl")));
            msgContent.setChildCourseID(cursor.getString(cursor.getColumnIndex("childCourseID")));
            msgContent.setChildCourseName(cursor.getString(cursor.getColumnIndex("childCourseName")));
            msgContent.setCourseMediaListStr(cursor.getString(cursor.getColumnIndex("courseMediaListStr")));
            msgContent.setPlayTimer(cursor.getLong(cursor.getColumnIndex("playTimer")));
            msgContent.setType(cursor.getString(cursor.getColumnIndex("type")));
            msgContent.setCoursePrice(cursor.getString(cursor.getColumnIndex("coursePrice")));
            msgContent.setTry_num(cursor.getInt(cursor.getColumnIndex("try_num")));
            msgContent.setCourseName(cursor.getString(cursor.getColumnIndex(courseName)));
            msgContent.setCourseDesc(cursor.getString(cursor.getColumnIndex(courseDesc)));
            msgContent.setCourseImage(cursor.getString(cursor.getColumnIndex(courseCover)));
            cursor.close();
            return msgContent;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * query all matching records, each row as a column-name map
     *
     * @return List<Map<String, Object>>
     */
    public List<Map<String, Object>> queryAll(String selection, String[] selectionArgs, String limit) {
        // As in query, limit is joined onto ORDER BY, here after _id, so "asc" yields " _id asc".
        String orderBy = " _id " + limit;
        Cursor cursor = db.query(RECODE_Media_TABLE_NAME, null, selection, selectionArgs, null,
                null, orderBy);
        List<Map<String, Object>> data = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // INTEGER columns come back as Integer through getInt and REAL columns as Float.
                // NULL and BLOB values fall through the switch, so their keys are missing from the
                // row map.
                int type = cursor.getType(i);
                switch (type) {
                    case Cursor.FIELD_TYPE_STRING:
                        map.put(cursor.getColumnName(i), cursor.getString(i));
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        map.put(cursor.getColumnName(i), cursor.getInt(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        map.put(cursor.getColumnName(i), cursor.getFloat(i));
                        break;
                }
            }
            // When nothing matches, the list stays empty rather than null.
            data.add(map);
        }
        cursor.close();
        return data;
    }
}
