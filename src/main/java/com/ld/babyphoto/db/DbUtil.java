/*
 * Keeps an app's local SQLite tables behind one shared object: zan and collect flags keyed by tid,
 * collected wiki entries, cycle records, three checklists of scheduled items, a shopping list,
 * daily pre-pregnancy logs and two history lists. getInstance hands out the single instance, and
 * setContext must run before any other call because it builds the helper that every method asks
 * for a database. Each method opens a database from that helper, runs its parameterised
 * statements, copies any cursor rows into new maps, then closes the cursor and the database before
 * returning, so no connection or cursor outlives a call. Columns are read by position, so every
 * read depends on the column order of each table's definition.
 */
package com.ld.babyphoto.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ld.babyphoto.been.tool.toolTodo.Examination;
import com.ld.babyphoto.been.tool.toolTodo.Physical;
import com.ld.babyphoto.been.tool.toolTodo.Vaccine;
import com.ld.babyphoto.been.toolShopList.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no table data itself; all state lives in the database, and the only instance state is the
 * helper built by setContext.
 */
public class DbUtil {
    /**
     * The single shared instance, created lazily by getInstance; it stays null until the first
     * getInstance call.
     */
    public static DbUtil util;
    private Context context;
    /**
     * Source of every database handle used below; it is null until setContext runs, so any query
     * before that throws a NullPointerException.
     */
    private MyDBHelper mMyDBHelper;

    /**
     * Returns the shared instance, creating it on first use. The second null check inside the lock
     * stops two threads that both saw null from each building their own instance; once created,
     * calls take the else branch without locking.
     */
    public static DbUtil getInstance() {
        if (util == null) {
            synchronized (DbUtil.class) {
                if (util == null) {
                    util = new DbUtil();
                }
            }
            return util;
        } else {
            return util;
        }
    }

    /**
     * Must be called before any query or update; each call replaces the helper with a fresh one
     * built from the given context, so later calls open databases through the newest helper.
     */
    public void setContext(Context context) {
        this.context = context;
        mMyDBHelper = new MyDBHelper(context);
    }

    /**
     * 操作点赞状态表
     */
    //查询点赞状态
    public List<Map<String, String>> zanSelect(String tid) {
        // Returns one map per row whose tid matches, each holding only "type" read from the third
        // column. An unknown tid gives an empty list, so a caller can tell "never stored" apart
        // from a stored type.
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from zanStatus where tid = ?", new String[]{tid});
        // moveToFirst is false for an empty result, which skips the loop; otherwise the loop runs
        // exactly getCount times, advancing one row per pass.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String type = cursor.getString(2);
                map.put("type", type);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    //插入点赞状态
    public void zanInsert(String tid, String type, String time) {
        // Adds a new row without looking for an existing one, so two inserts for the same tid can
        // leave two rows, which zanSelect then returns as two maps.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into zanStatus(tid, type, time) values(?,?,?)";
        db.execSQL(sql, new Object[]{tid, type, time});
        db.close();
    }

    //更新点赞状态
    public void zanUpdate(String tid, String type, String time) {
        // Changes type and time on every row with this tid; when no row matches, nothing is
        // written and no row is created.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update zanStatus set type = ?, time = ? where tid = ? ";
        db.execSQL(sql, new Object[]{type, time, tid});
        db.close();
    }

    //删除点赞状态
    public int zanDelete(String tid) {
        // Removes all rows for the tid and returns how many were removed, 0 when none matched.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("zanStatus", "tid=?", new String[]{tid});
        db.close();
        return delete;
    }

    //查询收藏状态
    public List<Map<String, String>> collectSelect(String tid) {
        // Same pattern as zanSelect but on collectStatus: one map per matching row, carrying only
        // "type" from the third column.
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from collectStatus where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", cursor.getString(2));
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    //插入收藏状态
    public void collectInsert(String tid, String type, String time) {
        // Appends a row with no duplicate check, so a second insert for the same tid adds a second
        // row.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into collectStatus(tid, type, time) values(?,?,?)";
        db.execSQL(sql, new Object[]{tid, type, time});
        db.close();
    }

    //更新收藏状态
    public void collectUpdate(String tid, String type, String time) {
        // Updates type and time on all rows with this tid; an absent tid leaves the table
        // unchanged.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update collectStatus set type = ?, time = ? where tid = ? ";
        db.execSQL(sql, new Object[]{type, time, tid});
        db.close();
    }

    //删除收藏状态
    public int collectDelete(String tid) {
        // Returns the number of collectStatus rows deleted for the tid.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("collectStatus", "tid=?", new String[]{tid});
        db.close();
        return delete;
    }

    //查询点赞状态
    public List<Map<String, String>> zanSpecialSelect(String tid) {
        // Reads zanSpecial the same way zanSelect reads zanStatus: one "type" map per row with
        // this tid, empty list when none.
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from zanSpecial where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String type = cursor.getString(2);
                map.put("type", type);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    //插入点赞状态
    public void zanSpecialInsert(String tid, String type, String time) {
        // Appends to zanSpecial with no existing-row check.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into zanSpecial(tid, type, time) values(?,?,?)";
        db.execSQL(sql, new Object[]{tid, type, time});
        db.close();
    }

    //更新点赞状态
    public void zanSpecialUpdate(String tid, String type, String time) {
        // Rewrites type and time for every zanSpecial row with the tid; no row is inserted if none
        // matches.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update zanSpecial set type = ?, time = ? where tid = ? ";
        db.execSQL(sql, new Object[]{type, time, tid});
        db.close();
    }

    //删除点赞状态
    public int zanSpecialDelete(String tid) {
        // Deletes every zanSpecial row with the tid and returns the count removed.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("zanSpecial", "tid=?", new String[]{tid});
        db.close();
        return delete;
    }

    //查询收藏状态
    public List<Map<String, String>> collectSpecialSelect(String tid) {
        // Reads collectSpecial like collectSelect: a list of "type" maps for the tid, empty when
        // nothing is stored.
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from collectSpecial where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", cursor.getString(2));
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    //插入收藏状态
    public void collectSpecialInsert(String tid, String type, String time) {
        // Adds a collectSpecial row without checking whether the tid already has one.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into collectSpecial(tid, type, time) values(?,?,?)";
        db.execSQL(sql, new Object[]{tid, type, time});
        db.close();
    }

    //更新收藏状态
    public void collectSpecialUpdate(String tid, String type, String time) {
        // Updates type and time on all collectSpecial rows with the tid.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update collectSpecial set type = ?, time = ? where tid = ? ";
        db.execSQL(sql, new Object[]{type, time, tid});
        db.close();
    }

    //删除收藏状态
    public int collectSpecialDelete(String tid) {
        // Removes collectSpecial rows for the tid, returning how many went.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("collectSpecial", "tid=?", new String[]{tid});
        db.close();
        return delete;
    }

    //百科收藏，查询收藏状态
    public List<Map<String, String>> wikiSelect(String tid) {
        // Returns only the "type" of each wikiCollect row with this tid; the full entry fields are
        // read by the paged wikiSelect overload.
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from wikiCollect where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", cursor.getString(2));
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    //百科收藏，插入收藏状态
    public void wikiInsert(String tid, String type, String time, String title, String pregtime, String looknum, String imageurl) {
        // Stores the whole entry at once, tid and state plus the display fields title, pregtime,
        // looknum and imageurl, so the paged list can show entries without any further lookup.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into wikiCollect(tid, type,time,title,pregtime,looknum,imageurl) values(?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{tid, type, time, title, pregtime, looknum, imageurl});
        db.close();
    }

    //百科收藏，更新收藏状态
    public void wikiUpdate(String tid, String type, String time) {
        // Only type and time change here; title, pregtime, looknum and imageurl keep the values
        // given at insert.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update wikiCollect set type = ?, time = ? where tid = ? ";
        db.execSQL(sql, new Object[]{type, time, tid});
        db.close();
    }

    //百科收藏，删除收藏状态
    public int wikiDelete(String tid) {
        // Deletes every wikiCollect row with the tid and returns the count.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("wikiCollect", "tid=?", new String[]{tid});
        db.close();
        return delete;
    }

    /**
     * Pages through collected entries newest first by id. The two values feed LIMIT offset,count,
     * so end is a row count, not an end index: ("0","10") gives the ten newest, ("10","10") the
     * next ten. Both strings must hold whole numbers.
     */
    public ArrayList<Map<String, String>> wikiSelect(String start, String end) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from wikiCollect order by id desc limit ?,?", new String[]{start, end});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                // Columns 1 to 7 follow the insert order tid, type, time, title, pregtime,
                // looknum, imageurl, with column 0 taken as the row id.
                String tid = cursor.getString(1);
                String type = cursor.getString(2);
                String time = cursor.getString(3);
                String title = cursor.getString(4);
                String pregtime = cursor.getString(5);
                String looknum = cursor.getString(6);
                String imageurl = cursor.getString(7);

                map.put("tid", tid);
                map.put("type", type);
                map.put("time", time);
                map.put("title", title);
                map.put("pregtime", pregtime);
                map.put("looknum", looknum);
                map.put("imageurl", imageurl);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Looks up records by exact time match and returns only their ids, enough for a caller to test
     * existence or pass an id to menstruationRecordDelete.
     */
    public List<Map<String, String>> menstruationRecordSelect(String time) {
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from menstruationRecord where time = ?", new String[]{time});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                map.put("id", id);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Appends a record with no check for an existing row at the same time.
     */
    public void menstruationRecordInsert(String time, String day, String cycle) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into menstruationRecord(time, day,cycle) values(?,?,?)";
        db.execSQL(sql, new Object[]{time, day, cycle});
        db.close();
    }

    /**
     * Deletes by row id rather than time, so a single record can be removed even if several share
     * one time.
     */
    public int menstruationRecordDelete(String id) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("menstruationRecord", "id=?", new String[]{id});
        db.close();
        return delete;
    }

    /**
     * Pages through all records newest id first; start is the offset and end the number of rows,
     * as in the paged wikiSelect.
     */
    public ArrayList<Map<String, String>> menstruationRecordSelect(String start, String end) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from menstruationRecord order by id desc limit ?,?", new String[]{start, end});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String time = cursor.getString(1);
                String day = cursor.getString(2);
                String cycle = cursor.getString(3);

                map.put("id", id);
                map.put("time", time);
                map.put("day", day);
                map.put("cycle", cycle);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 插入生理周期数据
     */
    public void mensInsert(String menstrualtime, int menstrualcirle, int menstrualday, int pregnumber, String pregtime) {
        // Parameter names differ from the columns they fill: menstrualcirle goes to mensCircle,
        // menstrualday to mensDays, pregnumber to age and pregtime to mensEndTime. The ints are
        // bound as numbers, which mensSelect later reads back with getInt.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime) values(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{menstrualtime, menstrualcirle, menstrualday, pregnumber, pregtime});
        db.close();
    }

    /**
     * mensTime acts as the record key here; every row with that start time is deleted and the
     * count returned.
     */
    public int mensDelete(String menstrualtime) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("mensRecord", "mensTime=?", new String[]{menstrualtime});
        db.close();
        return delete;
    }

    /**
     * Can move a record to a new start time: rows are found by oldMensTime and their mensTime set
     * to mensTime, while age is left untouched. Passing the same value for both keeps the key.
     */
    public void mensUpdate(String oldMensTime, String mensTime, int menstrualcirle, int menstrualday, String pregtime) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,mensEndTime=? where mensTime = ?";
        db.execSQL(sql, new Object[]{mensTime, menstrualcirle, menstrualday, pregtime, oldMensTime});
        db.close();
    }

    /**
     * Changes only cycle length and end time for the record starting at mensTime; the start time
     * and days stay as they were.
     */
    public void mensUpdate(String mensTime, int mensCircle, String mensEndTime) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update mensRecord set mensCircle=?,mensEndTime=? where mensTime = ?";
        db.execSQL(sql, new Object[]{mensCircle, mensEndTime, mensTime});
        db.close();
    }

    /**
     * Changes only the number of days for the record starting at mensTime.
     */
    public void mensUpdate(String mensTime, int mensDays) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update mensRecord set mensDays=? where mensTime = ?";
        db.execSQL(sql, new Object[]{mensDays, mensTime});
        db.close();
    }

    /**
     * Full rewrite keyed by oldMensTime: every stored field, age included, takes the new values,
     * and newMensTime becomes the record's key from then on.
     */
    public void mensUpdate(String oldMensTime, String newMensTime, int mensCircle, int mensDays, int age, String mensEndTime) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,age=?,mensEndTime=? where mensTime = ?";
        db.execSQL(sql, new Object[]{newMensTime, mensCircle, mensDays, age, mensEndTime, oldMensTime});
        db.close();
    }

    /**
     * Returns every record with this exact start time, newest id first. Maps hold Integer values
     * for id, mensCircle, mensDays and age and String values for mensTime and mensEndTime, so
     * callers must cast to match.
     */
    public ArrayList<Map<String, Object>> mensSelect(String mensTime) {
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from mensRecord where mensTime = ? order by id desc", new String[]{mensTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Column 0 is taken as the row id; columns 1 to 5 follow the insert order
                // mensTime, mensCircle, mensDays, age, mensEndTime.
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns at most two records, those with the greatest mensTime, latest first; zero or one
     * when the table holds fewer rows.
     */
    public ArrayList<Map<String, Object>> mensSelectLast() {
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Ordering compares stored mensTime values directly, so "latest" follows that comparison;
        // for text values it is character order, which matches the calendar only for a fixed-width
        // year-month-day style.
        Cursor cursor = db.rawQuery("select * from mensRecord order by mensTime desc LIMIT 2", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 查询上一个经期数据
     */
    public ArrayList<Map<String, Object>> mensSelectPre(String time) {
        // Finds the single record starting strictly before time. With records at A < B < C,
        // passing B returns A, passing A returns an empty list.
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // The strict < is the only difference from mensSelectPreHome, which also accepts a record
        // starting exactly at time.
        Cursor cursor = db.rawQuery("select * from mensRecord where mensTime < ? order by mensTime desc LIMIT 1", new String[]{time});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 查询上一个经期数据(首页使用)
     */
    public ArrayList<Map<String, Object>> mensSelectPreHome(String time) {
        // Like mensSelectPre but with <=, so a record starting exactly at time counts: with A < B
        // < C, passing B returns B itself, and a time between B and C also returns B.
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from mensRecord where mensTime <= ? order by mensTime desc LIMIT 1", new String[]{time});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 查询下一个经期数据
     */
    public ArrayList<Map<String, Object>> mensSelectNext(String time) {
        // Finds the earliest record starting at or after time. With A < B < C, passing B returns
        // B, and a time between A and B returns B; a time after C returns an empty list.
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from mensRecord where mensTime >= ? order by mensTime asc LIMIT 1", new String[]{time});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * 查询全部经期数据，按开始时间倒序
     */
    public ArrayList<Map<String, Object>> mensSelectAllData() {
        // Returns every record, latest mensTime first, using the same map layout and types as
        // mensSelect.
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from mensRecord order by mensTime desc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                int id = cursor.getInt(0);
                String menstrualtime = cursor.getString(1);
                int menstrualcirle = cursor.getInt(2);
                int menstrualday = cursor.getInt(3);
                int pregnumber = cursor.getInt(4);
                String pregtime = cursor.getString(5);

                map.put("id", id);
                map.put("mensTime", menstrualtime);
                map.put("mensCircle", menstrualcirle);
                map.put("mensDays", menstrualday);
                map.put("age", pregnumber);
                map.put("mensEndTime", pregtime);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns one map with the rounded averages of days and cycle length across all records. Days
     * 5 and 6 average 5.5, which round gives as 6; cycles 28, 29 and 30 give 29.
     */
    public ArrayList<Map<String, Object>> mensAvgDay() {
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // An aggregate query without GROUP BY always yields exactly one row, so the list has one
        // map even when the table is empty.
        Cursor cursor = db.rawQuery("select round(avg(mensDays)) ,round(avg(mensCircle)) from mensRecord", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // round returns a real value, and getInt takes it as a whole number, so 6.0 is
                // stored as 6.
                int avgday = cursor.getInt(0);
                int avgcirle = cursor.getInt(1);
                map.put("avgDay", avgday);
                map.put("avgCircle", avgcirle);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * count(*) always yields one row, which is why moveToFirst needs no check before getLong.
     */
    public long mensAllCount() {
        long count = 0;
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select count(*) from mensRecord";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * A null where clause removes every cycle record.
     */
    public int mensClearAllData() {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("mensRecord", null, null);
        db.close();
        return delete;
    }

    /**
     * Counts physical rows; count(*) always yields one row, so reading column 0 right after
     * moveToFirst holds even for an empty table.
     */
    public long physicalCount() {
        long count = 0;
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select count(*) from physical";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }


    /**
     * Writes one row per list item in list order, each with status 0. getDesc fills the fittime
     * column and getDate fills monthtime, which is why the select methods expose those values
     * under "fittime" and "monthtime". An empty list inserts nothing.
     */
    public void physicalInsert(List<Physical> physicals) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < physicals.size(); i++) {
            String sql = "insert into physical(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{physicals.get(i).getName(), physicals.get(i).getDesc()
                    , physicals.get(i).getBrief(), physicals.get(i).getTime(), physicals.get(i).getHtml(), physicals.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * Empties the table and then resets its entry in sqlite_sequence to 0, so for an AUTOINCREMENT
     * table the next physicalInsert numbers rows from 1 again in list order. If no sequence entry
     * exists the update changes nothing.
     */
    public void physicalDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "delete from physical";
        db.execSQL(sql);

        // Must run after the delete: the reset only restarts numbering, and rows left in place
        // could then clash with newly assigned ids.
        String sql2 = "update sqlite_sequence SET seq = 0 where name = ?";
        db.execSQL(sql2, new Object[]{"physical"});

        db.close();
    }

    /**
     * Returns every row oldest id first, which after physicalDelete and physicalInsert is the
     * order of the inserted list. All values are strings, status included.
     */
    public ArrayList<Map<String, String>> physicalSelect() {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from physical order by id asc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                // Column 2 goes under "fittime" and column 6 under "monthtime", matching the
                // column names used by physicalInsert rather than the local variable names.
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns the row with this id as a one-map list, or an empty list when no row has it.
     */
    public ArrayList<Map<String, String>> physicalSelectById(String nid) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from physical where id = ?", new String[]{nid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns at most one row whose monthtime is strictly greater than nTime; a row equal to nTime
     * is skipped, and an empty list means no later item.
     */
    public ArrayList<Map<String, String>> physicalSelectByTCurTime(String nTime) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from physical where monthtime > ?  limit 1", new String[]{nTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Sets the status of one row by id; rows are created with status 0 by physicalInsert.
     */
    public void physicalUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update physical set status = ? where id = ? ";
        db.execSQL(sql, new Object[]{status, id});
        db.close();
    }

    /**
     * Same layout as physicalInsert: getDesc into fittime, getDate into monthtime, status 0, one
     * row per item in list order.
     */
    public void examinationInsert(List<Examination> examinations) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < examinations.size(); i++) {
            String sql = "insert into examination(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{examinations.get(i).getName(), examinations.get(i).getDesc()
                    , examinations.get(i).getBrief(), examinations.get(i).getTime(), examinations.get(i).getHtml(), examinations.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * Clears examination and restarts its sequence at 0 so fresh inserts are numbered from 1
     * again.
     */
    public void examinationDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "delete from examination";
        db.execSQL(sql);

        String sql2 = "update sqlite_sequence SET seq = 0 where name = ?";
        db.execSQL(sql2, new Object[]{"examination"});

        db.close();
    }

    /**
     * All examination rows as string maps, oldest id first, with the same keys as physicalSelect.
     */
    public ArrayList<Map<String, String>> examinationSelect() {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from examination order by id asc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns the examination row with this id, or an empty list when none has it.
     */
    public ArrayList<Map<String, String>> examinationSelectById(String nid) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from examination where id = ?", new String[]{nid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * At most one examination row with monthtime strictly after nTime; equal values do not
     * qualify.
     */
    public ArrayList<Map<String, String>> examinationSelectByTCurTime(String nTime) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from examination where monthtime > ?  limit 1", new String[]{nTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }


    /**
     * Sets the status of one examination row by id.
     */
    public void examinationUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update examination set status = ? where id = ? ";
        db.execSQL(sql, new Object[]{status, id});
        db.close();
    }

    /**
     * Same layout as physicalInsert for the vaccine table: getDesc into fittime, getDate into
     * monthtime, status 0.
     */
    public void vaccineInsert(List<Vaccine> vaccines) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < vaccines.size(); i++) {
            String sql = "insert into vaccine(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{vaccines.get(i).getName(), vaccines.get(i).getDesc()
                    , vaccines.get(i).getBrief(), vaccines.get(i).getTime(), vaccines.get(i).getHtml(), vaccines.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * Clears vaccine and resets its sequence so new rows start again at id 1.
     */
    public void vaccineDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "delete from vaccine";
        db.execSQL(sql);

        String sql2 = "update sqlite_sequence SET seq = 0 where name = ?";
        db.execSQL(sql2, new Object[]{"vaccine"});

        db.close();
    }

    /**
     * All vaccine rows oldest id first, every value read as a string under the physicalSelect
     * keys.
     */
    public ArrayList<Map<String, String>> vaccineSelect() {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from vaccine order by id asc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns the vaccine row with this id, or an empty list.
     */
    public ArrayList<Map<String, String>> vaccineSelectById(String nid) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from vaccine where id = ?", new String[]{nid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * At most one vaccine row whose monthtime is strictly after nTime.
     */
    public ArrayList<Map<String, String>> vaccineSelectByTCurTime(String nTime) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from vaccine where monthtime > ?  limit 1", new String[]{nTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);

                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }


    /**
     * Sets the status of one vaccine row by id.
     */
    public void vaccineUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update vaccine set status = ? where id = ? ";
        db.execSQL(sql, new Object[]{status, id});
        db.close();
    }

    /**
     * Inserts the whole list inside one transaction: if any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls every row of this call back.
     * The exception is printed, not rethrown, so callers cannot tell a failed import from a
     * successful one.
     */
    public void shopListInsertAllData(ArrayList<Order> lists) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.beginTransaction();
        try {
            for (Order order : lists) {
                String sql = "insert into shopList(shopId,name,sdesc,needcount,type,selFlag) values(?,?,?,?,?,?)";
                // Order.getId goes into shopId, leaving the table's own id column to be assigned
                // by the database; every item starts with selFlag 0.
                db.execSQL(sql, new Object[]{order.getId(), order.getName(), order.getSdesc()
                        , order.getNeedcount(), order.getType(), 0});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the transaction is always ended before the
            // database is closed.
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Matches on the table's id column, not on shopId.
     */
    public void shopListUpdate(int selFlag, int id) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update shopList set selFlag = ? where id = ? ";
        db.execSQL(sql, new Object[]{selFlag, id});
        db.close();
    }

    /**
     * count(*) always yields one row, so the unchecked moveToFirst still lands on the result for
     * an empty table.
     */
    public long shopListAllCount() {
        long count = 0;
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select count(*) from shopList";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns every row oldest id first. The "id" key holds column 1, the shopId stored from
     * Order.getId, not the row's own id in column 0, while shopListUpdate filters on that column 0
     * id.
     */
    public ArrayList<Map<String, Object>> shopListSelect() {
        ArrayList<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from shopList order by id asc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Local variable names do not match their data: column 4 goes under "needcount",
                // column 5 under "type", and column 6 is read as an int for "selFlag".
                int id = cursor.getInt(1);
                String name = cursor.getString(2);
                String desc = cursor.getString(3);
                String brief = cursor.getString(4);
                String time = cursor.getString(5);
                int status = cursor.getInt(6);

                map.put("id", id);
                map.put("name", name);
                map.put("sdesc", desc);
                map.put("needcount", brief);
                map.put("type", time);
                map.put("selFlag", status);

                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * date类型
     */
    public ArrayList<Map<String, String>> prePregLogSelectByTCurTime(String nTime) {
        // Despite the name, this is an exact match on time, returning at most the rows logged for
        // that one value. Columns 1 to 4 become the keys temperature, isbed, folic and
        // menstruation.
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from prePregLog where time = ?", new String[]{nTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String type1 = cursor.getString(1);
                String type2 = cursor.getString(2);
                String type3 = cursor.getString(3);
                String type4 = cursor.getString(4);
                String time = cursor.getString(5);

                map.put("id", id);
                map.put("temperature", type1);
                map.put("isbed", type2);
                map.put("folic", type3);
                map.put("menstruation", type4);
                map.put("time", time);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Rewrites all four fields of the log entries for this time; temperature is bound as a string
     * and the other three as ints. When no entry has this time, nothing is written.
     */
    public void prePregLogUpdate(String time, String type1, int type2, int type3, int type4) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        String sql = "update prePregLog set temperature = ?,isbed = ?,folic = ?,menstruation = ? where time = ? ";
        db.execSQL(sql, new Object[]{type1, type2, type3, type4, time});
        db.close();
    }

    /**
     * Adds a log entry for time without checking for one already there; prePregLogUpdate changes
     * existing entries instead.
     */
    public void prePregLogInsert(String type1, int type2, int type3, int type4, String time) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into prePregLog(temperature, isbed,folic,menstruation,time) values(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{type1, type2, type3, type4, time});
        db.close();
    }

    /**
     * Keeps each content at most once and moves repeats to the newest position: older rows with
     * the same content are deleted before the new row is added. Saving "a", "b", "a" leaves rows
     * "b" then "a", so historyRecordSelect lists "a" first.
     */
    public void historyRecordInsert(String content, String time) {
        // The lookup and the delete each open and close their own database, and both finish before
        // this method opens one for the insert.
        List<Map<String, String>> lists = historyRecordSelect(content);
        if (lists.size() != 0) {
            historyRecordDelete(content);
        }

        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into historyRecord(content,time) values(?,?)";
        db.execSQL(sql, new Object[]{content, time});
        db.close();
    }

    /**
     * Deletes every row with this exact content and returns how many went.
     */
    public int historyRecordDelete(String content) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("historyRecord", "content=?", new String[]{content});
        db.close();
        return delete;
    }


    /**
     * A null where clause removes every history row.
     */
    public int historyRecordClearAllData() {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int delete = db.delete("historyRecord", null, null);
        db.close();
        return delete;
    }

    /**
     * Returns the twenty newest entries by id; LIMIT 0,20 means offset 0 and count 20, so older
     * rows stay stored but are not returned.
     */
    public ArrayList<Map<String, String>> historyRecordSelect() {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from historyRecord order by id desc limit 0,20", null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String type1 = cursor.getString(1);
                String type2 = cursor.getString(2);

                map.put("id", id);
                map.put("content", type1);
                map.put("time", type2);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Returns only the ids of rows with exactly this content; historyRecordInsert uses the list
     * size to decide whether to delete before inserting.
     */
    public ArrayList<Map<String, String>> historyRecordSelect(String strContent) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from historyRecord where content = ?", new String[]{strContent});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                map.put("id", id);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    /**
     * Unlike historyRecordInsert, this appends without removing earlier rows, so equal times can
     * repeat.
     */
    public void tdHistoryRecordInsert(String time, int count) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "insert into tdHistoryRecord(time,count) values(?,?)";
        db.execSQL(sql, new Object[]{time, count});
        db.close();
    }

    /**
     * Pages newest first by id; start is the offset and count the number of rows. count is stored
     * as an int but read back as a string under "count".
     */
    public ArrayList<Map<String, String>> tdHistoryRecordSelect(String start, String count) {
        ArrayList<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tdHistoryRecord order by id desc limit ?,?", new String[]{start, count});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                String id = cursor.getString(0);
                String type1 = cursor.getString(1);
                String type2 = cursor.getString(2);

                map.put("id", id);
                map.put("time", type1);
                map.put("count", type2);
                lists.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return lists;
    }
}
