/*
 * Serves web resources from a local file cache backed by an SQLite table, falling back to an HTTP
 * fetch that stores the body as a file before returning it. A single instance built by getInstance
 * holds the context and files directory, while the database helper, write queue and writer thread
 * are static and shared. getResponse looks up a row with findCacheEntry and streams the cached
 * file; if the file is missing or expired, it clears the state and calls itself again until the
 * lookup misses. On a miss, fetchFromNetwork writes the file now and queues the row for the
 * background writer, which stores it with saveEntry.
 */
package org.apache.cordova.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;

import org.apache.cordova.LOG;

import com.velbera.yfhyd.utils.FileUtils;

/**
 * 本地先从全局cache里寻找, 如果有, 则直接返回. 如果没有, 则联网获取数据,
 * 并将数据缓存到本地.
 */
public class UrlCache {
    /**
     * Created on the first getInstance call; later calls return it unchanged, so any context
     * passed after that is ignored.
     */
    private static UrlCache instance = null;
    private Context context = null;

    /**
     * The app's internal files directory; every cached file name from the table is resolved
     * against it.
     */
    private File cacheDir = null;

    /**
     * 数据库相关
     */
    private static SQLiteOpenHelper dbHelper = null;
    /**
     * Holds one row per cached URL: maxAge is a duration in milliseconds and expires is an
     * absolute epoch time in milliseconds.
     */
    private static String createTableSql = "CREATE TABLE IF NOT EXISTS app_cache (id INTEGER PRIMARY KEY, url NVARCHAR(255), " +
        " fileName NVARCHAR(255),  mimeType NVARCHAR(255),  encoding INTEGER, " +
        " maxAge INTEGER,  expires INTEGER); ";

    public UrlCache() {

    }

    /**
     * Must run before getResponse, because cacheDir and dbHelper are only set here; a bare new
     * UrlCache() leaves them null.
     */
    public static UrlCache getInstance(Context context) {
        if(instance == null) {
            instance = new UrlCache();
            instance.context = context;
            instance.cacheDir = context.getFilesDir();
            // Version 1 with an empty onUpgrade, so onCreate builds the table only when the
            // database file does not exist yet.
            dbHelper = new SQLiteOpenHelper(context, "yfAppCache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(createTableSql);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                }
            };
        }
        return instance;
    }

    /**
     * Returns a stream over the cached file or a freshly fetched body, or null when the fetch
     * throws.
     */
    public WebResourceResponse getResponse(String url) {
        CacheEntry entry = findCacheEntry(url);

        //缓存中有记录
        if( entry != null) {
            File file = new File(cacheDir.getPath() + File.separator + entry.fileName);

            // 文件是否存在
            if(!file.exists()) {
                // Drops the row so the recursive call finds no entry and goes to the network.
                removeEntry(url);
                return getResponse(url);
            }

            //判断文件是否过期
            if(System.currentTimeMillis() > entry.getExpires()) {
                file.delete();

                return getResponse(url);
            }

            // 输出文件
            try {
                return new WebResourceResponse(entry.mimeType, entry.encoding, new FileInputStream(file));
            } catch(FileNotFoundException e) {
                Log.d("syncstate", "Error loading cached file: " + file.getPath() + " : " + e.getMessage(), e);
                removeEntry(url);
                file.delete();
                // This refetch refreshes the cache for later requests and returns the fresh
                // response to this caller.
                return getResponse(url);
            }
        } else {
            // Any failure in the fetch, whether I/O or a malformed URL, is logged and turned into
            // a null result.
            try {
                return fetchFromNetwork(url);
            } catch (Exception e) {
                Log.d("syncstate", "Error reading file over network: " + url, e);
            }

            return  null;
        }
    }

    /**
     * 联网获取文件
     */
    private WebResourceResponse fetchFromNetwork(String url) throws IOException {
        // Used when the server sends no Content-Type header.
        String mimeType = "application/javascript";
        HttpURLConnection connection = (HttpURLConnection)new URL(url.toString()).openConnection();
        connection.setDoInput(true);

        String contentType = connection.getHeaderField("Content-Type");
        if(contentType != null) {
            try {
                // Keeps the part before any parameters: "text/html; charset=gbk" becomes
                // "text/html". The charset is dropped, and the encoding is always recorded as
                // UTF-8.
                mimeType = contentType.split(";")[0];
            } catch(Exception e) {
                LOG.e("UrlCache", "mimeType", e);
            }
        }

        // One day in seconds, kept when Cache-Control is absent or unparsable.
        int maxAge = 24 * 60 * 60;
        String cacheControl = connection.getHeaderField("Cache-Control");
        if( cacheControl != null) {
            try {
                // Takes the text after the first "=": "public, max-age=600" gives 600, while
                // "no-cache" has no index 1 and "max-age=60, private" fails parseInt, so both keep
                // the default.
                String maxAge1 = cacheControl.split("=")[1];
                maxAge = Integer.parseInt(maxAge1);
            } catch (Exception e) {
                LOG.e("UrlCache", "maxAge", e);
            }
        }

        int fileSize = connection.getContentLength();
        InputStream inputStream = connection.getInputStream();

        int fileNameStart = url.lastIndexOf('/');
        String fileName = Integer.toHexString(url.hashCode()) + "_" + url.substring(fileNameStart + 1, url.length());
        File file = new File(cacheDir.getPath() + File.separator + fileName);
        // The body is written to disk first, and the caller reads the saved file rather than the
        // connection stream.
        FileUtils.writeToFile(file, inputStream);

        // 创建缓存信息
        CacheEntry entry = new CacheEntry();
        entry.setUrl(url);
        entry.setFileName(fileName);
        entry.setEncoding("UTF-8");
        entry.setMimeType(mimeType);
        // Converts seconds to milliseconds, so 600 becomes 600000 and expires becomes the current
        // time plus ten minutes.
        entry.setMaxAge(maxAge * 1000L);
        entry.setExpires(System.currentTimeMillis() + entry.getMaxAge());

        // 写入数据库
        PendingWrite write = new PendingWrite();
        write.setEntry(entry);
        // The database row is written later by writerThread, not here. A findCacheEntry call made
        // right after this may still miss the new entry, even though the file is already on disk.
        // The queue is changed and notify() is called while holding writerThread's monitor. That
        // is the lock the writer waits on.
        synchronized (writerThread) {
            pendingQueue.add(write);
            writerThread.notify();
        }

        return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
    }

    /**
     * Returns the first row stored for the URL, or null when there is no helper, no row, or the
     * query or cursor close throws.
     */
    public CacheEntry findCacheEntry(String url) {


        if(dbHelper != null) {
            Cursor cursor = null;
            CacheEntry entry = null;
            try {
                cursor = dbHelper.getReadableDatabase().rawQuery("select * from app_cache where url = ?", new String[]{url});
                if( cursor != null && cursor.getCount() > 0) {
                    while(cursor.moveToNext()) {
                        try {
                            entry = new CacheEntry();
                            // If loading throws ParseException, the partly filled entry is still
                            // returned.
                            entry.loadFromCursor(cursor);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only the first matching row is read.
                        break;
                    }

                }
            } catch (Exception e) {
                return null;
            }

            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                return null;
            }

            return entry;
        }

        return null;
    }

    /**
     * Deletes every row for the URL on the caller's thread; the cached file is left on disk.
     */
    public void removeEntry(String url) {
        if(dbHelper != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "delete  from app_cache where url = ?";
            db.execSQL(sql, new Object[]{url});
        }
    }

    /**
     * Runs only on writerThread. It updates the existing row for the URL in place by its id, or
     * inserts a new one. Any exception is logged and the write is dropped.
     */
    private static void saveEntry(PendingWrite write) {
        CacheEntry entry = write.getEntry();

        try {
            ContentValues values = new ContentValues();
            values.put("url", entry.getUrl());
            values.put("fileName", entry.getFileName());
            values.put("mimeType", entry.getMimeType());
            values.put("encoding", entry.getEncoding());
            values.put("maxAge", entry.getMaxAge());
            values.put("expires", entry.getExpires());

            //判断数据库是否有该url的缓存记录
            SQLiteDatabase readableDatebase = dbHelper.getReadableDatabase();
            // Polls in 10 ms steps while this thread holds the database lock.
            while(readableDatebase.isDbLockedByCurrentThread()) {
                Thread.sleep(10);
            }

            Cursor cursor = readableDatebase.rawQuery("select * from app_cache where url = ?", new String[]{entry.getUrl()});
            CacheEntry findEntry = null;
            if (cursor != null && cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    findEntry = new CacheEntry();
                    findEntry.loadFromCursor(cursor);
                    break;
                }
            }

            if(cursor != null) {
                cursor.close();
                cursor = null;
            }

            SQLiteDatabase writeableDatabse = dbHelper.getWritableDatabase();
            while(writeableDatabse.isDbLockedByCurrentThread()) {
                Thread.sleep(10);
            }

            if (findEntry == null) { //不存在记录,则创建
                writeableDatabse.insert("app_cache", null, values);
            } else { //存在,则更新
                // Rewrites the same id, so the row keeps its primary key across refreshes.
                values.put("id", findEntry.getId());
                String[] conditions = new String[1];
                conditions[0] = Long.toString(findEntry.getId());
                writeableDatabse.update("app_cache", values, "id=?", conditions);
            }
        } catch (Exception e) {
            Log.e("UrlCache", "set cache data failed: " + entry.getUrl());
        }
    }

    //***********************数据库相关******************************
    private static ArrayList<PendingWrite> pendingQueue = new ArrayList<PendingWrite>();
    /**
     * Loops forever: it drains the queue, then waits on its own monitor. Producers must take that
     * monitor to add work, so they cannot notify between the drain and the wait, and no wake-up is
     * lost.
     */
    private static Thread writerThread = new Thread() {
        @Override
        public void run() {
            while(true) {
                synchronized(writerThread) {

                    while (pendingQueue != null && !pendingQueue.isEmpty() && pendingQueue.size() > 0) {
                        // The head is removed only after saveEntry returns, so a write stays
                        // queued while it is being stored.
                        saveEntry(pendingQueue.get(0));

                        if(pendingQueue != null && !pendingQueue.isEmpty()) {
                            pendingQueue.remove(0);
                        }
                    }

                    try {
                        // Releases the monitor so fetchFromNetwork can enqueue; the next notify
                        // resumes the drain loop.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    };

    static {
        // Starts the writer when the class loads, before any instance exists.
        writerThread.start();
    }

    /**
     * Wraps one CacheEntry queued for storage by the writer thread.
     */
    private static class PendingWrite {
        private CacheEntry entry;

        public CacheEntry getEntry() {
            return entry;
        }

        public void setEntry(CacheEntry entry) {
            this.entry = entry;
        }

    }

    /**
     * In-memory copy of one app_cache row, filled either from a cursor or from a network fetch.
     */
    private static class CacheEntry {
        private long id;
        private String url;
        private String fileName;
        private String mimeType;
        private String encoding;
        private long maxAge;
        private long expires;

        public CacheEntry() {

        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getEncoding() {
            return encoding;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public long getMaxAge() {
            return maxAge;
        }

        public void setMaxAge(long maxAge) {
            this.maxAge = maxAge;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }

        /**
         * Reads columns by name, and a null column leaves the field at its default. A null expires
         * stays 0, so getResponse treats the entry as already expired.
         */
        public void loadFromCursor(Cursor cursor) throws ParseException {
            setId(cursor.getLong(cursor.getColumnIndex("id")));

            if ( cursor.getString(cursor.getColumnIndex("url")) != null ) {
                setUrl(cursor.getString(cursor.getColumnIndex("url")));
            }

            if ( cursor.getString(cursor.getColumnIndex("fileName")) != null ) {
                setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
            }

            if ( cursor.getString(cursor.getColumnIndex("mimeType")) != null ) {
                setMimeType(cursor.getString(cursor.getColumnIndex("mimeType")));
            }

            if ( cursor.getString(cursor.getColumnIndex("encoding")) != null ) {
                setEncoding(cursor.getString(cursor.getColumnIndex("encoding")));
            }

            if ( cursor.getString(cursor.getColumnIndex("maxAge")) != null ) {
                setMaxAge(cursor.getLong(cursor.getColumnIndex("maxAge")));
            }

            if ( cursor.getString(cursor.getColumnIndex("expires")) != null ) {
                setExpires(cursor.getLong(cursor.getColumnIndex("expires")));
            }

        }



    }
}
