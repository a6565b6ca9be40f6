/*
 * Holds cached response metadata for one URL. The constructor stamps the creation time, and merge
 * folds a newer entry into this one by copying over only the fields that entry actually carries.
 */
package app.net;

import android.text.TextUtils;

import java.util.Date;

import model.BaseCacheEntry;
import util.DateUtil;
import util.StringUtil;
import util.UrlUtil;

public class CacheEntry extends BaseCacheEntry
{
  /**
   * A field is overwritten only when the incoming value is usable: a valid URL, a positive length,
   * or a non-empty string. For example, an update carrying only an eTag leaves url, length and the
   * dates untouched.
   */
  public void merge(CacheEntry e)
  {
    if (UrlUtil.isValid(e.url)) {
      this.url = e.url;
    }
    if ((e.length > 0L) && (e.length != this.length)) {
      this.length = e.length;
    }
    if (!TextUtils.isEmpty(e.lastModified)) {
      this.lastModified = e.lastModified;
    }
    if (!TextUtils.isEmpty(e.date)) {
      this.date = e.date;
    }
    if (!TextUtils.isEmpty(e.eTag)) {
      this.eTag = e.eTag;
    }
    if (StringUtil.isValid(e.extra)) {
      this.extra = e.extra;
    }
    if (!TextUtils.isEmpty(e.value)) {
      this.value = e.value;
    }
    if (!TextUtils.isEmpty(e.createTime)) {
      this.createTime = e.createTime;
    }
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }

  public void setExtra(String extra)
  {
    this.extra = extra;
  }

  public CacheEntry() {
  }
  
  public CacheEntry(String url, long length, String lastModified, 
    String date, String eTag, String lastFetched, String value)
  {
    this.url = url;
    this.length = length;
    this.lastModified = lastModified;
    this.date = date;
    this.eTag = eTag;
    // The lastFetched argument is kept in the extra field.
    this.extra = lastFetched;
    this.value = value;
    this.createTime = DateUtil.format(new Date());
  }
}
