/*
 * Defines the local SQLite database babyphoto.db at schema version 1 and creates its 16 tables the
 * first time it is opened. The tables come in a few shapes: like and collect records keyed by tid
 * and type, wiki and post browsing history with display fields, menstrual and pre-pregnancy logs,
 * check-up and vaccine checklists with html and status, a shopping cart, and typed-input and
 * per-day count history. Nothing migrates between versions because onUpgrade is empty.
 */
package com.ld.babyphoto.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes existing installs call onUpgrade, which does nothing. New tables would
     * then exist only on fresh installs.
     */
    private static final int version = 1;

    // 构造方法
    public MyDBHelper(Context context) {
        super(context, "babyphoto.db", null, version);
    }

    /**
     * SQLiteOpenHelper calls this only when babyphoto.db does not exist yet, on the first
     * getReadableDatabase or getWritableDatabase. It runs inside one transaction, so if any
     * statement fails, no tables are kept.
     */
    @Override
    // 当建立数据库时调用，这里需要执行语句进行表的创建。
    public void onCreate(SQLiteDatabase dp) {
        //点赞记录表
        String zanStatus = "create table zanStatus (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20))";
        dp.execSQL(zanStatus);
        //收藏记录表
        String collectStatus = "create table collectStatus (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20))";
        dp.execSQL(collectStatus);
        //wiki收藏记录表
        String wikiCollect = "create table wikiCollect (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20), title varchar(20), pregtime varchar(20), looknum varchar(20), imageurl varchar(20))";
        dp.execSQL(wikiCollect);
        //wiki浏览历史表
        String historyWiki = "create table historyWiki (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20), title varchar(20), pregtime varchar(20), looknum varchar(20), imageurl varchar(20))";
        dp.execSQL(historyWiki);
        //帖子浏览历史表
        String historyTz = "create table historyTz (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20), nickname varchar(20), marks varchar(20), brief varchar(20), " +
                "name varchar(20),looknum varchar(20), replynum varchar(20), headimageurl varchar(20), cateimageurl varchar(20), contentimageurl varchar(20))";
        dp.execSQL(historyTz);
        //孕期姨妈记录表
        String prePregLog = "create table menstruationRecord (id integer primary key autoincrement, time varchar(20), day varchar(20), cycle varchar(20))";
        dp.execSQL(prePregLog);
        //备孕必要检查表
        String physical = "create table physical (id integer primary key autoincrement, name varchar(20), fittime varchar(20), brief varchar(20), time varchar(20), html varchar(2000), monthtime varchar(20), status integer)";
        dp.execSQL(physical);
        //孕期必要检查表
        String examination = "create table examination (id integer primary key autoincrement, name varchar(20), fittime varchar(20), brief varchar(20), time varchar(20), html varchar(2000), monthtime varchar(20), status integer)";
        dp.execSQL(examination);
        //疫苗接种表
        String vaccine = "create table vaccine (id integer primary key autoincrement, name varchar(20), fittime varchar(20), brief varchar(20), time varchar(20), html varchar(2000), monthtime varchar(20), status integer)";
        dp.execSQL(vaccine);
        //备孕日志
        String prePregLogText = "create table prePregLog (id integer primary key autoincrement, temperature varchar(20), isbed integer, folic integer, menstruation integer, time varchar(20))";
        dp.execSQL(prePregLogText);
        //点赞专栏表
        String zanSpecial = "create table zanSpecial (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20))";
        dp.execSQL(zanSpecial);
        //收藏专栏表
        String collectSpecial = "create table collectSpecial (id integer primary key autoincrement, tid varchar(20), type varchar(20), time varchar(20))";
        dp.execSQL(collectSpecial);
        //大姨妈记录表
        String mensRecord = "create table mensRecord (id integer primary key autoincrement, mensTime varchar(20), mensCircle integer, mensDays integer, age integer,mensEndTime varchar(20))";
        dp.execSQL(mensRecord);
        //商城购物车
        String ShopList = "create table shopList (id integer primary key autoincrement, shopId integer, name varchar(20), sdesc varchar(20), needcount varchar(20),type varchar(20),selFlag integer)";
        dp.execSQL(ShopList);
        //输入历史记录表
        String historyRecord = "create table historyRecord (id integer primary key autoincrement,content varchar(20),time varchar(20))";
        dp.execSQL(historyRecord);
        //按日计数历史记录表
        String tdHistoryRecord = "create table tdHistoryRecord (id integer primary key autoincrement,time varchar(20),count integer)";
        dp.execSQL(tdHistoryRecord);
    }

    /**
     * Empty, so a version change leaves existing tables and data untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
