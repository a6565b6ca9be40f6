/*
 * Holds one list entry as public String fields, plus one int (is_buy) and one boolean (isSelect),
 * each with a getter and setter that read or write the field directly with no check or conversion.
 * Numeric-looking values such as price, num, read and try_num stay as text, so any arithmetic
 * needs a parse by the caller. Nothing is derived and no call order is required; a field never set
 * reads as null, 0 or false.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

public class IndexDataListBean extends BaseBean {

    /**
     * @property name 课程名
     * @property isSelect 是否选中
     * @property audio_url 音频
     * @property cover 封面图
     * @property content 文字内容
     * @property read 浏览量
     * @property read_real 真实浏览量
     */

    public String id;
    public String pid;
    public String type;
    public String source;
    public String source_id;
    public String tag_id;
    public String name;
    public String desc;
    /**
     * Kept as a String, so a null or non-numeric price passes through untouched and only fails
     * where a caller parses it.
     */
    public String price;
    public String cover;
    public String create_at;
    public String update_at;
    public String create_user;
    public String update_user;
    public String is_del;
    public String create_time;
    public String section_id;
    public String num;
    /**
     * Stored apart from read_real further down; neither is computed from the other here, so each
     * must be set on its own.
     */
    public String read;
    public String time;
    public String history_id;
    /**
     * The only int among the flag-like fields: is_try and is_del are Strings, so they are compared
     * as text while this is compared as a number, and it reads 0 until set.
     */
    public int is_buy;
    public String is_try;
    public String try_num;
    public String read_real;
    /**
     * Starts false; the isSelect()/setSelect() pair below gives it the JavaBean property name
     * select rather than isSelect.
     */
    public boolean isSelect;


    public String audio_url;

    public String content;

    /**
     * Like every getter here it returns the field as stored, so it yields null for any value never
     * assigned.
     */
    public String getAudio_url() {
        return audio_url;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public String getCreate_user() {
        return create_user;
    }

    public String getUpdate_user() {
        return update_user;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getNum() {
        return num;
    }

    public String getRead() {
        return read;
    }

    public String getTime() {
        return time;
    }

    public String getHistory_id() {
        return history_id;
    }

    /**
     * Returns an int, unlike the String getters around it, so a caller tests it with == rather
     * than equals.
     */
    public int getIs_buy() {
        return is_buy;
    }

    public String getIs_try() {
        return is_try;
    }

    public String getTry_num() {
        return try_num;
    }

    public String getRead_real() {
        return read_real;
    }

    /**
     * Reads video_url, which is declared a few lines below; an instance method may use a field
     * declared later in the class, so the order has no effect.
     */
    public String getVideo_url() {
        return video_url;
    }

    /**
     * 视频地址
     */

    public String video_url;

    /**
     * Named without the is prefix so it pairs with isSelect() as one boolean property; it
     * overwrites the flag with no other side effect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    /**
     * Takes an int, while setIs_try takes a String, so the two flags cannot be copied into each
     * other without conversion.
     */
    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_try(String is_try) {
        this.is_try = is_try;
    }

    public void setTry_num(String try_num) {
        this.try_num = try_num;
    }

    /**
     * Sets only read_real; read keeps its own value, as nothing here keeps the two in step.
     */
    public void setRead_real(String read_real) {
        this.read_real = read_real;
    }

    /**
     * Writes the field that getVideo_url reads.
     */
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
