// Stand-in for xUtils' Selector (outside library, no registry serves it): builds one SELECT over an
// entity's table for DbUtils, every value passed as a ? parameter.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SQL and its arguments apart: a null value gives IS NULL under "=" and IS NOT NULL
 * under any other op, and an unset limit binds -1, which SQLite reads as no limit.
 */
public class Selector {
	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();
	private String orderBy;
	private int limit = -1;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		return condition(where.length() == 0 ? "" : " AND ", column, op, value);
	}

	public Selector or(String column, String op, Object value) {
		return condition(where.length() == 0 ? "" : " OR ", column, op, value);
	}

	private Selector condition(String join, String column, String op, Object value) {
		where.append(join).append(column);
		if (value == null) {
			where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			where.append(' ').append(op).append(" ?");
			args.add(String.valueOf(DbUtils.toColumnValue(value)));
		}
		return this;
	}

	public Selector orderBy(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String toSql() {
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(DbUtils.getTableName(entityType));
		if (where.length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		return sql.append(" LIMIT ? OFFSET ?").toString();
	}

	public String[] getArgs() {
		List<String> all = new ArrayList<String>(args);
		all.add(String.valueOf(limit));
		all.add(String.valueOf(offset));
		return all.toArray(new String[0]);
	}
}
