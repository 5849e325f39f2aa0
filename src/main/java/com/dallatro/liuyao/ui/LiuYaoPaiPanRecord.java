/*
 * Stores divination records in an SQLite file named Record.db inside the app's database directory,
 * one row per record in table TPaiPan. The constructor opens or creates the file and the table,
 * adding the CONCLUSION column when an existing table lacks it. Records are inserted whole, then
 * only their conclusion is updated, keyed by GUID; they can be deleted by GUID or all at once, and
 * read back as a list. When the context is null no database is opened, and every public method
 * then returns without effect (ReadFromDB returns null).
 */
package com.dallatro.liuyao.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dallatro.kits.SDCardSp;

import java.util.ArrayList;
import java.util.List;

public class LiuYaoPaiPanRecord {
	
	// 基本变量
	private SQLiteDatabase _DB = null;
	private Context _context = null;
	/**
	 * Full file path, built in InitParams from the database directory plus DB_NAME.
	 */
	private String _recordDbPath = "";
	
	// Database
	private String DB_DIR = "";
	private final String DB_NAME = "Record.db";
	private final String TABLE_NAME = "TPaiPan";
	private final String TABLE_FIELD_GUID = "GUID";
	private final String TABLE_FIELD_QUESTION = "QUESTION";
	private final String TABLE_FIELD_YEAR = "YEAR";
	private final String TABLE_FIELD_MONTH = "MONTH";
	private final String TABLE_FIELD_DAY = "DAY";
	private final String TABLE_FIELD_HOUR = "HOUR";
	private final String TABLE_FIELD_SHANG_GUA_INDEX = "SHANG_GUA_INDEX";
	private final String TABLE_FIELD_XIA_GUA_INDEX = "XIA_GUA_INDEX";
	private final String TABLE_FIELD_DONG_YAOS = "DONG_YAOS";
	private final String TABLE_FIELD_CONCLUSION = "CONCLUSION";
	
	// 构造函数
	public LiuYaoPaiPanRecord(Context context) {
		_context = context;
		
		InitParams();
	}
	
	private void InitParams() {
		if (_context != null) {
			// A "/" is added only when the directory lacks one, so ".../databases" and
			// ".../databases/" both give ".../databases/Record.db".
			DB_DIR = SDCardSp.FetchAppDatabaseDir(_context);
			_recordDbPath = DB_DIR;
			if (!_recordDbPath.endsWith("/")) {
				_recordDbPath += "/";
			}
			_recordDbPath += DB_NAME;
			_DB = SQLiteDatabase.openOrCreateDatabase(_recordDbPath, null);
			InitTable();
		}
	}
	
	private void InitTable() {
		if (_DB != null) {
			// IF NOT EXISTS keeps an existing table and its rows untouched, which is why the
			// column check below is needed for older tables.
			String CreateTableSql = "CREATE TABLE  IF NOT EXISTS TPaiPan ";
			CreateTableSql += "(_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID VARCHAR, QUESTION VARCHAR, YEAR VARCHAR, MONTH VARCHAR, DAY VARCHAR, HOUR VARCHAR, SHANG_GUA_INDEX INTEGER, XIA_GUA_INDEX INTEGER, DONG_YAOS VARCHAR,CONCLUSION NVARCHAR)";
			_DB.execSQL(CreateTableSql);
			
			// 旧版本数据库没有结论列时补上
			if (!ExistColumn(_DB, TABLE_NAME, TABLE_FIELD_CONCLUSION)) {
				String AlterTableSql = " ALTER TABLE TPaiPan ADD CONCLUSION NVARCHAR";
				_DB.execSQL(AlterTableSql);
			}
		}
	}
	
	/**
	 * LIMIT 0 fetches the column names without any rows; getColumnIndex gives -1 for an absent
	 * column, and any query exception, such as a missing table, also yields false.
	 */
	private boolean ExistColumn(SQLiteDatabase db, String tableName, String columnName) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return false;
	}
	
	public void InsertDB(LiuYaoPaiPanInfo ypInfo) {
		if (ypInfo == null) {
			return;
		}
		
		try {
			if (_DB == null){
				return;
			}
			
			// One character per moving line, e.g. {false,true,false,false,false,true} becomes
			// "010001".
			String dongYaos = toDongYaos_str(ypInfo.GetDongYaos());
			
			// Table and column names go in through format, while all ten values are bound as
			// parameters, so question text containing quotes is stored unchanged.
			String exeSql = String.format("INSERT INTO %1$s(%2$s,%3$s,%4$s,%5$s,%6$s,%7$s,%8$s,%9$s,%10$s,%11$s) "
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ",
					TABLE_NAME,
					TABLE_FIELD_GUID, TABLE_FIELD_QUESTION, TABLE_FIELD_YEAR, TABLE_FIELD_MONTH, TABLE_FIELD_DAY,
					TABLE_FIELD_HOUR, TABLE_FIELD_SHANG_GUA_INDEX, TABLE_FIELD_XIA_GUA_INDEX, TABLE_FIELD_DONG_YAOS,
					TABLE_FIELD_CONCLUSION);
			
			// 插入数据库
			_DB.execSQL(exeSql, new Object[]{
					ypInfo.GetGuid(), ypInfo.GetQuestion(), ypInfo.GetYear(), ypInfo.GetMonth(), ypInfo.GetDay(),
					ypInfo.GetHour(), ypInfo.GetShangGuaIndex(), ypInfo.GetXiaGuaIndex(), dongYaos,
					ypInfo.GetConclusion()});
		} catch (Exception ex) {
			// Failures are only logged; the caller gets no signal that the row was not written.
			ex.printStackTrace();
		}
	}

	public void UpdateDB(LiuYaoPaiPanInfo ypInfo) {
		if (ypInfo == null) {
			return;
		}
		
		try {
			if (_DB == null) {
				return;
			}
			
			// Only the conclusion is changed; every row carrying this GUID is updated, so
			// duplicate GUIDs all receive the same conclusion.
			String exeSql = " UPDATE TPaiPan SET CONCLUSION=?" //占结
					+ " " 
						+ " WHERE GUID=?"; //guid
			
            //更新数据库
			_DB.execSQL(exeSql, new Object[]{ypInfo.GetConclusion(), ypInfo.GetGuid()});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Removes every row with this GUID; unlike insert and update it has no try block, so an SQL
	 * error reaches the caller.
	 */
	public void Delete(String ypInfoGUID) {
		if (_DB != null) {
			String exeSql = String.format("DELETE FROM %1$s WHERE %2$s=? ", TABLE_NAME, TABLE_FIELD_GUID);
			_DB.execSQL(exeSql, new Object[]{ypInfoGUID});
		}
	}
	
	public void DeleteAll() {
		if (_DB != null) {
			String exeSql = String.format("DELETE FROM %1$s ", TABLE_NAME);
			_DB.execSQL(exeSql);
		}
	}
	
	/**
	 * Characters follow array order; an empty array gives "".
	 */
	private  String toDongYaos_str(boolean[] dongYaos) {
		String str = "";
		for (int i=0; i<dongYaos.length; i++) {
			str += dongYaos[i] ? "1" : "0";
		}
		return str;
	}
	
	private  boolean[] toDongYaos_bool(String dong_yaos) {
		// Unfilled entries stay false, so "01" gives {false,true,false,false,false,false}; any
		// character other than "1" reads as false.
		boolean[] dongYaos = new boolean[]{false, false, false, false, false, false};
		for (int i=0; i<dong_yaos.length(); i++) {
			dongYaos[i] = dong_yaos.substring(i, i+1).equals("1");
		}
		return dongYaos;
	}
	
	/**
	 * Returns null rather than an empty list when there is no database or the table has no rows;
	 * if an exception occurs mid-loop, the records read so far are returned.
	 */
	public List<LiuYaoPaiPanInfo> ReadFromDB() {
		List<LiuYaoPaiPanInfo> paiPanInfos = null;
		
		Cursor c = null;
		try {
			if(_DB == null) {
				return paiPanInfos;
			}
			
			String strExeSql = String.format("SELECT * FROM %1$s", TABLE_NAME);
			c = _DB.rawQuery(strExeSql, null);
			if ((c != null) && (c.getCount() > 0)) {
				paiPanInfos = new ArrayList<LiuYaoPaiPanInfo>();
				
				while (c.moveToNext()) {
					LiuYaoPaiPanInfo yaoPaiPanInfo = new LiuYaoPaiPanInfo();
					yaoPaiPanInfo.SetGuid(c.getString(c.getColumnIndex(TABLE_FIELD_GUID)));
					yaoPaiPanInfo.SetQuestion(c.getString(c.getColumnIndex(TABLE_FIELD_QUESTION)));
					yaoPaiPanInfo.SetYear(c.getString(c.getColumnIndex(TABLE_FIELD_YEAR)));
					yaoPaiPanInfo.SetMonth(c.getString(c.getColumnIndex(TABLE_FIELD_MONTH)));
					yaoPaiPanInfo.SetDay(c.getString(c.getColumnIndex(TABLE_FIELD_DAY)));
					yaoPaiPanInfo.SetHour(c.getString(c.getColumnIndex(TABLE_FIELD_HOUR)));
					yaoPaiPanInfo.SetShangGuaIndex(c.getInt(c.getColumnIndex(TABLE_FIELD_SHANG_GUA_INDEX)));
					yaoPaiPanInfo.SetXiaGuaIndex(c.getInt(c.getColumnIndex(TABLE_FIELD_XIA_GUA_INDEX)));
					boolean[] dong_yaos = toDongYaos_bool(c.getString(c.getColumnIndex(TABLE_FIELD_DONG_YAOS)));
					yaoPaiPanInfo.SetDongYaos(dong_yaos);
					yaoPaiPanInfo.SetConclusion(c.getString(c.getColumnIndex(TABLE_FIELD_CONCLUSION)));
					
					paiPanInfos.add(yaoPaiPanInfo);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closed in finally so the cursor is released even when reading a row throws.
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return paiPanInfos;
	}
}
