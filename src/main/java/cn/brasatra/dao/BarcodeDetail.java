package cn.brasatra.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A scanned product as the server describes it; kept in SQLite by barcode. */
@DatabaseTable
public class BarcodeDetail {
	@DatabaseField(id = true)
	private String barcode;
	@DatabaseField
	private String title;
	@DatabaseField
	private String description;
	@DatabaseField
	private String brasatra_id;
	private Cover cover;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Cover getCover() {
		return cover;
	}

	public String getBrasatraId() {
		return brasatra_id;
	}

	/** The product as a kitchen row: a scanned product (apptype "5") keyed by its brasatra id. */
	public BrasatraCategory get2BrasatraCategory() {
		BrasatraCategory category = new BrasatraCategory();
		category.setId(brasatra_id);
		category.setType("2");
		category.setTitle(title);
		category.setApptype("5");
		category.setScancode(barcode);
		if (cover != null) {
			category.setCover(cover.getUrl());
		}
		return category;
	}

	public boolean createOrUpdateSQLite(BrasatraSQLiteOpenHelper helper) {
		try {
			helper.getBarcodeDetailDao().createOrUpdate(this);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
