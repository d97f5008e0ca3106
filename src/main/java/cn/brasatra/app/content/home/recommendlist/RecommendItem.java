/*
 * Mutable per-row list state: video detail, play and selection flags, view type, position.
 */
package cn.brasatra.app.content.home.recommendlist;

import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;

public class RecommendItem {

	public RecommendDetail detail;
	
	public boolean playing;
	public boolean selected = false;
	public int viewType;
	public int position;

}
