package cn.brasatra.dao;

public class BrasatraCategoryIndex {
	private String id;
	private String title;
	private String type;
	private String cover;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getCover() {
		return cover;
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
