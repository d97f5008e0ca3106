package cn.brasatra.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A brand row of the local database (table created and dropped by BrasatraSQLiteOpenHelper). */
@DatabaseTable
public class BrasatraBrand {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String title;
}
