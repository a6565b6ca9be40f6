/*
 * Keeps an in-memory map from URL to CacheEntry, with every map access done under one shared lock
 * object. put merges a repeated URL into the stored entry instead of replacing it. get drops an
 * entry on read once a day has passed since its last-modified time.
 */
package app.net;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class ResponseCache
{
  public Map<String, CacheEntry> entries = new HashMap();
  public Object lock = new Object();

  /**
   * Returns false and stores nothing for a null entry or an invalid URL. For a URL already
   * present, the stored object is updated in place and the passed entry is not kept.
   */
  public boolean put(CacheEntry entry)
  {
    boolean result = true;
    if(entry == null)
    {
      result = false;
    }
    else
    {
      String url = entry.getUrl();
      if(!util.UrlUtil.isValid(url))
      {
        result = false;
      }
      else
      {
        synchronized (this.lock)
        {
          CacheEntry cacheEntry = this.entries.get(url);
          if(cacheEntry != null)
            cacheEntry.merge(entry);
          else
            this.entries.put(url, entry);
        }
      }
    }
    return result;
  }

  public void remove(String url)
  {
    synchronized (this.lock)
    {
      this.entries.remove(url);
    }
  }

  public CacheEntry get(String url)
  {
    CacheEntry result;
    synchronized (this.lock)
    {
      result = this.entries.get(url);
    }
    // The expiry check runs outside the lock, and remove takes the lock again on its own. An entry
    // with an empty or unparseable last-modified value never expires here.
    if(util.ObjectUtil.isNotNull(result))
    {
      String lastModifiedStr = result.getLastModified();
      if(!TextUtils.isEmpty(result.getLastModified()))
      {
        Date date = util.DateUtil.parse(lastModifiedStr);
        if(date != null)
        {
          // entries expire one day after their last-modified time
          GregorianCalendar lastModifiedcal = new GregorianCalendar();
          lastModifiedcal.setTime(date);
          GregorianCalendar now = new GregorianCalendar();
          now.setTime(new Date());
          // Last-modified at 10:00 expires after 10:00 the next day.
          lastModifiedcal.add(Calendar.DAY_OF_YEAR, 1);
          if(now.after(lastModifiedcal))
          {
            remove(result.getUrl());
            result = null;
          }
        }
      }
    }
    return result;
  }

  public void clear()
  {
    synchronized (this.lock)
    {
      this.entries.clear();
    }
  }
}
