package cn.brasatra.dao;

public class AutocompleteCategory {
	private String id;
	private String title;
	private String type;
	private String cover;
	private String apptype;
	private String scancode;

	public String getTitle() {
		return title;
	}

	/** The suggestion as a kitchen category row (its key built from id and type). */
	public BrasatraCategory getBrasatraCategory() {
		BrasatraCategory category = new BrasatraCategory();
		category.setId(id);
		category.setType(type);
		category.setTitle(title);
		category.setCover(cover);
		category.setApptype(apptype);
		category.setScancode(scancode);
		return category;
	}
}
