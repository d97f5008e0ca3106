package cn.brasatra.app.content.video.bean;

import cn.brasatra.app.content.video.model.ExpressInfo;
import cn.brasatra.app.content.video.model.IngredientDetail;

import java.util.ArrayList;

/**
 * What the cover, expression/favourite and base-info rows of the video detail show. The
 * expression picker shows until an expression is chosen (selectedEmoji 0 = none).
 */
public class VideoDetailInfo {
    public String title;
    public String tags;
    public String image;
    public String description;
    public String duration;
    public String play;
    public String favourite;
    public boolean favorite;
    public ArrayList<IngredientDetail> ingredients;
    public ArrayList<ExpressInfo> expressInfos;
    public boolean showAllExpress = true;
    public int selectedEmoji;
}
