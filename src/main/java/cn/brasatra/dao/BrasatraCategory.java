/*
 * Maps one category row of the local ORMLite table and also carries it between screens as a
 * Parcelable. The primary key wecookid is rebuilt from id and type by setId and setType, so both
 * should be set before the row is written. The flag-setting overloads of setSavedInKitchen and
 * setSynService persist through createOrUpdateSQLite and report whether the write succeeded. The
 * static finders query by wecookid or by the isSavedInKitchen, isRefreshInkitchen and saveBYuid
 * columns. They return rows or a CloseableIterator, or turn the saved rows into a Gson JSON array
 * of SyncKitche or a space-joined title string. Fields without @DatabaseField, such as the
 * sub-category lists and the TextView, exist only in memory.
 */
package cn.brasatra.dao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import cn.brasatra.app.BrasatraCategoryDetailActivity;
import cn.brasatra.app.BrasatraProductDetailActivity;
import cn.brasatra.app.BrasatraScanProductDetailActivity;
import cn.brasatra.util.TimeUtils;

import com.google.gson.Gson;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@DatabaseTable(tableName = "BrasatraCategory")
public class BrasatraCategory implements Parcelable {

	/**
	 * 该ID是在存入sqliteid的使用我们本地创建的。 格式为 id+"s"+type.例如 12345s1
	 */
	@DatabaseField(id = true)
	private String wecookid;
	/**
	 * 分类的id
	 */
	@DatabaseField
	private String id;
	/**
	 * 分类父id
	 */
	@DatabaseField
	private String pid;
	/**
	 * 分类标题
	 */
	@DatabaseField
	private String title;
	/**
	 * 分类父父id
	 */
	@DatabaseField
	private String ppid;
	/**
	 * 分类名称
	 */
	@DatabaseField
	private String name;
	/**
	 * 分类时间
	 */
	@DatabaseField
	private String create_time;
	/**
	 * 分类类型 type=2为产品化地址
	 */
	@DatabaseField
	private String type;
	/**
	 * 保存着保存时候的uid
	 */
	@DatabaseField
	private String saveBYuid = "0";
	/**
	 * 条形码
	 */
	@DatabaseField
	private String scancode;
	/**
	 * 封面图
	 */
	@DatabaseField
	private String cover;
	/**
	 * 菜谱详情方式，2=产品化方式
	 */
	@DatabaseField
	private String apptype;
	/**
	 * 是否已保存到厨房
	 */
	@DatabaseField(index = true)
	private boolean isSavedInKitchen = false;
	/**
	 * 是否保存到本地sqlite
	 */
	private boolean isSavedInSqlLite = false;
	/**
	 * 是否同步到服务器上
	 */
	@DatabaseField(index = true)
	private boolean isSynService = false;
	/**
	 * 是否刷新
	 */
	@DatabaseField
	private boolean isRefreshInkitchen;

	private String status;

	/**
	 * 是否推荐，"1"为推荐
	 */
	private String recommend;
	/**
	 * 存放所有的子分类
	 */
	private ArrayList<BrasatraCategory> subCategory;
	/**
	 * 推荐分类
	 */
	private ArrayList<BrasatraCategory> recommendCategory;
	/**
	 * 非推荐分类
	 */
	private ArrayList<BrasatraCategory> notRecommendCategory;
	/**
	 * 按键分组的子分类
	 */
	private HashMap<String, ArrayList<BrasatraCategory>> subCategoryMap;
	/**
	 * 用于存储保存状态的textview
	 */
	private TextView inInKitchen;

	/**
	 * Kept only in memory; setCoverObj copies its URL into cover, and cover is the value that is
	 * stored and parcelled.
	 */
	private Cover coverObj;

	public String getWecookid() {
		return wecookid;
	}
	
	public String getApptype() {
		return apptype;
	}

	public boolean isRefreshInkitchen() {
		return isRefreshInkitchen;
	}

	public void setRefreshInkitchen(boolean refreshInkitchen) {
		this.isRefreshInkitchen = refreshInkitchen;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getType() {
		return type;
	}
	
	public String getScancode() {
		return scancode;
	}

	public void setScancode(String scancode) {
		this.scancode = scancode;
	}

	public void setType(String type) {
		this.type = type;
		// Recomputes the key from the current id, so the call order does not matter once both are
		// set: setType("1") before setId gives "nulls1", and a later setId("12345") corrects it to
		// "12345s1".
		wecookid = CreateBrasatraId(id, type);
	}

	/**
	 * 创建wecookid，格式为 id+"s"+type
	 */
	public static String CreateBrasatraId(String id, String type) {
		return id + "s" + type;
	}

	public String getPpid() {
		return ppid;
	}

	public void setPpid(String ppid) {
		this.ppid = ppid;
		// A ppid of "666" forces type "2", and getTypeClass routes type "2" to the product detail
		// screen. Only the type field is assigned here.
		if ("666".equals(ppid)) {
			type = "2";
		}
	}

	public String getSaveBYuid() {
		return saveBYuid;
	}

	public void setSaveBYuid(String saveBYuid) {
		this.saveBYuid = saveBYuid;
	}

	public String getCreate_time() {
		return create_time;
	}
	
	
	public Cover getCoverObj() {
		return coverObj;
	}

	public void setCoverObj(Cover coverObj) {
		this.coverObj = coverObj;
		// Keeps cover in step with the object, since only the plain string column reaches the
		// database and the Parcel.
		setCover(coverObj.getUrl());
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public boolean isSavedInSqlLite() {
		return isSavedInSqlLite;
	}

	public TextView getInInKitchen() {
		return inInKitchen;
	}

	public void setInInKitchen(TextView inInKitchen) {
		this.inInKitchen = inInKitchen;
	}

	public void setSavedInSqlLite(boolean isSavedInSqlLite) {
		this.isSavedInSqlLite = isSavedInSqlLite;
	}

	public boolean isSynService() {
		return isSynService;
	}

	public void setSynService(boolean isSynService) {
		this.isSynService = isSynService;
	}

	public boolean setSynService(boolean isSynService,
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		// The flag is set before the write so that createOrUpdateSQLite stores the new value.
		this.isSynService = isSynService;
		if (createOrUpdateSQLite(brasatraSQLiteOpenHelper)) {
			return true;
		} else {
			// On a failed write the flag falls back to false, not to its previous value. A failed
			// request for true therefore leaves false in memory, matching an unsynced row.
			this.isSynService = false;
		}
		return false;
	}

	public boolean isSavedInKitchen() {
		return isSavedInKitchen;
	}

	public void resetTime() {
		// Overwrites any earlier create_time, unlike setSavedInKitchen, which fills it only when
		// it is null.
		setCreate_time(String.valueOf(TimeUtils.getCurrentTime()));
	}

	public void setSavedInKitchen(boolean isSavedInKitchen) {
		this.isSavedInKitchen = isSavedInKitchen;
	}

	public boolean setSavedInKitchen(Context context,
			boolean isSavedInKitchen, String uid,
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		// isSavedInKitchen
		this.isSavedInKitchen = isSavedInKitchen;
		if (isSavedInKitchen) {
			// Keeps the first save time when an item is saved again; only a null time is filled
			// with the current time.
			if (getCreate_time() == null) {
				setCreate_time(String.valueOf(TimeUtils.getCurrentTime()));
			}
			setSaveBYuid(uid);
		}
		// createOrUpdateSQLite
		if (createOrUpdateSQLite(brasatraSQLiteOpenHelper)) {

			// The optional status TextView changes only after a successful write. A failed write
			// returns false but leaves the in-memory flag at the requested value.
			if (isSavedInKitchen) {
				// 保存在厨房内
				if (inInKitchen != null) {
					inInKitchen.setVisibility(View.VISIBLE);
				}
			} else {
				// 不在厨房内
				if (inInKitchen != null) {
					inInKitchen.setVisibility(View.GONE);
				}
			}
			return true;
		}
		return false;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public HashMap<String, ArrayList<BrasatraCategory>> getSubCategoryMap() {
		return subCategoryMap;
	}

	public void setSubCategoryMap(
			HashMap<String, ArrayList<BrasatraCategory>> subCategoryMap) {
		this.subCategoryMap = subCategoryMap;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setId(String id) {
		this.id = id;
		// Same key format as CreateBrasatraId. With type still null, id "12345" gives "12345snull"
		// until setType runs.
		this.wecookid = id + "s" + type;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	/**
	 * 获取子分类
	 * 
	 * @return ArrayList< BrasatraCategory >
	 */
	public ArrayList<BrasatraCategory> getSubCategory() {
		return subCategory;
	}

	/**
	 * 设置子分类
	 * 
	 * @param subCategory
	 *            子分类
	 */
	public void setSubCategory(ArrayList<BrasatraCategory> subCategory) {
		// A null list is ignored, so the previous children and their split remain.
		if (subCategory == null) {
			return;
		}
		this.subCategory = subCategory;
		if (recommendCategory == null) {
			recommendCategory = new ArrayList<BrasatraCategory>();
		}
		if (notRecommendCategory == null) {
			notRecommendCategory = new ArrayList<BrasatraCategory>();
		}
		// The same two list objects are reused and cleared, so lists already returned by the
		// getters show the new split.
		recommendCategory.clear();
		notRecommendCategory.clear();
		for (BrasatraCategory wc : subCategory) {
			// Only the exact string "1" counts as recommended. For children whose recommend is
			// "1", null and "0", one lands in recommendCategory and two land in
			// notRecommendCategory.
			if ("1".equals(wc.getRecommend())) {
				recommendCategory.add(wc);
			} else {
				notRecommendCategory.add(wc);
			}
		}
	}

	public ArrayList<BrasatraCategory> getRecommendCategory() {
		return recommendCategory;
	}

	public ArrayList<BrasatraCategory> getNotRecommendCategory() {
		return notRecommendCategory;
	}

	public boolean createOrUpdateSQLite(
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		try {
			// createOrUpdate matches on the id field wecookid, so an existing row with the same id
			// and type is updated rather than duplicated.
			Dao.CreateOrUpdateStatus status = brasatraSQLiteOpenHelper
					.getBrasatraCategoryDao().createOrUpdate(getSelf());
			if (status.isCreated() || status.isUpdated()) {
				return true;
			}
		} catch (Exception e) {
			// Any exception, including a null helper or null DAO, ends in a false return instead
			// of propagating.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {

		if (o != null && o instanceof BrasatraCategory) {
			BrasatraCategory target = (BrasatraCategory) o;
			// Equality uses the same pair, id and type, that forms wecookid; cover, name and the
			// flags are ignored.
			if (target.getId().equals(id) && target.getType().equals(type)) {
				return true;
			}
		}

		return false;
	}

	private BrasatraCategory getSelf() {
		return this;
	}

	/**
	 * 获取class
	 */
	public Class getTypeClass() {
		// Also writes apptype as a side effect. Type or apptype "2" gives "2" and the product
		// screen; apptype "5" or a non-empty scancode gives "5" and the scan screen; anything else
		// gives "4" and the category screen.
		if ("2".equals(type) || "2".equals(getApptype())) {
			setApptype("2");
			return BrasatraProductDetailActivity.class;
		} else if ("5".equals(getApptype()) 
				|| (scancode != null &&scancode.length()>0) ) {
			setApptype("5");
			return BrasatraScanProductDetailActivity.class;
		} else {
			setApptype("4");
			return BrasatraCategoryDetailActivity.class;
		}
	}

	public void createIfNotExistsSQLite(
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		// A missing helper is a silent no-op.
		if (brasatraSQLiteOpenHelper == null) {
			return;
		}
		try {
			Dao<BrasatraCategory, Integer> brasatra = brasatraSQLiteOpenHelper
					.getBrasatraCategoryDao();
			if (brasatra != null) {
				brasatra.createIfNotExists(getSelf());
				// Marked as stored even when a row with this key already existed and
				// createIfNotExists left it unchanged.
				setSavedInSqlLite(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SyncKitche getSyncKitche() {
		// Only create_time, id (as fid) and type go into the sync record; the key and the other
		// fields stay local.
		SyncKitche syn = new SyncKitche();
		syn.setCreate_time(create_time);
		syn.setFid(id);
		syn.setType(type);
		return syn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public BrasatraCategory clone() {
		// setPpid runs before setType, so the copied type overrides any "2" that a "666" ppid
		// would force. The sub-category list is shared with the original, not copied.
		BrasatraCategory brasatraCategory = new BrasatraCategory();
		brasatraCategory.setId(id);
		brasatraCategory.setPid(pid);
		brasatraCategory.setTitle(title);
		brasatraCategory.setPpid(ppid);
		brasatraCategory.setName(name);
		brasatraCategory.setCreate_time(create_time);
		brasatraCategory.setType(type);
		brasatraCategory.setSaveBYuid(saveBYuid);
		brasatraCategory.setScancode(scancode);
		brasatraCategory.setCover(cover);
		brasatraCategory.setApptype(apptype);
		brasatraCategory.setSavedInKitchen(isSavedInKitchen);
		brasatraCategory.setSynService(isSynService);
		brasatraCategory.setSubCategory(subCategory);
		return brasatraCategory;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match the read order in CREATOR exactly. isSavedInSqlLite, status,
		// recommend, isRefreshInkitchen, coverObj and the map are not written.
		parcel.writeString(id);
		parcel.writeString(pid);
		parcel.writeString(title);
		parcel.writeString(ppid);
		parcel.writeString(name);
		parcel.writeString(create_time);
		parcel.writeString(type);
		parcel.writeString(saveBYuid);
		parcel.writeString(scancode);
		parcel.writeString(cover);
		parcel.writeString(apptype);
		parcel.writeBooleanArray(new boolean[] { isSavedInKitchen, isSynService });
		parcel.writeList(subCategory);
	}

	public static final Creator<BrasatraCategory> CREATOR = new Creator<BrasatraCategory>() {
		@Override
		public BrasatraCategory createFromParcel(Parcel source) {
			// 这里我们的顺序 一定要按照我们 打包时写入有序，依次读出来。
			BrasatraCategory data = new BrasatraCategory();
			data.setId(source.readString());
			data.setPid(source.readString());
			data.setTitle(source.readString());
			
			data.setPpid(source.readString());
			data.setName(source.readString());
			data.setCreate_time(source.readString());
			data.setType(source.readString());
			data.setSaveBYuid(source.readString());
			data.setScancode(source.readString());
			data.setCover(source.readString());
			data.setApptype(source.readString());
			
			// The array length matches the two flags written together by writeToParcel.
			boolean[] arr = new boolean[2];
			source.readBooleanArray(arr);
			data.setSavedInKitchen(arr[0]);
			data.setSynService(arr[1]);
			ArrayList<BrasatraCategory> subCategory = new ArrayList<BrasatraCategory>();
			// Each child is rebuilt through this same CREATOR. setSubCategory then splits the
			// children again by recommend.
			source.readList(subCategory, BrasatraCategory.class.getClassLoader());
			data.setSubCategory(subCategory);
			return data;
		}

		@Override
		public BrasatraCategory[] newArray(int size) {
			return new BrasatraCategory[size];
		}
	};

	public static CloseableIterator<BrasatraCategory> findByisSaveKitche(
			String columnName, boolean flag, String _uid,
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		Dao<BrasatraCategory, Integer> items;
		CloseableIterator<BrasatraCategory> iterator = null;
		try {
			items = brasatraSQLiteOpenHelper.getBrasatraCategoryDao();

			QueryBuilder<BrasatraCategory, Integer> itemsQb = items
					.queryBuilder();
			Where<BrasatraCategory, Integer> itemsWhere = itemsQb.where();
			// The condition is always column = flag; the saveBYuid filter is added only for a
			// non-empty uid, so a null or empty uid matches rows of every user.
			itemsWhere.eq(columnName, flag);
			if (_uid != null && _uid.length() > 0) {
				itemsWhere.and().eq("saveBYuid", _uid);
			}
			// The caller owns the returned CloseableIterator. The method returns null if building
			// the query throws SQLException.
			iterator = items.iterator(itemsQb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return iterator;
	}

	/**
	 * 修改 isSaveInKitchen
	 */
	public static void updateIsSaveInKitchen(Context ctx, String wecookid,
			boolean isSaveInKitchen) throws SQLException {
		BrasatraSQLiteOpenHelper helper = BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(ctx);
		Dao<BrasatraCategory, Integer> brasatraCategoryDao = helper.getBrasatraCategoryDao();
		// Unlike the finders below, these update helpers let SQLException propagate to the caller.
		List<BrasatraCategory> lists = brasatraCategoryDao.queryBuilder().where()
				.eq("wecookid", wecookid).query();
		// Only the first match is updated; an unknown wecookid leaves the table unchanged.
		if (lists.size() > 0) {
			BrasatraCategory brasatraCategory = lists.get(0);
			brasatraCategory.setSavedInKitchen(isSaveInKitchen);
			brasatraCategoryDao.update(brasatraCategory);
		}
	}
	
	/**
	 * 修改 isRefreshInkitchen
	 */
	public static void updateRefKitchen(Context ctx, String wecookid,
			boolean isSaveInKitchen) throws SQLException {
		BrasatraSQLiteOpenHelper helper = BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(ctx);
		Dao<BrasatraCategory, Integer> brasatraCategoryDao = helper.getBrasatraCategoryDao();
		List<BrasatraCategory> lists = brasatraCategoryDao.queryBuilder().where()
				.eq("wecookid", wecookid).query();
		if (lists.size() > 0) {
			BrasatraCategory brasatraCategory = lists.get(0);
			// Despite the parameter name, this writes the isRefreshInkitchen column, not
			// isSavedInKitchen.
			brasatraCategory.setRefreshInkitchen(isSaveInKitchen);
			brasatraCategoryDao.update(brasatraCategory);
		}
	}

	public static BrasatraCategory findBrasatraCategoryIsSavedInKitchenById(
			String wecookid, BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		try {
			Dao<BrasatraCategory, Integer> brasatraCategoryDao = brasatraSQLiteOpenHelper
					.getBrasatraCategoryDao();
			// Returns a row only when it exists and is also marked saved; an unsaved row and a
			// query error both give null.
			List<BrasatraCategory> lists = brasatraCategoryDao.queryBuilder()
					.where().eq("wecookid", wecookid).and()
					.eq("isSavedInKitchen", true).query();

			if (lists.size() > 0) {
				return lists.get(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static BrasatraCategory findBrasatraCategoryIsSavedInKitchen(
			BrasatraCategory brasatraCategory,
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		try {
			Dao<BrasatraCategory, Integer> brasatraCategoryDao = brasatraSQLiteOpenHelper
					.getBrasatraCategoryDao();
			// Same lookup as the previous method, with the key taken from an existing object.
			List<BrasatraCategory> lists = brasatraCategoryDao.queryBuilder()
					.where().eq("wecookid", brasatraCategory.getWecookid())
					.and().eq("isSavedInKitchen", true).query();

			if (lists.size() > 0) {
				return lists.get(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static List<BrasatraCategory> findAllBrasatraCategory(
			BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper) {
		List<BrasatraCategory> ret = null;
		try {
			Dao<BrasatraCategory, Integer> brasatraCategoryDao = brasatraSQLiteOpenHelper
					.getBrasatraCategoryDao();
			// Returns null on a query error, not an empty list, so callers must check for both.
			ret = brasatraCategoryDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/***
	 * 获取需要刷新的菜谱
	 */
	public static CloseableIterator<BrasatraCategory> findRefresInKitche(
			Context ctx) {
		Dao<BrasatraCategory, Integer> items;
		BrasatraSQLiteOpenHelper brasatraSQLiteOpenHelper = BrasatraSQLiteOpenHelper
				.getSQLiteOpenHelper(ctx);
		CloseableIterator<BrasatraCategory> iterator = null;
		try {
			items = brasatraSQLiteOpenHelper.getBrasatraCategoryDao();

			QueryBuilder<BrasatraCategory, Integer> itemsQb = items
					.queryBuilder();
			Where<BrasatraCategory, Integer> itemsWhere = itemsQb.where();
			// Selects every row flagged for refresh, whatever user saved it.
			itemsWhere.eq("isRefreshInkitchen", true);
			iterator = items.iterator(itemsQb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return iterator;
	}

	public static String findByisSaveKitche(Context ctx, String _uid) {

		// Produces the kitchen sync payload for one user, or for all users when the uid is empty.
		CloseableIterator<BrasatraCategory> iterator = findByisSaveKitche(
				"isSavedInKitchen", true, _uid,
				BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(ctx));
		if (iterator != null) {
			return findByisSaveKitche(iterator);
		}
		return null;
	}
	
	public static String findByisSaveKitche4Search(Context ctx, String _uid) {

		CloseableIterator<BrasatraCategory> iterator = findByisSaveKitche(
				"isSavedInKitchen", true, _uid,
				BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(ctx));
		if (iterator != null) {
			return findByisSaveKitche4Search(iterator);
		}
		return null;
	}
	
	public static String findByisSaveKitche4Search(
			CloseableIterator<BrasatraCategory> iterator) {
		if (iterator != null) {
			String search="";
			while (iterator.hasNext()) {
				BrasatraCategory brasatraCategory = iterator.next();
				// A null title is appended as the text "null".
				search += brasatraCategory.getTitle() +" ";
			}
			
			// Strips the trailing separator: titles "a" and "b" build "a b " (length 4) and are
			// cut to "a b". With no rows, -1 is clamped to 0 and "" is returned.
			int size = search.length()-1;
			size = size>=0?size:0;
			search = search.substring(0, size);
			return search;
		}
		return null;
	}


	public static String findByisSaveKitche(
			CloseableIterator<BrasatraCategory> iterator) {
		if (iterator != null) {
			String ret = null;
			ArrayList<SyncKitche> list = new ArrayList<SyncKitche>();
			while (iterator.hasNext()) {
				BrasatraCategory brasatraCategory = iterator.next();
				// Null rows are skipped, so the JSON array may be shorter than the row count. No
				// rows gives "[]".
				if (brasatraCategory != null) {
					SyncKitche sy = brasatraCategory.getSyncKitche();
					list.add(sy);
				}
			}
			Gson gson = new Gson();
			try {
				ret = gson.toJson(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
		return null;
	}
}
