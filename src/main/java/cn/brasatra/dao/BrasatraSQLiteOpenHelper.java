/*
 * Opens the single shared ORMLite database for search history, categories, brands and barcode
 * details. getSQLiteOpenHelper returns one lazily created instance. onCreate builds all four
 * tables, and onUpgrade drops and rebuilds them, so stored rows do not survive a version change.
 * The per-table DAO getters create their DAO on first use and cache it. close clears the singleton
 * and those caches, so the next getSQLiteOpenHelper call builds a fresh helper.
 * updateSaveSynService walks an iterator of categories and persists the synced flag on the rows
 * that lack it.
 */
package cn.brasatra.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.brasatra.util.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库操作帮助类。每当需要对不同的表进行操作，需要在此方法里添加dao。
 */
public class BrasatraSQLiteOpenHelper extends OrmLiteSqliteOpenHelper {
	
	/**
	 * 数据库名wecook_data
	 */
	public static final String DATABASE_NAME = "brasatra_data";
	/**
	 * 数据库版本号
	 */
	private static final int DATABASE_VERSION =11;
	/**
	 * Shared by every caller; close resets it to null.
	 */
	private static BrasatraSQLiteOpenHelper mInstance = null;

	private BrasatraSQLiteOpenHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * The method is synchronized on the class, the same lock close uses, so only one instance
	 * exists at a time. The context from the first call is the one the helper keeps.
	 */
	public static synchronized BrasatraSQLiteOpenHelper getSQLiteOpenHelper(
			Context context) {
		if (mInstance == null) {
			mInstance = new BrasatraSQLiteOpenHelper(context,
					BrasatraSQLiteOpenHelper.DATABASE_NAME, null,
					BrasatraSQLiteOpenHelper.DATABASE_VERSION);
		}


		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			// If one table fails, the tables after it are not created; the error is only logged.
			TableUtils.createTable(connectionSource, SearchHistory.class);
			TableUtils.createTable(connectionSource, BrasatraCategory.class);
			TableUtils.createTable(connectionSource, BrasatraBrand.class);
			TableUtils.createTable(connectionSource, BarcodeDetail.class);
		} catch (SQLException e) {
			Logger.error(BrasatraSQLiteOpenHelper.class.getName(),
					"Unable to create datbases" + e.getMessage());
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource source, int oldVersion, int newVersion) {
		// 使用帮助类自身的 connectionSource 重建所有表
		if (newVersion == DATABASE_VERSION) {
			// Runs only when the target version equals DATABASE_VERSION; any other newVersion
			// leaves the schema unchanged. With ignoreErrors true, a missing table does not stop
			// the drops.
			try {
				TableUtils.dropTable(connectionSource, SearchHistory.class,
						true);
				TableUtils.dropTable(connectionSource, BrasatraCategory.class,
						true);
				TableUtils
						.dropTable(connectionSource, BrasatraBrand.class, true);
				TableUtils.dropTable(connectionSource, BarcodeDetail.class,
						true);

				// Recreates the tables empty, so all saved categories, brands, barcodes and
				// history are lost on upgrade.
				onCreate(database, connectionSource);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * BarcodeDetail的dao
	 */
	private Dao<BarcodeDetail, Integer> barcodeDetailDao;

	public Dao<BarcodeDetail, Integer> getBarcodeDetailDao() {
		// On SQLException the field stays null and null is returned, so the next call tries again.
		// The same pattern repeats in each DAO getter.
		if (barcodeDetailDao == null) {
			try {
				barcodeDetailDao = getDao(BarcodeDetail.class);
				if (barcodeDetailDao == null) {
					barcodeDetailDao = DaoManager.createDao(connectionSource,
							BarcodeDetail.class);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return barcodeDetailDao;
	}

	private Dao<BrasatraCategory, Integer> brasatraCategoryDao;

	/**
	 * 获取wecookCategoryDao.
	 */
	public Dao<BrasatraCategory, Integer> getBrasatraCategoryDao() {
		if (brasatraCategoryDao == null) {
			try {
				brasatraCategoryDao = getDao(BrasatraCategory.class);
				if (brasatraCategoryDao == null) {
					brasatraCategoryDao = DaoManager.createDao(connectionSource,
							BrasatraCategory.class);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return brasatraCategoryDao;
	}

	private Dao<BrasatraBrand, Integer> brasatraBrandDao;

	public Dao<BrasatraBrand, Integer> getBrasatraBrandDao() {
		if (brasatraBrandDao == null) {
			try {
				brasatraBrandDao = getDao(BrasatraBrand.class);
				if (brasatraBrandDao == null) {
					brasatraBrandDao = DaoManager.createDao(connectionSource,
							BrasatraBrand.class);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return brasatraBrandDao;
	}

	private Dao<SearchHistory, Integer> searchHistoryDao;

	public Dao<SearchHistory, Integer> getSearchHistoryDao() {
		if (searchHistoryDao == null) {
			try {
				searchHistoryDao = getDao(SearchHistory.class);
				if (searchHistoryDao == null) {
					searchHistoryDao = DaoManager.createDao(connectionSource,
							SearchHistory.class);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return searchHistoryDao;
	}

	@Override
	public void close() {
		// Holding the class lock keeps close from interleaving with getSQLiteOpenHelper.
		synchronized (BrasatraSQLiteOpenHelper.class) {
		if (mInstance == this) {
			mInstance = null;
		}
		super.close();
		// Cached DAOs are dropped so that none built on the closed connection source is reused;
		// the getters rebuild them on demand.
		brasatraCategoryDao = null;
		searchHistoryDao = null;
		brasatraBrandDao = null;
		barcodeDetailDao = null;
		}
	}

	/**
	 * 更新同步状态为同步
	 */
	public static void updateSaveSynService(Context context, CloseableIterator<BrasatraCategory> iterator) {
		// The iterator must be non-null. Each row not yet marked synced is written back with true
		// through createOrUpdateSQLite; a failed write resets that row's flag to false in memory,
		// and the loop continues.
		while (iterator.hasNext()) {
			BrasatraCategory wc = iterator.next();
			if(!wc.isSynService()){
				wc.setSynService(true, BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(context));
			}
		}
	}
}
