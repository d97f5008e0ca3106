/*
 * Models a video read from JSON by Jackson, with its counts, tags, category, media, ingredients,
 * steps, comments, related videos and emoji entries. It can also be built from an
 * AskRelationDetail. It travels between components as a Parcelable, but only the text fields,
 * isFavorite and media survive that trip. getCoverImage and isFavorite() give callers derived
 * values, so they need not inspect the raw fields.
 */
package cn.brasatra.app.content.video.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brasatra.app.content.ask.model.AskRelationDetail;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.model.share.ShareRoot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDetail implements Parcelable {

    public String id;
    public String title;
    public String tags;
    public String image;
    public String duration;
    public String type;
    public String description;
    /**
     * The three counters default to "0" when no source sets them. The AskRelationDetail
     * constructor does not copy view, so view always stays "0" there.
     */
    public String view = "0";
    public String play = "0";
    public String favourite = "0";
    @JsonProperty("is_skill")
    public boolean isSkill;
    @JsonProperty("create_time")
    public String createTime;
    @JsonProperty("is_favourite")
    public int isFavorite; //1代表被收藏
    public ShareRoot share;

    public VideoCategory category;
    public VideoMedia media;

    @JsonProperty("ingredient")
    public ArrayList<IngredientDetail> ingredientList;
    @JsonProperty("step")
    public ArrayList<MakeStep> stepList;

    public LeaveMessageList leaveMessageList;
    public ArrayList<VideoDetail> relationVideoList;
    public ArrayList<ExpressInfo> expressInfoList;

    public VideoDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. isSkill, share, category and every list are
     * not carried, so they come back false or null.
     */
    protected VideoDetail(Parcel in) {
        id = in.readString();
        title = in.readString();
        tags = in.readString();
        image = in.readString();
        duration = in.readString();
        type = in.readString();
        description = in.readString();
        view = in.readString();
        play = in.readString();
        favourite = in.readString();
        createTime = in.readString();
        isFavorite = in.readInt();
        media = (VideoMedia) in.readValue(VideoMedia.class.getClassLoader());
    }

    /**
     * Only these seven fields are copied. media stays null, so getCoverImage returns image, or ""
     * when image is empty.
     */
    public VideoDetail(AskRelationDetail detail) {
        this.id = detail.id;
        this.title = detail.title;
        this.image = detail.image;
        this.play = detail.play;
        this.favourite = detail.favourite;
        this.tags = detail.tags;
        this.duration = detail.duration;
    }

    /**
     * 获取视频的封面图片
     *
     * @return
     */
    public String getCoverImage() {
        // The top-level image wins; media.image is used only when image is null or empty. Example:
        // image "" and media.image "a.jpg" give "a.jpg", and both empty give "".
        String cover = "";
        if (TextUtils.isEmpty(image)) {
            if (media != null && !TextUtils.isEmpty(media.image)) {
                cover = media.image;
            }
        } else {
            cover = image;
        }
        return cover;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(tags);
        dest.writeString(image);
        dest.writeString(duration);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(view);
        dest.writeString(play);
        dest.writeString(favourite);
        dest.writeString(createTime);
        dest.writeInt(isFavorite);
        // writeValue records the type alongside the data, which is why the reader passes
        // VideoMedia's class loader to readValue.
        dest.writeValue(media);
    }

    public static final Parcelable.Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    /**
     * Only the value 1 counts as favourited; 0 or any other number gives false.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }
}
