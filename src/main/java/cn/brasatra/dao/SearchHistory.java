package cn.brasatra.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A past search of the local database (table created and dropped by BrasatraSQLiteOpenHelper). */
@DatabaseTable
public class SearchHistory {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String keyword;
	@DatabaseField
	private long time;
}
