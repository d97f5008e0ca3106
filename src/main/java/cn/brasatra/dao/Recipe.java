/*
 * A read-only recipe: identity, cover, source, counters, text, ingredient lists and steps. The
 * list getters return the stored lists themselves, so a caller that changes one changes the
 * recipe.
 */
package cn.brasatra.dao;

import java.util.ArrayList;

public class Recipe {
	private String id;
	private String title;
	private String type;
	private Cover cover;
	private String source;
	private String bookmark;
	private String view;
	private String works;
	private String description;
	private String content;
	private ArrayList<Ingredient> ingredients;
	/**
	 * The assisting ingredients use the same Ingredient type as the main ones.
	 */
	private ArrayList<Ingredient> assist;
	/**
	 * Each StepOne is one entry in the recipe's list of steps.
	 */
	private ArrayList<StepOne> step;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public Cover getCover() {
		return cover;
	}

	public String getSource() {
		return source;
	}

	public String getBookmark() {
		return bookmark;
	}

	public String getView() {
		return view;
	}

	public String getWorks() {
		return works;
	}

	public String getDescription() {
		return description;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<Ingredient> getIngredients() {
		return ingredients;
	}

	public ArrayList<Ingredient> getAssist() {
		return assist;
	}

	public ArrayList<StepOne> getStep() {
		return step;
	}
}
