package cn.brasatra.dao;

public class BrasatraCategoryIndex {
	private String id;
	private String title;
	private String type;
	private String cover;

	/** The key of the kitchen row this entry names (wecookid: id+"s"+type). */
	public String getId() {
		return BrasatraCategory.CreateBrasatraId(id, type);
	}

	public String getTitle() {
		return title;
	}

	/** The kitchen row this index entry names. */
	public BrasatraCategory getBrasatraCategory() {
		BrasatraCategory category = new BrasatraCategory();
		category.setId(id);
		category.setType(type);
		category.setTitle(title);
		category.setCover(cover);
		return category;
	}
}
