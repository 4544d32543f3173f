// Stand-in for xUtils' DbUtils (outside library, no registry serves it): keeps entities in the
// app's SQLite database "xUtils.db" (version 1), one table per entity class. The table is named by
// @Table(name), else by the class's simple name; its columns are the entity's fields, "id" being
// the integer primary key. Dates are stored as milliseconds, booleans as 1/0.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbUtils {
	private static DbUtils instance;
	private final Context appContext;
	private final SQLiteDatabase db;

	private DbUtils(Context appContext) {
		this.appContext = appContext;
		db = new SQLiteOpenHelper(appContext, "xUtils.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/** One open database per application. */
	public static synchronized DbUtils create(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.appContext != appContext || !instance.db.isOpen()) {
			instance = new DbUtils(appContext);
		}
		return instance;
	}

	public static String getTableName(Class<?> entityType) {
		Table table = entityType.getAnnotation(Table.class);
		// Without @Table this stub uses the class's simple name, whereas xUtils' DbUtils uses the
		// full class name with its dots turned into underscores.
		return table != null ? table.name() : entityType.getSimpleName();
	}

	/** The value as stored in a column: Date as milliseconds, Boolean as 1/0. */
	public static Object toColumnValue(Object value) {
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		return value;
	}

	/** Null when the entity's table doesn't exist yet. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) {
		Class<?> type = selector.getEntityType();
		if (!tableExists(type)) {
			return null;
		}
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(selector.toSql(), selector.getArgs());
		try {
			while (cursor.moveToNext()) {
				Object entity = type.getDeclaredConstructor().newInstance();
				for (Field field : columns(type)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(field.getType(), cursor, index));
					}
				}
				list.add((T) entity);
			}
		} catch (ReflectiveOperationException e) {
			// Reflection failures become an unchecked IllegalStateException here, where xUtils'
			// DbUtils declares and throws its own checked DbException.
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public <T> T findFirst(Selector selector) {
		List<T> list = findAll(selector.limit(1));
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public <T> T findFirst(Class<T> entityType) {
		return findFirst(Selector.from(entityType));
	}

	/** Updates the row of the entity's id when there is one, else inserts and sets the new id. */
	public void saveOrUpdate(Object entity) {
		Class<?> type = entity.getClass();
		createTableIfNotExist(type);
		ContentValues values = new ContentValues();
		Field idField = null;
		try {
			for (Field field : columns(type)) {
				Object value = toColumnValue(field.get(entity));
				if ("id".equals(field.getName())) {
					idField = field;
				} else if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Double || value instanceof Float) {
					values.put(field.getName(), ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(field.getName(), ((Number) value).longValue());
				} else {
					values.put(field.getName(), String.valueOf(value));
				}
			}
			Object idValue = idField != null ? idField.get(entity) : null;
			long id = idValue != null ? ((Number) idValue).longValue() : 0;
			if (id > 0 && db.update(getTableName(type), values, "id=?", new String[]{String.valueOf(id)}) > 0) {
				return;
			}
			if (id > 0) {
				values.put("id", id);
			}
			long rowId = db.insertOrThrow(getTableName(type), null, values);
			if (idField != null) {
				boolean isLong = idField.getType() == long.class || idField.getType() == Long.class;
				idField.set(entity, isLong ? (Object) rowId : (Object) (int) rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public void createTableIfNotExist(Class<?> entityType) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(entityType))
				.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(entityType)) {
			if (!"id".equals(field.getName())) {
				sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
			}
		}
		db.execSQL(sql.append(')').toString());
	}

	private boolean tableExists(Class<?> entityType) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type=? AND name=?",
				new String[]{"table", getTableName(entityType)});
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static boolean isType(Class<?> type, Class<?> primitive, Class<?> boxed) {
		return type == primitive || type == boxed;
	}

	private static String columnType(Class<?> type) {
		if (isType(type, float.class, Float.class) || isType(type, double.class, Double.class)) {
			return "REAL";
		}
		if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| Date.class.isAssignableFrom(type)) {
			return "INTEGER";
		}
		return "TEXT";
	}

	private static Object read(Class<?> type, Cursor cursor, int index) {
		if (isType(type, int.class, Integer.class)) {
			return cursor.getInt(index);
		}
		if (isType(type, long.class, Long.class)) {
			return cursor.getLong(index);
		}
		if (isType(type, boolean.class, Boolean.class)) {
			return cursor.getInt(index) != 0;
		}
		if (isType(type, float.class, Float.class)) {
			return cursor.getFloat(index);
		}
		if (isType(type, double.class, Double.class)) {
			return cursor.getDouble(index);
		}
		if (Date.class.isAssignableFrom(type)) {
			return new Date(cursor.getLong(index));
		}
		return cursor.getString(index);
	}
}
