/*
 * Keeps login records in a local SQLite file with two tables: one for users and one for
 * third-party login tokens, both looked up by openid. Each save method first checks for that
 * openid, inserting when nothing matches and updating the matching rows otherwise. All methods
 * share one cached database handle, which is opened lazily on first use or captured in onCreate,
 * and close releases it.
 */
package com.zalrador.aka.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.utils.AppLogger;

/**
 * 用户登录数据库
 */
public final class LoginDatabase extends SQLiteOpenHelper {

	private AppLogger helper;
	private SQLiteDatabase sqLiteDatabase;
	/**
	 * Column names shared by the create statements and the queries; changing an entry renames the
	 * column in both, but an existing database file keeps its old schema until the version number
	 * changes.
	 */
	public static String[] userColumns = { "uid", "token", "openid" };
	public static String[] thirdColumns = { "openid", "access_token",
			"expires_in", "type" };

	private static String CREATE_USER_LOGIN_TB = " create table UserLoginInfoTb( "
			+ userColumns[0]
			+ " text not null, "
			+ userColumns[1]
			+ " text, "
			+ userColumns[2]
			+ " text not null, " + "nickname text, " + "appface text );";


	
	private static String CREATE_QZONE_INFO_TB = " create table ThirdInfoTb( "
			+ thirdColumns[0]
			+ " text not null, "
			+ thirdColumns[1]
			+ " text, "
			+ thirdColumns[2]
			+ " text, "
			+ thirdColumns[3]
			+ " integer not null) ;";

	public LoginDatabase(Context context) {
		// Version 1; raising it makes onUpgrade drop both tables and rebuild them, losing stored
		// logins.
		super(context, "demo_stream.db", null, 1);
		helper = AppLogger.getInstance();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Caches the handle passed in so later calls reuse it instead of opening their own.
		sqLiteDatabase = db;
		sqLiteDatabase.execSQL(CREATE_USER_LOGIN_TB);
		sqLiteDatabase.execSQL(CREATE_QZONE_INFO_TB);
		helper.info("CREATE_USER_LOGIN_TB " + CREATE_USER_LOGIN_TB);
		helper.info("CREATE_QZONE_INFO_TB " + CREATE_QZONE_INFO_TB);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion != oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS UserLoginInfoTb");
			db.execSQL("DROP TABLE IF EXISTS ThirdInfoTb");
			onCreate(db);
		}
	}

	/**
	 * 保存用户信息
	 */
	public void saveUserLogin(com.zalrador.aka.bean.login.UserLoginInfo userLoginInfo,
			String openId) {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getWritableDatabase();
		}
		boolean find = false;
		userLoginInfo.getUid();
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getReadableDatabase();
		}
		// Only checks whether any row has this openid; the while loop stops after the first match.
		Cursor c = sqLiteDatabase.rawQuery("select * from UserLoginInfoTb where "
				+ LoginDatabase.userColumns[2] + "= ?", new String[] { openId });
		while (c.moveToNext()) {
			find = true;
			break;
		}
		c.close();
		// Insert writes the five fields; a match goes to updateUserLogin, which overwrites every
		// row with this openid.
		if (!find) {
			ContentValues values = new ContentValues();
			values.put(LoginDatabase.userColumns[0], userLoginInfo.getUid());
			values.put(LoginDatabase.userColumns[1], userLoginInfo.getToken());
			values.put(LoginDatabase.userColumns[2], openId);
			values.put("nickname", userLoginInfo.getNickname());
			values.put("appface", userLoginInfo.getAppface());
			sqLiteDatabase.insert("UserLoginInfoTb", null, values);
		} else {
			updateUserLogin(userLoginInfo, openId);
		}
	}

	/**
	 * 更新用户信息
	 */
	public void updateUserLogin(UserLoginInfo userLoginInfo,
			String openId) {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put(LoginDatabase.userColumns[0], userLoginInfo.getUid());
		values.put(LoginDatabase.userColumns[1], userLoginInfo.getToken());
		values.put(LoginDatabase.userColumns[2], openId);
		values.put("nickname", userLoginInfo.getNickname());
		values.put("appface", userLoginInfo.getAppface());
		// Rows are matched on openid alone, so the uid and token are replaced even if they differ.
		sqLiteDatabase.update("UserLoginInfoTb",values, LoginDatabase.userColumns[2]+ " = ?", new String[] {openId });
	}

	/**
	 * 查询用户信息
	 */
	public UserLoginInfo findUserLogin(String openId) {
		UserLoginInfo userLoginInfo = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getReadableDatabase();
		}
		Cursor c = sqLiteDatabase.rawQuery("select * from UserLoginInfoTb where "+ LoginDatabase.userColumns[2] + "= ?", new String[] { openId });
		// Only the first matching row is read; with no match the result stays null.
		if (c.moveToNext()) {
			String uid = c.getString(c.getColumnIndex(LoginDatabase.userColumns[0]));
			String identity = uid;
			// Fills the object returned by UserLoginInfo.getInstance() rather than a new one.
			userLoginInfo = UserLoginInfo.getInstance();
			userLoginInfo.setUid(identity);
			userLoginInfo.setToken(c.getString(c.getColumnIndex(LoginDatabase.userColumns[1])));
			userLoginInfo.setOpenid(c.getString(c.getColumnIndex(LoginDatabase.userColumns[2])));
			userLoginInfo.setNickname(c.getString(c.getColumnIndex("nickname")));
			userLoginInfo.setAppface(c.getString(c.getColumnIndex("appface")));
		}
		c.close();
		return userLoginInfo;
	}

	/**
	 * 保存第三方信息
	 */
	public void saveThirdLogin(ThirdLogin thirdLogin) {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getWritableDatabase();
		}
		// Uses findThirdLogin for the existence check, which also reads the row; null means
		// insert, anything else means update by openid.
		if (this.findThirdLogin(thirdLogin.getOpenid()) == null) {
			ContentValues values = new ContentValues();
			values.put("access_token", thirdLogin.getAccess_token());
			values.put("expires_in", thirdLogin.getExpires_in());
			values.put("openid", thirdLogin.getOpenid());
			values.put("type", thirdLogin.getType());
			sqLiteDatabase.insert("ThirdInfoTb", null, values);
		} else {
			updateThirdLogin(thirdLogin);
		}
	}

	/**
	 * 查询第三方信息
	 */
	public ThirdLogin findThirdLogin(String openId) {
		ThirdLogin thirdLogin = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getReadableDatabase();
		}
		// String.valueOf turns a null openid into the text null, so the query then matches only
		// rows whose openid is that word.
		Cursor queryCur = sqLiteDatabase.rawQuery("select * from ThirdInfoTb where " + "openid = ?",new String[] { String.valueOf(openId) });
		// When several rows share the openid, each pass replaces the object, so the last row read
		// wins.
		while (queryCur.moveToNext()) {
			thirdLogin = new ThirdLogin();
			thirdLogin.setAccess_token(queryCur.getString(queryCur.getColumnIndex("access_token")));
			thirdLogin.setExpires_in(queryCur.getString(queryCur.getColumnIndex("expires_in")));
			thirdLogin.setOpenid(queryCur.getString(queryCur.getColumnIndex("openid")));
			thirdLogin.setType(queryCur.getInt(queryCur.getColumnIndex("type")));
		}
		queryCur.close();
		return thirdLogin;
	}

	/**
	 * 更新第三方信息
	 */
	public void updateThirdLogin(ThirdLogin thirdLogin) {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("access_token", thirdLogin.getAccess_token());
		values.put("expires_in", thirdLogin.getExpires_in());
		values.put("openid", thirdLogin.getOpenid());
		values.put("type", thirdLogin.getType());
		sqLiteDatabase.update("ThirdInfoTb", values,"openid = ? ",new String[] {thirdLogin.getOpenid() });
	}

	/**
	 * 删除表
	 */
	public void dropTable(String table){
		try {
			if (sqLiteDatabase == null) {
				sqLiteDatabase = this.getWritableDatabase();
			}
			// The table name is concatenated into the SQL, and any failure, such as a missing
			// table, is swallowed.
			String sql = "DROP TABLE " + table;
			sqLiteDatabase.execSQL(sql);
		} catch (Exception e) {
		}
	}

	@Override
	public void close() {
		// Closes only the cached handle; if no method has opened it yet, nothing is closed.
		if (sqLiteDatabase != null)
			sqLiteDatabase.close();
	}
}
