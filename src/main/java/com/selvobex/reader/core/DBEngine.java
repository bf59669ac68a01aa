/*
 * Wraps one LiteOrm database in the singleton DAO for saving, querying, updating and deleting
 * entity objects. Most operations first build the database when none exists, using the application
 * instance and a name made from the package name plus "_db.db". They catch any exception, print
 * it, and return 0 or null instead of throwing. destroy only drops the reference, so the next call
 * builds the database again.
 */
package com.selvobex.reader.core;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.beltetec.reader.app.ReaderApplication;

import java.lang.reflect.Field;
import java.util.List;

public enum DBEngine {
	DAO;
	private LiteOrm liteOrm = null;
	private void init(){
		try {
			init(ReaderApplication.getInstance(), SystemTool.getPackageName() + "_db.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void init(Context context, String dbName) {
		if (context == null) {
			throw new NullPointerException();
		}
		// Once built, the instance is kept, and a later call with another name or context is
		// ignored until destroy clears it.
		if (liteOrm == null) {
			DataBaseConfig config = new DataBaseConfig(context, dbName);
			config.debugged = true; // open the log
			config.dbVersion = 3; // set database version
			config.onUpdateListener = null; // set database update listener
			
			liteOrm = LiteOrm.newSingleInstance(config);
		}
	}
	
	public void destroy() {
		liteOrm = null;
	}
	
	public <T> void save(T entity){
		try {
			if (liteOrm == null) {
				init();
			}
			liteOrm.save(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public <T> void save(List<T> entities){
		try {
			if (liteOrm == null) {
				init();
			}
			liteOrm.save(entities);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public <T> long queryCount(Class<T> cla){
		try {
			if (liteOrm == null) {
				init();
			}
			return liteOrm.queryCount(cla);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}
	
	
	public <T> List<T> query(Class<T> cla, String where, Object... args){
		try {
			if (liteOrm == null) {
				init();
			}
			return liteOrm.query(new QueryBuilder(cla).where(where, args));
		} catch (Exception e) {
			e.printStackTrace();
			// A failed query returns null, not an empty list, so callers must check for null.
			return null;
		}
		
	}
	
	public <T> List<T> queryOrderBy(Class<T> cla, String order, String limit){
		try {
			if (liteOrm == null) {
				init();
			}
			// A null limit means the ordered query returns every row.
			if(limit != null){
				return liteOrm.query(new QueryBuilder(cla).orderBy(order).limit(limit));
			}else{
				return liteOrm.query(new QueryBuilder(cla).orderBy(order));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	public <T> List<T> queryAll(Class<T> cla){
		try {
			if (liteOrm == null) {
				init();
			}
			return liteOrm.query(cla);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	public <T> void delete(Class<T> cla, String where, Object... args){
		try {
			if (liteOrm == null) {
				init();
			}
			liteOrm.delete(WhereBuilder.create(cla).where(where, args));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public <T> void deleteById(T t){
		try {
			if (liteOrm == null) {
				init();
			}
			liteOrm.delete(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public <T> void deleteAll(Class<T> cla){
		try {
			if (liteOrm == null) {
				init();
			}
			liteOrm.deleteAll(cla);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public <T> int update(T t, String where, Object... args){
		int c = 0;
		// Finds the stored rows that match the condition. For each row it copies that row's int
		// field named id into t and writes t with the Replace conflict rule, so every matching row
		// takes t's content under its own id. The result is the total count of updated rows, and 0
		// when nothing matches. The id field must be declared on t's own class, because
		// getDeclaredField does not search superclasses.
		List<T> list = query((Class<T>) t.getClass(), where, args);
		if (list != null && list.size() > 0) {
			for (T t1 : list) {
				try {
					Field field = t.getClass().getDeclaredField("id");
					if (field != null) {
						field.setAccessible(true);
						field.setInt(t, field.getInt(t1));
						c += liteOrm.update(t, ConflictAlgorithm.Replace);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
			}
		}
		return c;
		
	}
	
	public <T> int updateAll(List<T> list){
		try {
			if (liteOrm == null) {
				init();
			}
			return liteOrm.update(list);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}
}
